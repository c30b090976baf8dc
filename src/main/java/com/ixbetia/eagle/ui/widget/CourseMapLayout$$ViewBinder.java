/*
 * Wires a CourseMapLayout to its child views. bindViews looks up four required views by id in the
 * given source, casts each one into the matching target field, and returns an unbinder that holds
 * the target. Calling unbind clears those fields and can be done only once.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class CourseMapLayout$$ViewBinder<T extends CourseMapLayout> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    CourseMapBinding<T> unbinder = createUnbinder(target);
    // Each id is required; the quoted field name is passed with the id and appears in the error
    // Butter Knife raises when the view is missing or has the wrong type.
    target.mLayoutTitleBar = (LocationTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.layout_titlebar, "field 'mLayoutTitleBar'"), R.id.layout_titlebar, "field 'mLayoutTitleBar'");
    target.mIvCourseMap = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_courseMap, "field 'mIvCourseMap'"), R.id.iv_courseMap, "field 'mIvCourseMap'");
    target.mIvLocation = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation'"), R.id.iv_location, "field 'mIvLocation'");
    target.mLayoutNoLocation = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_no_location, "field 'mLayoutNoLocation'"), R.id.layout_no_location, "field 'mLayoutNoLocation'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return a binding that clears more fields.
   */
  protected CourseMapBinding<T> createUnbinder(T target) {
    return new CourseMapBinding<T>(target);
  }

  public static class CourseMapBinding<T extends CourseMapLayout> implements Unbinder {
    private T target;

    protected CourseMapBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already cleared and throws, so callers must unbind
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mLayoutTitleBar = null;
      target.mIvCourseMap = null;
      target.mIvLocation = null;
      target.mLayoutNoLocation = null;
    }
  }
}
