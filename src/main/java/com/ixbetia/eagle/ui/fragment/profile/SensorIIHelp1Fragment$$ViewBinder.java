/*
 * Fills the charger image and three HelpViewItem fields of SensorIIHelp1Fragment from a view
 * hierarchy, and returns a Bindings that nulls those same four fields on unbind. The ids looked up
 * in bind and the fields cleared in releaseViews must stay in step, or a field would keep its view
 * after unbinding.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class SensorIIHelp1Fragment$$ViewBinder<T extends SensorIIHelp1Fragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Bindings<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes a description string that the Finder puts in its error if the id is
    // missing or the cast fails, so the string should name the field being set.
    view = finder.findRequiredView(source, R.id.iv_help_charger, "field 'mIvHelpCharger'");
    target.mIvHelpCharger = finder.castView(view, R.id.iv_help_charger, "field 'mIvHelpCharger'");
    view = finder.findRequiredView(source, R.id.low_power, "field 'low_power'");
    // castView's return type is inferred from the assigned field, so low_power receives the view
    // as a HelpViewItem.
    target.low_power = finder.castView(view, R.id.low_power, "field 'low_power'");
    view = finder.findRequiredView(source, R.id.charging, "field 'mHelpCharging'");
    target.mHelpCharging = finder.castView(view, R.id.charging, "field 'mHelpCharging'");
    view = finder.findRequiredView(source, R.id.charge_complete, "field 'mChargeComplete'");
    target.mChargeComplete = finder.castView(view, R.id.charge_complete, "field 'mChargeComplete'");
    return unbinder;
  }

  protected Bindings<T> createUnbinder(T target) {
    return new Bindings<T>(target);
  }

  /** Unbinder that holds the target and clears its bound views. */
  public static class Bindings<T extends SensorIIHelp1Fragment> implements Unbinder {
    private T target;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // Throws rather than repeating the release when called twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Called only from unbind after its null check, so target here is never null.
     */
    protected void releaseViews(T target) {
      target.mIvHelpCharger = null;
      target.low_power = null;
      target.mHelpCharging = null;
      target.mChargeComplete = null;
    }
  }
}
