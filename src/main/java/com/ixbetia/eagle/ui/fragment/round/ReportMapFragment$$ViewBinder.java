/*
 * Binds ReportMapFragment's map container into mLayoutMap. The returned bindings keep only the
 * target, so unbind nulls that one field.
 */
package com.ixbetia.eagle.ui.fragment.round;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class ReportMapFragment$$ViewBinder<T extends ReportMapFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ReportMapBindings<T> bindings = createBindings(target);
    View view;
    // Lookup fails with this description if layout_map is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.layout_map, "field 'mLayoutMap'");
    target.mLayoutMap = finder.castView(view, R.id.layout_map, "field 'mLayoutMap'");
    return bindings;
  }

  protected ReportMapBindings<T> createBindings(T target) {
    return new ReportMapBindings<>(target);
  }

  public static class ReportMapBindings<T extends ReportMapFragment> implements Unbinder {
    private T target;

    protected ReportMapBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is nulled after clearing, so a repeated unbind throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mLayoutMap = null;
    }
  }
}
