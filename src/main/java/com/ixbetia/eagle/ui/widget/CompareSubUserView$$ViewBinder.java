/*
 * Binds the compare user view's two photo views and two name labels to their ids in the source and
 * returns an unbinder that nulls them. Lookups are required, so a missing id throws at bind time
 * with a message naming the field. The photo views are checked against SubUserItemPhotoView. No
 * listeners are set, and a second unbind throws.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class CompareSubUserView$$ViewBinder<T extends CompareSubUserView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SubUserUnbinder<T> unbinder = createUnbinder(target);
    // castView fails with the field's name if the view at this id is not a SubUserItemPhotoView.
    target.compare_left_user_view = (SubUserItemPhotoView) finder.castView((View) finder.findRequiredView(source,
        R.id.compare_left_user_view, "field 'compare_left_user_view'"), R.id.compare_left_user_view,
        "field 'compare_left_user_view'");
    target.compare_right_user_view = (SubUserItemPhotoView) finder.castView((View) finder.findRequiredView(source,
        R.id.compare_right_user_view, "field 'compare_right_user_view'"), R.id.compare_right_user_view,
        "field 'compare_right_user_view'");
    target.compare_left_user_name = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.compare_left_user_name, "field 'compare_left_user_name'"), R.id.compare_left_user_name,
        "field 'compare_left_user_name'");
    target.compare_right_user_name = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.compare_right_user_name, "field 'compare_right_user_name'"), R.id.compare_right_user_name,
        "field 'compare_right_user_name'");
    return unbinder;
  }

  protected SubUserUnbinder<T> createUnbinder(T target) {
    return new SubUserUnbinder<>(target);
  }

  public static class SubUserUnbinder<T extends CompareSubUserView> implements Unbinder {
    private T target;

    protected SubUserUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first call nulls target, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same four fields that bind assigned.
     */
    protected void unbind(T target) {
      target.compare_left_user_view = null;
      target.compare_right_user_view = null;
      target.compare_left_user_name = null;
      target.compare_right_user_name = null;
    }
  }
}
