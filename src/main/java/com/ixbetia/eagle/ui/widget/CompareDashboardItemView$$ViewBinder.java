/*
 * Binds the seven TextView fields of a compare dashboard row to their ids in the source view and
 * returns an unbinder that nulls them again. Every lookup uses findRequiredView, so a layout
 * lacking any of these ids fails at bind time with a message naming the field. castView rejects a
 * view that is not a TextView. No listeners are attached, so unbinding only clears fields.
 * createUnbinder can be overridden to return a subclass whose unbind(T) clears extra fields.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class CompareDashboardItemView$$ViewBinder<T extends CompareDashboardItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Holds only the target, for clearing later.
    DashboardItemUnbinder<T> unbinder = createUnbinder(target);
    // Fields are assigned in order, so if a later lookup throws, the fields already assigned stay
    // set.
    target.compare_dashboard_left_value = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.compare_dashboard_left_value, "field 'compare_dashboard_left_value'"),
        R.id.compare_dashboard_left_value, "field 'compare_dashboard_left_value'");
    target.compare_dashboard_right_value = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.compare_dashboard_right_value, "field 'compare_dashboard_right_value'"),
        R.id.compare_dashboard_right_value, "field 'compare_dashboard_right_value'");
    target.compare_dashboard_left_unit = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.compare_dashboard_left_unit, "field 'compare_dashboard_left_unit'"),
        R.id.compare_dashboard_left_unit, "field 'compare_dashboard_left_unit'");
    target.compare_dashboard_right_unit = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.compare_dashboard_right_unit, "field 'compare_dashboard_right_unit'"),
        R.id.compare_dashboard_right_unit, "field 'compare_dashboard_right_unit'");
    target.compare_dashboard_center_value = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.compare_dashboard_center_value, "field 'compare_dashboard_center_value'"),
        R.id.compare_dashboard_center_value, "field 'compare_dashboard_center_value'");
    target.compare_dashboard_normal_left_unit = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.compare_dashboard_normal_left_unit, "field 'compare_dashboard_normal_left_unit'"),
        R.id.compare_dashboard_normal_left_unit, "field 'compare_dashboard_normal_left_unit'");
    target.compare_dashboard_normal_right_unit = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.compare_dashboard_normal_right_unit, "field 'compare_dashboard_normal_right_unit'"),
        R.id.compare_dashboard_normal_right_unit, "field 'compare_dashboard_normal_right_unit'");
    return unbinder;
  }

  protected DashboardItemUnbinder<T> createUnbinder(T target) {
    return new DashboardItemUnbinder<>(target);
  }

  public static class DashboardItemUnbinder<T extends CompareDashboardItemView> implements Unbinder {
    private T target;

    /**
     * Protected, so instances come from createUnbinder or from subclasses.
     */
    protected DashboardItemUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first unbind nulls target, so any repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference keeps the unbinder from holding the view and marks it as used.
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, so a field added to bind needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.compare_dashboard_left_value = null;
      target.compare_dashboard_right_value = null;
      target.compare_dashboard_left_unit = null;
      target.compare_dashboard_right_unit = null;
      target.compare_dashboard_center_value = null;
      target.compare_dashboard_normal_left_unit = null;
      target.compare_dashboard_normal_right_unit = null;
    }
  }
}
