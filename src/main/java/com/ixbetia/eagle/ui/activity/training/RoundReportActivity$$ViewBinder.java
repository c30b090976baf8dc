/*
 * Connects the round report activity's views to its fields and click handlers, and undoes that
 * later. bind builds an InnerUnbinder, whose constructor finds every view straight away in the
 * given source, casts each to its field's type and assigns it into the activity's package-private
 * fields. It also attaches click listeners that forward to the activity's handler methods. The
 * returned Unbinder's unbind nulls those fields and detaches the listeners, and it may run only
 * once.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.ClickZoomView;
import com.ixbetia.eagle.ui.widget.MyScrollView;
import com.ixbetia.eagle.ui.widget.RoundReportScoreView;
import com.ixbetia.eagle.ui.widget.RoundReportSwingItemView;
import com.ixbetia.eagle.ui.widget.RoundReportTitleView;
import com.ixbetia.eagle.ui.widget.TransparentToolBar;

/**
 * bind does no lookups itself: the whole binding happens in the InnerUnbinder constructor, so the
 * activity's layout must already be set on the source before this is called.
 */
public class RoundReportActivity$$ViewBinder<T extends RoundReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  public static class InnerUnbinder<T extends RoundReportActivity> implements Unbinder {
    /**
     * Holds the activity between bind and unbind. unbind sets it to null, and its next call uses
     * that null to tell that the bindings are already gone.
     */
    private T target;

    /**
     * doneView and the five View fields after it keep each clickable view so unbind can remove its
     * listener after the activity's own field is cleared. generalStatsView has no activity field,
     * so it is the only reference to that view.
     */
    View doneView;

    View compareRoundView;

    View leftView;

    View roundSummaryView;

    View scoreTipView;

    View generalStatsView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup pairs findRequiredView, which fails with the quoted description when the id is
      // absent from the layout, with castView, which converts the view to the declared type of the
      // activity field.
      view = finder.findRequiredView(source, R.id.rl_top_bar, "field 'mTransparentToolBar'");
      target.mTransparentToolBar = finder.castView(view, R.id.rl_top_bar, "field 'mTransparentToolBar'");
      view = finder.findRequiredView(source, R.id.sv_scrollview, "field 'mScrollView'");
      target.mScrollView = finder.castView(view, R.id.sv_scrollview, "field 'mScrollView'");
      view = finder.findRequiredView(source, R.id.layout_main, "field 'mLayoutMain'");
      target.mLayoutMain = finder.castView(view, R.id.layout_main, "field 'mLayoutMain'");
      view = finder.findRequiredView(source, R.id.tv_done, "field 'mTvDone' and method 'onDoneClick'");
      target.mTvDone = finder.castView(view, R.id.tv_done, "field 'mTvDone'");
      // The same view is both stored in the activity and kept here, because its listener must
      // still be removable after the activity's field is nulled.
      doneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Here target is the constructor parameter, which hides the field of the same name, so
          // each listener holds the activity until unbind detaches it.
          target.onDoneClick();
        }
      });
      view = finder.findRequiredView(source, R.id.round_title_view, "field 'mTitleView'");
      target.mTitleView = finder.castView(view, R.id.round_title_view, "field 'mTitleView'");
      view = finder.findRequiredView(source, R.id.round_score_view, "field 'mScoreView'");
      target.mScoreView = finder.castView(view, R.id.round_score_view, "field 'mScoreView'");
      view = finder.findRequiredView(source, R.id.layout_compare_round, "field 'mLayoutConpareRound' and method 'onCompareRoundClick'");
      // mLayoutConpareRound is declared as a plain View, so no cast is needed; mBottomBotton,
      // mRlScoreTitle and mFLDone below are handled the same way.
      target.mLayoutConpareRound = view;
      compareRoundView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCompareRoundClick();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onLeftClick'");
      target.mIvLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'");
      leftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLeftClick();
        }
      });
      view = finder.findRequiredView(source, R.id.layout_delete_over, "field 'mDeleteView'");
      target.mDeleteView = finder.castView(view, R.id.layout_delete_over, "field 'mDeleteView'");
      view = finder.findRequiredView(source, R.id.layout_share, "field 'mShareView'");
      target.mShareView = finder.castView(view, R.id.layout_share, "field 'mShareView'");
      view = finder.findRequiredView(source, R.id.layout_done, "field 'mDoneView'");
      target.mDoneView = finder.castView(view, R.id.layout_done, "field 'mDoneView'");
      view = finder.findRequiredView(source, R.id.layout_bottom_button, "field 'mBottomBotton'");
      target.mBottomBotton = view;
      view = finder.findRequiredView(source, R.id.tv_round_summary, "field 'mTvRondSummary' and method 'onRoundSummaryClick'");
      target.mTvRondSummary = finder.castView(view, R.id.tv_round_summary, "field 'mTvRondSummary'");
      roundSummaryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRoundSummaryClick();
        }
      });
      view = finder.findRequiredView(source, R.id.layout_club_plane, "field 'mClubPlane'");
      target.mClubPlane = finder.castView(view, R.id.layout_club_plane, "field 'mClubPlane'");
      view = finder.findRequiredView(source, R.id.layout_hand_plane, "field 'mHandPlane'");
      target.mHandPlane = finder.castView(view, R.id.layout_hand_plane, "field 'mHandPlane'");
      view = finder.findRequiredView(source, R.id.layout_tempo, "field 'mTempo'");
      target.mTempo = finder.castView(view, R.id.layout_tempo, "field 'mTempo'");
      view = finder.findRequiredView(source, R.id.layout_backswing, "field 'mBackSwing'");
      target.mBackSwing = finder.castView(view, R.id.layout_backswing, "field 'mBackSwing'");
      view = finder.findRequiredView(source, R.id.rl_score_title, "field 'mRlScoreTitle'");
      target.mRlScoreTitle = view;
      view = finder.findRequiredView(source, R.id.fl_done, "field 'mFLDone'");
      target.mFLDone = view;
      view = finder.findRequiredView(source, R.id.iv_scores_title, "field 'mIvScoreTip' and method 'onScoreTipClick'");
      target.mIvScoreTip = finder.castView(view, R.id.iv_scores_title, "field 'mIvScoreTip'");
      scoreTipView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onScoreTipClick();
        }
      });
      // This view gets only a click handler and no field in the activity.
      view = finder.findRequiredView(source, R.id.iv_general_stats_title, "method 'onGeneralStatsClick'");
      generalStatsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onGeneralStatsClick();
        }
      });
    }

    @Override
    public final void unbind() {
      // A second unbind throws rather than silently running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTransparentToolBar = null;
      target.mScrollView = null;
      target.mLayoutMain = null;
      // Listeners are removed before the activity field is nulled, so a click arriving after
      // unbind cannot reach the activity.
      doneView.setOnClickListener(null);
      target.mTvDone = null;
      target.mTitleView = null;
      target.mScoreView = null;
      compareRoundView.setOnClickListener(null);
      target.mLayoutConpareRound = null;
      leftView.setOnClickListener(null);
      target.mIvLeft = null;
      target.mDeleteView = null;
      target.mShareView = null;
      target.mDoneView = null;
      target.mBottomBotton = null;
      roundSummaryView.setOnClickListener(null);
      target.mTvRondSummary = null;
      target.mClubPlane = null;
      target.mHandPlane = null;
      target.mTempo = null;
      target.mBackSwing = null;
      target.mRlScoreTitle = null;
      target.mFLDone = null;
      scoreTipView.setOnClickListener(null);
      target.mIvScoreTip = null;
      generalStatsView.setOnClickListener(null);
      // Clearing target last turns any further unbind call into the IllegalStateException above.
      target = null;
    }
  }
}
