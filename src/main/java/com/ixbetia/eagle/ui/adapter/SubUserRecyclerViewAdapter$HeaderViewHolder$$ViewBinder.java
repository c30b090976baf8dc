/*
 * Connects a sub-user list header holder to its layout. bind looks up the view with id
 * sub_user_head_name in source, casts it to the holder field's type and stores it there. It then
 * returns an unbinder that later clears that field. A second unbind on the same unbinder throws,
 * because the first call drops its holder reference.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class SubUserRecyclerViewAdapter$HeaderViewHolder$$ViewBinder<T extends SubUserRecyclerViewAdapter.HeaderViewHolder> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFields(finder, (T) target, source);
  }

  public Unbinder bindFields(Finder finder, T target, Object source) {
    HeaderViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field in the error the finder raises when the layout has no
    // view with this id.
    target.sub_user_head_name = finder.castView(finder.findRequiredView(source, R.id.sub_user_head_name, "field 'sub_user_head_name'"), R.id.sub_user_head_name, "field 'sub_user_head_name'");
    return unbinder;
  }

  protected HeaderViewHolderUnbinder<T> createUnbinder(T target) {
    return new HeaderViewHolderUnbinder<T>(target);
  }

  public static class HeaderViewHolderUnbinder<T extends SubUserRecyclerViewAdapter.HeaderViewHolder> implements Unbinder {
    private T holder;

    protected HeaderViewHolderUnbinder(T target) {
      this.holder = target;
    }

    @Override
    public final void unbind() {
      T holder = this.holder;
      if (holder == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      releaseFields(holder);
      this.holder = null;
    }

    protected void releaseFields(T holder) {
      holder.sub_user_head_name = null;
    }
  }
}
