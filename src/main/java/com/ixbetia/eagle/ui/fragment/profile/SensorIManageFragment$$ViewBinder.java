/*
 * Binds four ImageView fields of a SensorIManageFragment to views found in the given source by
 * resource ID, and returns an unbinder that later nulls those same fields. bind delegates to
 * bindViews, which first creates the unbinder through the overridable createUnbinder hook, then
 * looks up and casts each view into its field. The unbinder holds the target until its single
 * allowed unbind call.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class SensorIManageFragment$$ViewBinder<T extends SensorIManageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    SensorIManageUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // A required lookup, so an absent ID raises an error instead of leaving the field null; the
    // quoted string names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_manager_sensor_access, "field 'accessIv'");
    target.accessIv = finder.castView(view, R.id.iv_manager_sensor_access, "field 'accessIv'");

    view = finder.findRequiredView(source, R.id.iv_manager_sensor_manage, "field 'manageIv'");
    target.manageIv = finder.castView(view, R.id.iv_manager_sensor_manage, "field 'manageIv'");

    view = finder.findRequiredView(source, R.id.iv_blue_toggle, "field 'mIvBlueToggle'");
    target.mIvBlueToggle = finder.castView(view, R.id.iv_blue_toggle, "field 'mIvBlueToggle'");

    view = finder.findRequiredView(source, R.id.iv_sensor_connected, "field 'mIvSensorConnected'");
    target.mIvSensorConnected = finder.castView(view, R.id.iv_sensor_connected, "field 'mIvSensorConnected'");

    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that releases extra fields.
   */
  protected SensorIManageUnbinder<T> createUnbinder(T target) {
    return new SensorIManageUnbinder<>(target);
  }

  public static class SensorIManageUnbinder<T extends SensorIManageFragment> implements Unbinder {
    private T target;

    protected SensorIManageUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already cleared and throws rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the reference lets the fragment be collected and marks this unbinder as spent.
      this.target = null;
    }

    /**
     * Nulls exactly the four fields bindViews set, so the fragment keeps no views once they are
     * released.
     */
    protected void releaseViews(T target) {
      target.accessIv = null;
      target.manageIv = null;
      target.mIvBlueToggle = null;
      target.mIvSensorConnected = null;
    }
  }
}
