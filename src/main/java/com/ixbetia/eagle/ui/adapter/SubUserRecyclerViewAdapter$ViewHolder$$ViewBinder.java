/*
 * Binds the views of a sub-user list row into the holder's fields and returns an unbinder that
 * nulls the same seven fields again. bind casts the untyped target and hands it to bindFields,
 * which resolves each id in source through the finder. The unbinder keeps the holder until unbind
 * is called once; a second call throws because the reference is already cleared by then.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.SubUserItemPhotoView;
import com.ixbetia.eagle.ui.widget.SubUserSlideView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class SubUserRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends SubUserRecyclerViewAdapter.ViewHolder> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFields(finder, (T) target, source);
  }

  public Unbinder bindFields(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned once every required view
    // has been found and cast.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup fails with the given field label if the id is absent from source, and castView
    // then converts the view to the field's declared type.
    target.subUserSlideView = finder.castView(finder.findRequiredView(source, R.id.subUserSlideView, "field 'subUserSlideView'"), R.id.subUserSlideView, "field 'subUserSlideView'");
    target.sub_user_first_add_flash = finder.castView(finder.findRequiredView(source, R.id.sub_user_first_add_flash, "field 'sub_user_first_add_flash'"), R.id.sub_user_first_add_flash, "field 'sub_user_first_add_flash'");
    target.sub_user_photo_view = finder.castView(finder.findRequiredView(source, R.id.sub_user_photo_view, "field 'sub_user_photo_view'"), R.id.sub_user_photo_view, "field 'sub_user_photo_view'");
    target.sub_user_name = finder.castView(finder.findRequiredView(source, R.id.sub_user_name, "field 'sub_user_name'"), R.id.sub_user_name, "field 'sub_user_name'");
    target.sub_user_status = finder.castView(finder.findRequiredView(source, R.id.sub_user_status, "field 'sub_user_status'"), R.id.sub_user_status, "field 'sub_user_status'");
    target.sub_user_delete = finder.castView(finder.findRequiredView(source, R.id.sub_user_delete, "field 'sub_user_delete'"), R.id.sub_user_delete, "field 'sub_user_delete'");
    target.iv_checked = finder.castView(finder.findRequiredView(source, R.id.iv_checked, "field 'iv_checked'"), R.id.iv_checked, "field 'iv_checked'");
    return unbinder;
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  public static class ViewHolderUnbinder<T extends SubUserRecyclerViewAdapter.ViewHolder> implements Unbinder {
    private T holder;

    protected ViewHolderUnbinder(T target) {
      this.holder = target;
    }

    @Override
    public final void unbind() {
      T holder = this.holder;
      if (holder == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      releaseFields(holder);
      // Clearing the reference after releasing the fields marks the bindings as gone, which is
      // what makes a repeated unbind throw.
      this.holder = null;
    }

    /**
     * Must null exactly the fields assigned in bindFields, so the holder keeps no views after
     * unbinding.
     */
    protected void releaseFields(T holder) {
      holder.subUserSlideView = null;
      holder.sub_user_first_add_flash = null;
      holder.sub_user_photo_view = null;
      holder.sub_user_name = null;
      holder.sub_user_status = null;
      holder.sub_user_delete = null;
      holder.iv_checked = null;
    }
  }
}
