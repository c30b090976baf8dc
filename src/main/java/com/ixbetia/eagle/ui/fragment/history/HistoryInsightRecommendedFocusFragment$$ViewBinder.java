/*
 * Extends the insight header binding with the recommended-focus views and their click handlers.
 * bindViews first runs the base binding, whose unbinder came from the overridden createUnbinder,
 * so the cast to RecommendedFocusFragmentUnbinder holds. It then binds the video icon, video
 * title, video container and drill container, and wires four clickable views to playVideo,
 * noPlayDrill, yesPlayDirll and showRightInfo. Each clickable view is also kept on the unbinder,
 * so unbindViews can remove its listener when the fragment's fields are cleared.
 */
package com.ixbetia.eagle.ui.fragment.history;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.meg7.widget.CircleImageView;
import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

public class HistoryInsightRecommendedFocusFragment$$ViewBinder<T extends HistoryInsightRecommendedFocusFragment> extends HistoryInsightBaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The cast is valid only because createUnbinder below returns this subtype; the base binder
    // builds its unbinder through that override.
    RecommendedFocusFragmentUnbinder<T> unbinder = (RecommendedFocusFragmentUnbinder<T>)super.bindViews(finder, target, source);

    target.mCivVideoIc = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.civ_video_ic, "field 'mCivVideoIc'"), R.id.civ_video_ic, "field 'mCivVideoIc'");
    target.mFtvVideoTitle = (FontTextView) finder.castView((View) finder.findRequiredView(source, R.id.ftv_video_title, "field 'mFtvVideoTitle'"), R.id.ftv_video_title, "field 'mFtvVideoTitle'");
    View view;
    // One lookup serves both the field and the click target, and the same view is kept on the
    // unbinder for listener removal.
    view = (View) finder.findRequiredView(source, R.id.fl_video_container, "field 'mFlVideoContainer' and method 'playVideo'");
    target.mFlVideoContainer = (FrameLayout) finder.castView(view, R.id.fl_video_container, "field 'mFlVideoContainer'");
    unbinder.videoContainerView = view;
    // DebouncingOnClickListener ignores further clicks until its reset, posted to the main thread,
    // has run, so a quick double tap calls playVideo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideo();
      }
    });
    target.mFlPlayDirllContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_play_dirll_container, "field 'mFlPlayDirllContainer'"), R.id.fl_play_dirll_container, "field 'mFlPlayDirllContainer'");
    // iv_no, iv_yes and iv_right_info are bound only as click targets, with no field on the
    // fragment.
    view = (View) finder.findRequiredView(source, R.id.iv_no, "method 'noPlayDrill'");
    unbinder.noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noPlayDrill();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_yes, "method 'yesPlayDirll'");
    unbinder.yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yesPlayDirll();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_right_info, "method 'showRightInfo'");
    unbinder.rightInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRightInfo();
      }
    });
    return unbinder;
  }

  @Override
  protected RecommendedFocusFragmentUnbinder<T> createUnbinder(T target) {
    return new RecommendedFocusFragmentUnbinder<T>(target);
  }

  public static class RecommendedFocusFragmentUnbinder<T extends HistoryInsightRecommendedFocusFragment> extends InsightBaseFragmentUnbinder<T> {
    View videoContainerView;

    View noView;

    View yesView;

    View rightInfoView;

    protected RecommendedFocusFragmentUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      super.unbindViews(target);
      target.mCivVideoIc = null;
      target.mFtvVideoTitle = null;
      // Listeners are removed through the views held by the unbinder, because the fragment either
      // has no field for those views or has that field nulled.
      videoContainerView.setOnClickListener(null);
      target.mFlVideoContainer = null;
      target.mFlPlayDirllContainer = null;
      noView.setOnClickListener(null);
      yesView.setOnClickListener(null);
      rightInfoView.setOnClickListener(null);
    }
  }
}
