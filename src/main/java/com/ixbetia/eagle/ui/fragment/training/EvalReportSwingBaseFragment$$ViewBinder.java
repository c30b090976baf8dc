/*
 * Fills the view fields of an EvalReportSwingBaseFragment, or a subclass, from an inflated layout,
 * and clears them again later. bind hands off to bindViews. bindViews first gets an unbinder from
 * createUnbinder, then finds each view by resource id and casts it into its target field. The
 * returned ViewUnbinder holds the target until unbind runs, which nulls the same fields. Binding
 * must come before unbinding, and each binding can be released only once.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class EvalReportSwingBaseFragment$$ViewBinder<T extends EvalReportSwingBaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }
  /**
   * Every lookup is required, so a layout missing any of these ids makes the finder throw, and the
   * fields assigned before that point stay set. The description string names the field in that
   * error. The unbinder is created before any lookup, so a subclass override of createUnbinder
   * decides the type that is returned.
   */
  public Unbinder bindViews(Finder finder, T target, Object source){
    ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.layout_score, "field 'mLayoutScore'");
    // castView converts the found View to the declared type of the field. A view of a different
    // class at this id therefore fails here rather than at first use.
    target.mLayoutScore = finder.castView(view, R.id.layout_score, "field 'mLayoutScore'");
    view = finder.findRequiredView(source, R.id.layout_club_speed, "field 'mLayoutClubSpeed'");
    target.mLayoutClubSpeed = finder.castView(view, R.id.layout_club_speed, "field 'mLayoutClubSpeed'");
    view = finder.findRequiredView(source, R.id.layout_club_plane, "field 'mLayoutClubPlane'");
    target.mLayoutClubPlane = finder.castView(view, R.id.layout_club_plane, "field 'mLayoutClubPlane'");
    view = finder.findRequiredView(source, R.id.layout_hand_plan, "field 'mLayoutHandPlan'");
    target.mLayoutHandPlan = finder.castView(view, R.id.layout_hand_plan, "field 'mLayoutHandPlan'");
    view = finder.findRequiredView(source, R.id.layout_tempo, "field 'mLayoutTempo'");
    target.mLayoutTempo = finder.castView(view, R.id.layout_tempo, "field 'mLayoutTempo'");
    view = finder.findRequiredView(source, R.id.layout_backswing, "field 'mLayoutBackswing'");
    target.mLayoutBackswing = finder.castView(view, R.id.layout_backswing, "field 'mLayoutBackswing'");
    view = finder.findRequiredView(source, R.id.layout_handspeed, "field 'mLayoutHandspeed'");
    target.mLayoutHandspeed = finder.castView(view, R.id.layout_handspeed, "field 'mLayoutHandspeed'");
    view = finder.findRequiredView(source, R.id.layout_backswing_hip, "field 'mLayoutBackswingHip'");
    target.mLayoutBackswingHip = finder.castView(view, R.id.layout_backswing_hip, "field 'mLayoutBackswingHip'");
    view = finder.findRequiredView(source, R.id.layout_downswing, "field 'mLayoutDownswing'");
    target.mLayoutDownswing = finder.castView(view, R.id.layout_downswing, "field 'mLayoutDownswing'");
    view = finder.findRequiredView(source, R.id.circleProgressView, "field 'mCircleProgressView'");
    target.mCircleProgressView = finder.castView(view, R.id.circleProgressView, "field 'mCircleProgressView'");
    view = finder.findRequiredView(source, R.id.layout_hips_swing, "field 'mLayoutHipsSwing'");
    target.mLayoutHipsSwing = finder.castView(view, R.id.layout_hips_swing, "field 'mLayoutHipsSwing'");
    view = finder.findRequiredView(source, R.id.tv_reportTime, "field 'mTvReportTime'");
    target.mTvReportTime = finder.castView(view, R.id.tv_reportTime, "field 'mTvReportTime'");
    view = finder.findRequiredView(source, R.id.tv_reportMonth, "field 'mTvReportMonth'");
    target.mTvReportMonth = finder.castView(view, R.id.tv_reportMonth, "field 'mTvReportMonth'");
    view = finder.findRequiredView(source, R.id.tv_reportYear, "field 'mTvReportYear'");
    target.mTvReportYear = finder.castView(view, R.id.tv_reportYear, "field 'mTvReportYear'");
    view = finder.findRequiredView(source, R.id.tv_avg_swing, "field 'mTvSwingTitle'");
    target.mTvSwingTitle = finder.castView(view, R.id.tv_avg_swing, "field 'mTvSwingTitle'");
    return viewBinding;
  }

  /**
   * Subclass binders override this to return their own unbinder subtype, which is how their
   * release step is chained onto this one.
   */
  protected ViewUnbinder<T> createUnbinder(T target){
    return new ViewUnbinder<>(target);
  }

  /**
   * Keeps the bound fragment between bind and unbind; a null target marks the binding as already
   * released.
   */
  public static class ViewUnbinder<T extends EvalReportSwingBaseFragment> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target){
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call finds the target already nulled and throws instead of doing nothing.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      this.target=null;
    }

    /**
     * Nulls exactly the fields that bindViews assigned, so the fragment no longer references its
     * views after unbinding. Subclasses override this and call super to clear their own fields as
     * well.
     */
    protected void releaseViews(T target){
      target.mLayoutScore=null;
      target.mLayoutClubSpeed=null;
      target.mLayoutClubPlane=null;
      target.mLayoutHandPlan=null;
      target.mLayoutTempo=null;
      target.mLayoutBackswing=null;
      target.mLayoutHandspeed=null;
      target.mLayoutBackswingHip=null;
      target.mLayoutDownswing=null;
      target.mCircleProgressView=null;
      target.mLayoutHipsSwing=null;
      target.mTvReportTime=null;
      target.mTvReportMonth=null;
      target.mTvReportYear=null;
      target.mTvSwingTitle=null;
    }
  }
}
