/*
 * Binds five views from a layout to fields of SensorIHelp3Fragment and returns a Bindings object
 * that can later null them out. bind looks up each id in source through the Finder, casts it to
 * the field's declared type and stores it on target. unbind reverses this exactly once through
 * releaseViews.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

/**
 * The generic bound lets subclasses of the fragment reuse this binder, because every field it
 * writes is declared on SensorIHelp3Fragment.
 */
public class SensorIHelp3Fragment$$ViewBinder<T extends SensorIHelp3Fragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup but returned only after all five fields are set. A
    // missing or wrongly typed view stops the method with an exception before it returns.
    Bindings<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_helpcharger, "field 'mIvMountSensor'");
    target.mIvMountSensor = finder.castView(view, R.id.iv_helpcharger, "field 'mIvMountSensor'");
    view = finder.findRequiredView(source, R.id.tv_battery_title, "field 'mTvMountSensor'");
    target.mTvMountSensor = finder.castView(view, R.id.tv_battery_title, "field 'mTvMountSensor'");
    view = finder.findRequiredView(source, R.id.tv_sleeve_tip, "field 'mTvMountSensorTip'");
    target.mTvMountSensorTip = finder.castView(view, R.id.tv_sleeve_tip, "field 'mTvMountSensorTip'");
    view = finder.findRequiredView(source, R.id.iv_glove, "field 'mIvBaseball'");
    target.mIvBaseball = finder.castView(view, R.id.iv_glove, "field 'mIvBaseball'");
    view = finder.findRequiredView(source, R.id.tv_capcture_swing, "field 'mTvCaptureSwing'");
    target.mTvCaptureSwing = finder.castView(view, R.id.tv_capcture_swing, "field 'mTvCaptureSwing'");
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can return a Bindings subclass that releases
   * extra fields.
   */
  protected Bindings<T> createUnbinder(T target) {
    return new Bindings<T>(target);
  }

  /** Unbinder that holds the target and clears its bound views. */
  public static class Bindings<T extends SensorIHelp3Fragment> implements Unbinder {
    private T target;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Clearing target after releaseViews is what makes the next call fail the check above.
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.mIvMountSensor = null;
      target.mTvMountSensor = null;
      target.mTvMountSensorTip = null;
      target.mIvBaseball = null;
      target.mTvCaptureSwing = null;
    }
  }
}
