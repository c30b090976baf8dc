/*
 * Binds the press image and the power_on and power_off HelpViewItem fields of
 * SensorIIHelp2Fragment, and returns a Bindings that releases them once. The three fields set in
 * bind are the same three cleared in releaseViews.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class SensorIIHelp2Fragment$$ViewBinder<T extends SensorIIHelp2Fragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Goes through the protected hook rather than the constructor, so subclass binders can
    // substitute their own Bindings.
    Bindings<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_sensor_press, "field 'mIvSensorPress'");
    target.mIvSensorPress = finder.castView(view, R.id.iv_sensor_press, "field 'mIvSensorPress'");
    view = finder.findRequiredView(source, R.id.power_on, "field 'power_on'");
    target.power_on = finder.castView(view, R.id.power_on, "field 'power_on'");
    view = finder.findRequiredView(source, R.id.power_off, "field 'power_off'");
    target.power_off = finder.castView(view, R.id.power_off, "field 'power_off'");
    return unbinder;
  }

  protected Bindings<T> createUnbinder(T target) {
    return new Bindings<T>(target);
  }

  /** Unbinder that holds the target and clears its bound views. */
  public static class Bindings<T extends SensorIIHelp2Fragment> implements Unbinder {
    private T target;

    protected Bindings(T target) {
      this.target = target;
    }

    /**
     * Declared final so subclasses can extend what is released through releaseViews but cannot
     * skip the single-use check.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // After this the Bindings holds no reference to the fragment.
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.mIvSensorPress = null;
      target.power_on = null;
      target.power_off = null;
    }
  }
}
