/*
 * Binds a RoundReportScoreView's child views from a source view and releases them later. bindViews
 * looks up each required view by id through Finder, casts it where the field's type needs it, and
 * assigns it directly into the target's package-private fields. It also wires the score tip icon
 * to onScoreTipClick through a debouncing listener. It returns a ScoreViewUnbinder holding that
 * icon; calling unbind once clears every field and the icon's listener.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class RoundReportScoreView$$ViewBinder<T extends RoundReportScoreView> implements ViewBinder<T> {
  /**
   * bind simply delegates, so subclasses can reuse bindViews.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so an override of createUnbinder receives the
    // target first.
    ScoreViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from source, and castView throws on a type
    // mismatch; the quoted field name goes into the exception message.
    target.mIvInvrease = finder.castView(finder.findRequiredView(source, R.id.iv_increase, "field 'mIvInvrease'"), R.id.iv_increase, "field 'mIvInvrease'");
    target.mTotalScore = finder.castView(finder.findRequiredView(source, R.id.swing_view_test_report, "field 'mTotalScore'"), R.id.swing_view_test_report, "field 'mTotalScore'");
    target.mSwingScore = finder.castView(finder.findRequiredView(source, R.id.cir_swing_score, "field 'mSwingScore'"), R.id.cir_swing_score, "field 'mSwingScore'");
    target.mTvSwingScoreIncrease = finder.castView(finder.findRequiredView(source, R.id.tv_swing_score_increase, "field 'mTvSwingScoreIncrease'"), R.id.tv_swing_score_increase, "field 'mTvSwingScoreIncrease'");
    target.mConsistencyScore = finder.castView(finder.findRequiredView(source, R.id.cir_consistency_score, "field 'mConsistencyScore'"), R.id.cir_consistency_score, "field 'mConsistencyScore'");
    target.mTvConsistencyIncrease = finder.castView(finder.findRequiredView(source, R.id.tv_consistency_increase, "field 'mTvConsistencyIncrease'"), R.id.tv_consistency_increase, "field 'mTvConsistencyIncrease'");
    target.mTvFromGoal = finder.castView(finder.findRequiredView(source, R.id.tv_from_goal, "field 'mTvFromGoal'"), R.id.tv_from_goal, "field 'mTvFromGoal'");
    target.mTvLeastConsistent = finder.castView(finder.findRequiredView(source, R.id.tv_least_consistent, "field 'mTvLeastConsistent'"), R.id.tv_least_consistent, "field 'mTvLeastConsistent'");
    // mLayoutScore and the two divider lines are declared as plain View, so no cast is needed.
    target.mLayoutScore = finder.findRequiredView(source, R.id.layout_score, "field 'mLayoutScore'");
    target.mTvTotalScoreIncrease = finder.castView(finder.findRequiredView(source, R.id.tv_increase, "field 'mTvTotalScoreIncrease'"), R.id.tv_increase, "field 'mTvTotalScoreIncrease'");
    target.mLayoutSwingScore = finder.castView(finder.findRequiredView(source, R.id.layout_swing_score, "field 'mLayoutSwingScore'"), R.id.layout_swing_score, "field 'mLayoutSwingScore'");
    target.mLayoutConsistency = finder.castView(finder.findRequiredView(source, R.id.layout_consistency, "field 'mLayoutConsistency'"), R.id.layout_consistency, "field 'mLayoutConsistency'");
    target.swing_score_arrow = finder.castView(finder.findRequiredView(source, R.id.swing_score_arrow, "field 'swing_score_arrow'"), R.id.swing_score_arrow, "field 'swing_score_arrow'");
    target.consistency_score_arrow = finder.castView(finder.findRequiredView(source, R.id.consistency_score_arrow, "field 'consistency_score_arrow'"), R.id.consistency_score_arrow, "field 'consistency_score_arrow'");
    target.mLayoutTotalScore = finder.castView(finder.findRequiredView(source, R.id.layout_total_score, "field 'mLayoutTotalScore'"), R.id.layout_total_score, "field 'mLayoutTotalScore'");
    target.mLayoutCompareScore = finder.castView(finder.findRequiredView(source, R.id.layout_compare_score, "field 'mLayoutCompareScore'"), R.id.layout_compare_score, "field 'mLayoutCompareScore'");
    target.mFurthestView = finder.castView(finder.findRequiredView(source, R.id.layout_furthest, "field 'mFurthestView'"), R.id.layout_furthest, "field 'mFurthestView'");
    target.mDividerLine1 = finder.findRequiredView(source, R.id.v_divider_line1, "field 'mDividerLine1'");
    target.mDividerLine2 = finder.findRequiredView(source, R.id.v_divider_line2, "field 'mDividerLine2'");
    target.mTvScoreIncreaseText = finder.castView(finder.findRequiredView(source, R.id.tv_SwingScoreText, "field 'mTvScoreIncreaseText'"), R.id.tv_SwingScoreText, "field 'mTvScoreIncreaseText'");
    target.mTvConsistencyText = finder.castView(finder.findRequiredView(source, R.id.tv_consistencyText, "field 'mTvConsistencyText'"), R.id.tv_consistencyText, "field 'mTvConsistencyText'");
    target.mTvFurtestTitle = finder.castView(finder.findRequiredView(source, R.id.tv_furthest_title, "field 'mTvFurtestTitle'"), R.id.tv_furthest_title, "field 'mTvFurtestTitle'");
    target.mTvLeastTitle = finder.castView(finder.findRequiredView(source, R.id.tv_least_title, "field 'mTvLeastTitle'"), R.id.tv_least_title, "field 'mTvLeastTitle'");
    // The icon is kept on the unbinder, not on the target, so its listener can be removed during
    // unbind.
    unbinder.scoreTipView = finder.findRequiredView(source, R.id.iv_scores_title, "method 'onScoreTipClick'");
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread, so a quick double tap opens one dialog.
    unbinder.scoreTipView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onScoreTipClick();
      }
    });
    return unbinder;
  }

  /** Creates a unbinder for the given target. Override to return subclass. */
  protected ScoreViewUnbinder<T> createUnbinder(T target) {
    return new ScoreViewUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, and the tip icon whose listener must be cleared.
   */
  public static class ScoreViewUnbinder<T extends RoundReportScoreView> implements Unbinder {
    private T target;

    View scoreTipView;

    protected ScoreViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so subclasses extend unbindViews instead. A second call throws because target is
     * already null; clearing target also stops the unbinder from keeping the view alive.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Nulls every bound field. Removing the icon's listener drops the anonymous listener that
     * refers back to target.
     */
    protected void unbindViews(T target) {
      target.mIvInvrease = null;
      target.mTotalScore = null;
      target.mSwingScore = null;
      target.mTvSwingScoreIncrease = null;
      target.mConsistencyScore = null;
      target.mTvConsistencyIncrease = null;
      target.mTvFromGoal = null;
      target.mTvLeastConsistent = null;
      target.mLayoutScore = null;
      target.mTvTotalScoreIncrease = null;
      target.mLayoutSwingScore = null;
      target.mLayoutConsistency = null;
      target.swing_score_arrow = null;
      target.consistency_score_arrow = null;
      target.mLayoutTotalScore = null;
      target.mLayoutCompareScore = null;
      target.mFurthestView = null;
      target.mDividerLine1 = null;
      target.mDividerLine2 = null;
      target.mTvScoreIncreaseText = null;
      target.mTvConsistencyText = null;
      target.mTvFurtestTitle = null;
      target.mTvLeastTitle = null;

      scoreTipView.setOnClickListener(null);
    }
  }
}
