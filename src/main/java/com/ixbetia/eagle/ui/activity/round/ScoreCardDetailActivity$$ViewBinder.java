/*
 * Wires ScoreCardDetailActivity's view fields to views in its layout by resource ID and hooks the
 * top-bar left icon's click to OnViewClicks. bind hands off to bindViews, which looks up each
 * required view through the Finder, casts it to the field's type and stores it on the target.
 * bindViews then returns an ActivityUnbinder that holds the target and the clickable icon view.
 * Calling unbind on it clears every bound field and the icon's listener, and it works only once,
 * because a second call throws.
 */
package com.ixbetia.eagle.ui.activity.round;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class ScoreCardDetailActivity$$ViewBinder<T extends ScoreCardDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is created first so the icon view can be stored on it while it is bound;
    // createUnbinder is protected so a subclass can supply its own unbinder.
    ScoreCardDetailActivity$$ViewBinder.ActivityUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field in the error raised when a required view ID is
    // missing from the layout, so a bad ID fails here rather than as a later null dereference.
    target.mTvTitleTotal = finder.castView(finder.findRequiredView(source, R.id.tv_title_total, "field 'mTvTitleTotal'"), R.id.tv_title_total, "field 'mTvTitleTotal'");
    target.mTvTitlePar = finder.castView(finder.findRequiredView(source, R.id.tv_title_par, "field 'mTvTitlePar'"), R.id.tv_title_par, "field 'mTvTitlePar'");
    target.mTvTitlePutt = finder.castView(finder.findRequiredView(source, R.id.tv_title_putt, "field 'mTvTitlePutt'"), R.id.tv_title_putt, "field 'mTvTitlePutt'");
    target.mTvTitlePenalty = finder.castView(finder.findRequiredView(source, R.id.tv_title_penalty, "field 'mTvTitlePenalty'"), R.id.tv_title_penalty, "field 'mTvTitlePenalty'");
    target.mTvTotal = finder.castView(finder.findRequiredView(source, R.id.tv_total_val, "field 'mTvTotal'"), R.id.tv_total_val, "field 'mTvTotal'");
    target.mTvPar = finder.castView(finder.findRequiredView(source, R.id.tv_par_val, "field 'mTvPar'"), R.id.tv_par_val, "field 'mTvPar'");
    target.mTvPutt = finder.castView(finder.findRequiredView(source, R.id.tv_putt_val, "field 'mTvPutt'"), R.id.tv_putt_val, "field 'mTvPutt'");
    target.mTvPenalty = finder.castView(finder.findRequiredView(source, R.id.tv_penalty_val, "field 'mTvPenalty'"), R.id.tv_penalty_val, "field 'mTvPenalty'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_recyclerView, "field 'mRecyclerView'"), R.id.rv_recyclerView, "field 'mRecyclerView'");
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
    View view;
    // The icon view is looked up once and serves both the mIvLeft field and the click listener,
    // which is why its description names both.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'OnViewClicks'");
    target.mIvLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'");
    unbinder.leftIconView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on the icon
    // closes the screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnViewClicks(view);
      }
    });
    return unbinder;
  }

  protected ScoreCardDetailActivity$$ViewBinder.ActivityUnbinder<T> createUnbinder(T target) {
    return new ScoreCardDetailActivity$$ViewBinder.ActivityUnbinder<>(target);
  }

  public static class ActivityUnbinder<T extends ScoreCardDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind, so a null target marks the bindings as already cleared.
     */
    private T target;

    /**
     * Kept apart from target.mIvLeft so the listener is removed from the exact view that received
     * it, even if the activity's field was changed.
     */
    View leftIconView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.mTvTitleTotal = null;
      target.mTvTitlePar = null;
      target.mTvTitlePutt = null;
      target.mTvTitlePenalty = null;
      target.mTvTotal = null;
      target.mTvPar = null;
      target.mTvPutt = null;
      target.mTvPenalty = null;
      target.mRecyclerView = null;
      target.mTvTitle = null;
      // Clearing the listener drops the anonymous listener's reference to the activity.
      leftIconView.setOnClickListener(null);
      target.mIvLeft = null;
    }
  }
}
