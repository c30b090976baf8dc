/*
 * Binds the three child views of a SubUserItemPhotoView by resource id and later clears them
 * again. bind creates the unbinder first, then looks up each required view in the source, casts it
 * and stores it in the matching field of the target. Calling unbind on the returned unbinder nulls
 * those same three fields, and a second unbind throws.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meg7.widget.CircleImageView;
import com.ixbetia.eagle.R;

public class SubUserItemPhotoView$$ViewBinder<T extends SubUserItemPhotoView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // The last argument names the field, so an error raised for a missing or mistyped id says
    // which field failed.
    view = finder.findRequiredView(source, R.id.fl_container, "field 'fl_container'");
    target.fl_container = finder.castView(view, R.id.fl_container, "field 'fl_container'");
    view = finder.findRequiredView(source, R.id.sub_user_img_tv, "field 'sub_user_img_tv'");
    target.sub_user_img_tv = finder.castView(view, R.id.sub_user_img_tv, "field 'sub_user_img_tv'");
    view = finder.findRequiredView(source, R.id.sub_user_view, "field 'sub_user_view'");
    target.sub_user_view = finder.castView(view, R.id.sub_user_view, "field 'sub_user_view'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  public static class ViewUnbinder<T extends SubUserItemPhotoView> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a repeated unbind fails here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.fl_container = null;
      target.sub_user_img_tv = null;
      target.sub_user_view = null;
    }
  }
}
