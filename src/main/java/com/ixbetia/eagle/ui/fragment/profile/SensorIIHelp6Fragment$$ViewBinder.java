/*
 * Binds the image and two text views of SensorIIHelp6Fragment and returns a Bindings that clears
 * all three. The Finder resolves each id against source, and a missing id or wrong view type ends
 * bind with an exception.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class SensorIIHelp6Fragment$$ViewBinder<T extends SensorIIHelp6Fragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Bindings<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_manager_sensor_manage, "field 'mIvManagerSensor'");
    target.mIvManagerSensor = finder.castView(view, R.id.iv_manager_sensor_manage, "field 'mIvManagerSensor'");
    view = finder.findRequiredView(source, R.id.tv_manage_sensor_title, "field 'mTvSensorTitle'");
    target.mTvSensorTitle = finder.castView(view, R.id.tv_manage_sensor_title, "field 'mTvSensorTitle'");
    view = finder.findRequiredView(source, R.id.tv_manage_sensor_content, "field 'mTvSensorContent'");
    target.mTvSensorContent = finder.castView(view, R.id.tv_manage_sensor_content, "field 'mTvSensorContent'");
    return unbinder;
  }

  /**
   * A fresh Bindings is returned for each bind call, so every binding gets its own single-use
   * unbinder.
   */
  protected Bindings<T> createUnbinder(T target) {
    return new Bindings<T>(target);
  }

  /** Unbinder that holds the target and clears its bound views. */
  public static class Bindings<T extends SensorIIHelp6Fragment> implements Unbinder {
    private T target;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // This check, together with the nulling of target below, makes unbind single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Clears the same three fields that bind fills.
     */
    protected void releaseViews(T target) {
      target.mIvManagerSensor = null;
      target.mTvSensorTitle = null;
      target.mTvSensorContent = null;
    }
  }
}
