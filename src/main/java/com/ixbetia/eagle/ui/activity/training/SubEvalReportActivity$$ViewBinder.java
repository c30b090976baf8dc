/*
 * Binds the round score view of a SubEvalReportActivity on top of the views that
 * EvalReportActivity's binder binds, and clears it on unbind through a ReportUnbinder.
 */
package com.ixbetia.eagle.ui.activity.training;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixbetia.eagle.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class SubEvalReportActivity$$ViewBinder<T extends com.ixbetia.eagle.ui.activity.training.SubEvalReportActivity> extends com.ixbetia.eagle.ui.activity.training.EvalReportActivity$$ViewBinder<T> {
  /**
   * The parent binds its fields and returns the unbinder first. The cast holds only if that
   * unbinder comes from the overridden createUnbinder below.
   */
  @Override public Unbinder bindViews(final Finder finder, final T target, Object source) {
    ReportUnbinder unbinder = (ReportUnbinder) super.bindViews(finder, target, source);
    target.mScoreView = finder.castView(finder.findRequiredView(source, R.id.round_score_view, "field 'mScoreView'"), R.id.round_score_view, "field 'mScoreView'");
    return unbinder;
  }

  @Override  protected ReportUnbinder<T> createUnbinder(T target) {
    return new ReportUnbinder<>(target);
  }

  public static class ReportUnbinder<T extends com.ixbetia.eagle.ui.activity.training.SubEvalReportActivity> extends com.ixbetia.eagle.ui.activity.training.EvalReportActivity$$ViewBinder.EvalReportActivityUnbinder<T> {

    protected ReportUnbinder(T target) {
      super(target);
    }

    /**
     * Clears the parent's fields before mScoreView, mirroring the binding order.
     */
    @Override
    protected void unbindViews(T target) {
      super.unbindViews(target);

      target.mScoreView = null;
    }
  }
}
