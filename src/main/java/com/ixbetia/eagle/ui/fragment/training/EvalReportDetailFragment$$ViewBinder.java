/*
 * Connects EvalReportDetailFragment's five view fields to views in its layout, looked up by
 * resource id. bind fills each field with a required lookup and a cast to the field's type. It
 * returns an unbinder that nulls the same fields, and that unbinder may be used only once.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

/**
 * Several field names differ from their ids: mTvValue uses tv_layout_value, mCharView uses
 * charView_swing, and mTvLayoutNoRatation uses tv_layout_unit_no_rotation.
 */
public class EvalReportDetailFragment$$ViewBinder<T extends EvalReportDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    EvalReportDetailUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_comparePrevious, "field 'mTvComparePrevious'");
    target.mTvComparePrevious = finder.castView(view, R.id.tv_comparePrevious, "field 'mTvComparePrevious'");
    view = finder.findRequiredView(source, R.id.tv_layout_value, "field 'mTvValue'");
    target.mTvValue = finder.castView(view, R.id.tv_layout_value, "field 'mTvValue'");
    view = finder.findRequiredView(source, R.id.tv_layout_unit, "field 'mTvUnit'");
    target.mTvUnit = finder.castView(view, R.id.tv_layout_unit, "field 'mTvUnit'");
    view = finder.findRequiredView(source, R.id.charView_swing, "field 'mCharView'");
    target.mCharView = finder.castView(view, R.id.charView_swing, "field 'mCharView'");
    view = finder.findRequiredView(source, R.id.tv_layout_unit_no_rotation, "field 'mTvLayoutNoRatation'");
    target.mTvLayoutNoRatation = finder.castView(view, R.id.tv_layout_unit_no_rotation, "field 'mTvLayoutNoRatation'");
    return unbinder;
  }

  /**
   * This is a protected factory so that a subclass binder can supply its own unbinder subclass.
   */
  protected EvalReportDetailUnbinder<T> createUnbinder(T target) {
    return new EvalReportDetailUnbinder<>(target);
  }

  public static class EvalReportDetailUnbinder<T extends EvalReportDetailFragment> implements Unbinder {
    private T target;

    protected EvalReportDetailUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must clear the same five fields that bind set.
     */
    protected void unbind(T target) {
      target.mTvComparePrevious = null;
      target.mTvValue = null;
      target.mTvUnit = null;
      target.mCharView = null;
      target.mTvLayoutNoRatation = null;
    }
  }
}
