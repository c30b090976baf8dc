/*
 * Wires EvalReportActivity's view fields and two click handlers to views in a layout through
 * ButterKnife's Finder, and undoes that wiring later. bindViews looks up each required id in
 * source and casts the result into the matching field on the target. It also attaches debounced
 * click listeners that call onDoneClick and onBackClick. The two clickable views are kept on the
 * returned unbinder, whose unbind removes their listeners, nulls every bound field and may run
 * only once.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.ClickZoomView;

public class EvalReportActivity$$ViewBinder<T extends EvalReportActivity>
    implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    // The untyped target is cast to T without a check, so a target that is not an
    // EvalReportActivity fails with ClassCastException before any lookup.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    EvalReportActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description if the id is absent from source,
    // and castView does the same for a view of another type, so binding stops at the first bad id
    // with the earlier fields already set.
    target.mTvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
    View view;
    // One lookup serves both the mTvDone field and the click source, which is why the description
    // names the field and the method together.
    view = finder.findRequiredView(source, R.id.tv_top_bar_right, "field 'mTvDone' and method 'onDoneClick'");
    target.mTvDone = (TextView) finder.castView(view, R.id.tv_top_bar_right, "field 'mTvDone'");
    // Kept so unbindViews can remove this listener, since the target's own field is set to null in
    // that same pass.
    unbinder.doneView = view;
    // DebouncingOnClickListener drops a click that arrives right after an accepted one, so rapid
    // taps on Done call onDoneClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
    target.mBottomLine = (View) finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mIvChangeBatIcon = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_changeicon, "field 'mIvChangeBatIcon'"), R.id.iv_changeicon, "field 'mIvChangeBatIcon'");
    target.mLayoutShare = (ClickZoomView) finder.castView(finder.findRequiredView(source, R.id.layout_share, "field 'mLayoutShare'"), R.id.layout_share, "field 'mLayoutShare'");
    target.mLayoutDelete = (ClickZoomView) finder.castView(finder.findRequiredView(source, R.id.layout_delete, "field 'mLayoutDelete'"), R.id.layout_delete, "field 'mLayoutDelete'");
    target.mLayoutRecommendPlan = (View) finder.findRequiredView(source, R.id.layout_common_planitem, "field 'mLayoutRecommendPlan'");
    target.mIvPlanImage = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_planImage, "field 'mIvPlanImage'"), R.id.iv_planImage, "field 'mIvPlanImage'");
    target.mTvNextplan = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_nextplan, "field 'mTvNextplan'"), R.id.tv_nextplan, "field 'mTvNextplan'");
    target.mLayoutDrillCount = (View) finder.findRequiredView(source, R.id.layout_drillCount, "field 'mLayoutDrillCount'");
    target.mTvPlanName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_planName, "field 'mTvPlanName'"), R.id.tv_planName, "field 'mTvPlanName'");
    target.mTvAuther = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_auther, "field 'mTvAuther'"), R.id.tv_auther, "field 'mTvAuther'");
    target.mTvPlanDesc = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_planDesc, "field 'mTvPlanDesc'"), R.id.tv_planDesc, "field 'mTvPlanDesc'");
    target.mTvSetPlan = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_setPlan, "field 'mTvSetPlan'"), R.id.tv_setPlan, "field 'mTvSetPlan'");
    target.mTvRecommend = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_recommend, "field 'mTvRecommend'"), R.id.tv_recommend, "field 'mTvRecommend'");
    target.mLayoutRecommend = (View) finder.findRequiredView(source, R.id.layout_recommend, "field 'mLayoutRecommend'");
    target.mIvPlayVideo = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_playVideo, "field 'mIvPlayVideo'"), R.id.iv_playVideo, "field 'mIvPlayVideo'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onBackClick'");
    target.mIvLeft = (ImageView) finder.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.layout_choose_bat = (View) finder.findRequiredView(source, R.id.layout_choose_bat, "field 'layout_choose_bat'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to supply its own unbinder type.
   */
  protected EvalReportActivityUnbinder<T> createUnbinder(T target) {
    return new EvalReportActivityUnbinder<>(target);
  }

  public static class EvalReportActivityUnbinder<T extends EvalReportActivity> implements Unbinder {
    private T target;

    View doneView;

    View backView;

    protected EvalReportActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws rather than touching fields that were
      // cleared.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing the target marks this unbinder as used.
      this.target = null;
    }

    protected void unbindViews(T target) {
      target.mTvTitle = null;
      // Listeners are removed through the stored views because the matching target fields are
      // nulled alongside them.
      doneView.setOnClickListener(null);
      target.mTvDone = null;
      target.mBottomLine = null;
      target.mIvChangeBatIcon = null;
      target.mLayoutShare = null;
      target.mLayoutDelete = null;
      target.mLayoutRecommendPlan = null;
      target.mIvPlanImage = null;
      target.mTvNextplan = null;
      target.mLayoutDrillCount = null;
      target.mTvPlanName = null;
      target.mTvAuther = null;
      target.mTvPlanDesc = null;
      target.mTvSetPlan = null;
      target.mTvRecommend = null;
      target.mLayoutRecommend = null;
      target.mIvPlayVideo = null;
      backView.setOnClickListener(null);
      target.mIvLeft = null;
      target.layout_choose_bat = null;
    }
  }
}
