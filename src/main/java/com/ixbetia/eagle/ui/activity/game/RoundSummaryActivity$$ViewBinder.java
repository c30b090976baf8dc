/*
 * Wires RoundSummaryActivity's layout views into its package-visible fields and attaches click
 * handlers, then undoes that wiring on request. bind delegates to bindViews, which looks up each
 * required view in the source, casts it into the matching field, and hooks three views to
 * debounced listeners that call onEditRound, onClick and onScoreTipClick on the target. The
 * returned BindingHolder keeps the target and those three views, so unbind can null every bound
 * field and detach the listeners. A second unbind throws.
 */
package com.ixbetia.eagle.ui.activity.game;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class RoundSummaryActivity$$ViewBinder<T extends com.ixbetia.eagle.ui.activity.game.RoundSummaryActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each findRequiredView call fails with the quoted description when the id is missing from the
   * source, so every listed id must exist in the activity's layout; the string only feeds that
   * error message.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The holder is created first so the listener views can be stored on it as they are found.
    BindingHolder<T> holder = createHolder(target);
    View view;
    target.mLayoutMain = finder.castView(finder.findRequiredView(source, R.id.layout_main, "field 'mLayoutMain'"), R.id.layout_main, "field 'mLayoutMain'");
    target.round_title_view = finder.castView(finder.findRequiredView(source, R.id.round_title_view, "field 'round_title_view'"), R.id.round_title_view, "field 'round_title_view'");
    target.cirTotalScore = finder.castView(finder.findRequiredView(source, R.id.cir_total_score, "field 'cirTotalScore'"), R.id.cir_total_score, "field 'cirTotalScore'");
    target.tvTotalScoreIncrease = finder.castView(finder.findRequiredView(source, R.id.tv_total_score_increase, "field 'tvTotalScoreIncrease'"), R.id.tv_total_score_increase, "field 'tvTotalScoreIncrease'");
    target.cirConsistencyScore = finder.castView(finder.findRequiredView(source, R.id.cir_consistency_score, "field 'cirConsistencyScore'"), R.id.cir_consistency_score, "field 'cirConsistencyScore'");
    target.tvConsistencyScoreIncrease = finder.castView(finder.findRequiredView(source, R.id.tv_consistency_score_increase, "field 'tvConsistencyScoreIncrease'"), R.id.tv_consistency_score_increase, "field 'tvConsistencyScoreIncrease'");
    target.cirSwingScore = finder.castView(finder.findRequiredView(source, R.id.cir_swing_score, "field 'cirSwingScore'"), R.id.cir_swing_score, "field 'cirSwingScore'");
    target.tvSwingScoreIncrease = finder.castView(finder.findRequiredView(source, R.id.tv_swing_score_increase, "field 'tvSwingScoreIncrease'"), R.id.tv_swing_score_increase, "field 'tvSwingScoreIncrease'");
    target.rlTopBar = finder.castView(finder.findRequiredView(source, R.id.rl_top_bar, "field 'rlTopBar'"), R.id.rl_top_bar, "field 'rlTopBar'");
    target.fragment_container = finder.castView(finder.findRequiredView(source, R.id.fragment_container, "field 'fragment_container'"), R.id.fragment_container, "field 'fragment_container'");
    target.sv_scrollview = finder.castView(finder.findRequiredView(source, R.id.sv_scrollview, "field 'sv_scrollview'"), R.id.sv_scrollview, "field 'sv_scrollview'");
    target.mDeleteView = finder.castView(finder.findRequiredView(source, R.id.layout_delete_over, "field 'mDeleteView'"), R.id.layout_delete_over, "field 'mDeleteView'");
    target.mShareView = finder.castView(finder.findRequiredView(source, R.id.layout_share, "field 'mShareView'"), R.id.layout_share, "field 'mShareView'");
    target.layout_done_view = finder.castView(finder.findRequiredView(source, R.id.layout_done_view, "field 'layout_done_view'"), R.id.layout_done_view, "field 'layout_done_view'");
    target.mDoneView = finder.castView(finder.findRequiredView(source, R.id.layout_done, "field 'mDoneView'"), R.id.layout_done, "field 'mDoneView'");
    // tv_edit is both a field and a click source, so the one looked-up view is cast into the field
    // and also kept on the holder for unbinding.
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onEditRound'");
    target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
    holder.editButton = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, so a quick
    // double tap calls onEditRound once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditRound();
      }
    });
    // The top-bar left icon goes into no activity field; only the holder keeps it, so its listener
    // can still be removed in unbindViews.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "method 'onClick'");
    holder.leftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scores_title, "method 'onScoreTipClick'");
    holder.scoresTitleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScoreTipClick();
      }
    });
    return holder;
  }

  protected BindingHolder<T> createHolder(T target) {
    return new BindingHolder<>(target);
  }

  public static class BindingHolder<T extends com.ixbetia.eagle.ui.activity.game.RoundSummaryActivity> implements Unbinder {
    private T target;

    /**
     * These three views are the ones that got listeners, kept so unbindViews can clear them.
     */
    View editButton;

    View leftButton;

    View scoresTitleButton;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target marks a holder that was already unbound, so a second unbind throws instead
      // of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the target reference lets the activity be collected and arms the double-unbind
      // check above.
      this.target = null;
    }

    protected void unbindViews(T target) {
      target.mLayoutMain = null;
      target.round_title_view = null;
      target.cirTotalScore = null;
      target.tvTotalScoreIncrease = null;
      target.cirConsistencyScore = null;
      target.tvConsistencyScoreIncrease = null;
      target.cirSwingScore = null;
      target.tvSwingScoreIncrease = null;
      target.rlTopBar = null;
      target.fragment_container = null;
      target.sv_scrollview = null;
      target.mDeleteView = null;
      target.mShareView = null;
      target.layout_done_view = null;
      target.mDoneView = null;

      // Listeners are cleared as well as fields, because each anonymous listener captures target
      // and would otherwise keep the activity reachable from its views.
      editButton.setOnClickListener(null);
      target.tv_edit = null;
      leftButton.setOnClickListener(null);
      scoresTitleButton.setOnClickListener(null);
    }
  }
}
