/*
 * Binds the views of a common plan row into a holder's fields and returns an object that later
 * clears them. bind first gets an unbinder from createUnbinder. It then looks up each id in the
 * source and assigns the view, casting it where the field is a TextView, ImageView or
 * LinearLayout. Subclass binders override createUnbinder, so the object bind returns has their own
 * unbinder type. The unbinder keeps the holder until unbind is called once, and unbindViews nulls
 * exactly the fields bind set.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

/**
 * T is bounded by CommonItemHolder so the binder can assign that holder's package-visible fields;
 * the two plan-holder binders extend this class and reuse its bind.
 */
public class TrainingAndRecommendAdapter$CommonItemHolder$$ViewBinder<T extends TrainingAndRecommendAdapter.CommonItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup so that a subclass override of createUnbinder decides
    // the returned type; if a lookup fails partway, the fields assigned before it stay set.
    CommonItemHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails instead of yielding null when the id is missing from the source, and
    // castView fails when the view is not of the field's type; the quoted text names the field in
    // that error.
    view = (View) finder.findRequiredView(source, R.id.iv_playVideo, "field 'iv_playVideo'");
    target.iv_playVideo = (ImageView) finder.castView(view, R.id.iv_playVideo, "field 'iv_playVideo'");
    // Fields typed as plain View need no cast, so the found view is assigned directly.
    target.layout_nextplan = (View) finder.findRequiredView(source, R.id.layout_nextplan, "field 'layout_nextplan'");
    view = (View) finder.findRequiredView(source, R.id.iv_planImage, "field 'iv_planImage'");
    target.iv_planImage = (ImageView) finder.castView(view, R.id.iv_planImage, "field 'iv_planImage'");
    target.layout_text_nextplan = (View) finder.findRequiredView(source, R.id.layout_text_nextplan, "field 'layout_text_nextplan'");
    view = (View) finder.findRequiredView(source, R.id.tv_planName, "field 'tv_planName'");
    target.tv_planName = (TextView) finder.castView(view, R.id.tv_planName, "field 'tv_planName'");
    view = (View) finder.findRequiredView(source, R.id.tv_currentDrill, "field 'tv_currentDrill'");
    target.tv_currentDrill = (TextView) finder.castView(view, R.id.tv_currentDrill, "field 'tv_currentDrill'");
    view = (View) finder.findRequiredView(source, R.id.tv_countDrill, "field 'tv_countDrill'");
    target.tv_countDrill = (TextView) finder.castView(view, R.id.tv_countDrill, "field 'tv_countDrill'");
    view = (View) finder.findRequiredView(source, R.id.tv_auther, "field 'tv_auther'");
    target.tv_auther = (TextView) finder.castView(view, R.id.tv_auther, "field 'tv_auther'");
    view = (View) finder.findRequiredView(source, R.id.tv_planDesc, "field 'tv_planDesc'");
    target.tv_planDesc = (TextView) finder.castView(view, R.id.tv_planDesc, "field 'tv_planDesc'");
    view = (View) finder.findRequiredView(source, R.id.tv_setPlan, "field 'tv_setPlan'");
    target.tv_setPlan = (TextView) finder.castView(view, R.id.tv_setPlan, "field 'tv_setPlan'");
    target.layout_drillCount = (View) finder.findRequiredView(source, R.id.layout_drillCount, "field 'layout_drillCount'");
    view = (View) finder.findRequiredView(source, R.id.layout_common_planitem, "field 'layout_common_planitem'");
    target.layout_common_planitem = (LinearLayout) finder.castView(view, R.id.layout_common_planitem, "field 'layout_common_planitem'");
    target.tv_line = (View) finder.findRequiredView(source, R.id.tv_line, "field 'tv_line'");
    view = (View) finder.findRequiredView(source, R.id.tv_nextplan, "field 'tv_nextplan'");
    target.tv_nextplan = (TextView) finder.castView(view, R.id.tv_nextplan, "field 'tv_nextplan'");
    view = (View) finder.findRequiredView(source, R.id.tv_completeTimes, "field 'tv_completeTimes'");
    target.tv_completeTimes = (TextView) finder.castView(view, R.id.tv_completeTimes, "field 'tv_completeTimes'");
    view = (View) finder.findRequiredView(source, R.id.tv_PlanComplete, "field 'tv_PlanComplete'");
    target.tv_PlanComplete = (TextView) finder.castView(view, R.id.tv_PlanComplete, "field 'tv_PlanComplete'");
    // Field and id names differ here: the id layout_recommend fills mLayoutRecommend, and
    // tv_recommend fills mTvRecommend.
    target.mLayoutRecommend = (View) finder.findRequiredView(source, R.id.layout_recommend, "field 'mLayoutRecommend'");
    view = (View) finder.findRequiredView(source, R.id.tv_recommend, "field 'mTvRecommend'");
    target.mTvRecommend = (TextView) finder.castView(view, R.id.tv_recommend, "field 'mTvRecommend'");
    view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = (ImageView) finder.castView(view, R.id.iv_share, "field 'iv_share'");
    return unbinder;
  }

  /**
   * Subclass binders override this to return their own unbinder, which is what lets their bind
   * cast the result of super.bind.
   */
  protected CommonItemHolderUnbinder<T> createUnbinder(T target) {
    return new TrainingAndRecommendAdapter$CommonItemHolder$$ViewBinder.CommonItemHolderUnbinder<>(target);
  }

  public static class CommonItemHolderUnbinder<T extends TrainingAndRecommendAdapter.CommonItemHolder> implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private T target;

    protected CommonItemHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Subclass unbinders call this first and then null their own extra fields.
     */
    protected void unbindViews(T target) {
      target.iv_playVideo = null;
      target.layout_nextplan = null;
      target.iv_planImage = null;
      target.layout_text_nextplan = null;
      target.tv_planName = null;
      target.tv_currentDrill = null;
      target.tv_countDrill = null;
      target.tv_auther = null;
      target.tv_planDesc = null;
      target.tv_setPlan = null;
      target.layout_drillCount = null;
      target.layout_common_planitem = null;
      target.tv_line = null;
      target.tv_nextplan = null;
      target.tv_completeTimes = null;
      target.tv_PlanComplete = null;
      target.mLayoutRecommend = null;
      target.mTvRecommend = null;
      target.iv_share = null;
    }
  }
}
