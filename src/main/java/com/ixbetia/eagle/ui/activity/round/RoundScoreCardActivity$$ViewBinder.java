/*
 * Connects RoundScoreCardActivity's view fields to the views of its layout, and later undoes that
 * link. bind looks up each required view by id in the source, casts it into the matching field of
 * the target, and sends the back icon's clicks to onBackClick through a debouncing listener. It
 * returns an unbinder that keeps the target and the back view. Calling unbind on that unbinder
 * removes the click listener and nulls every bound field, so the activity no longer holds its
 * views.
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
import com.ixbetia.eagle.ui.widget.EditScoreLayout;
import com.ixbetia.eagle.ui.widget.RoundPlayersLayout;

public class RoundScoreCardActivity$$ViewBinder<T extends RoundScoreCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    RoundScoreCardActivity$$ViewBinder.RoundScoreCardUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string names the field and the method that need this view, and it is used to
    // report the error if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvBack'");
    // The back view is kept in the unbinder so that releaseViews can remove this click listener
    // later.
    unbinder.backView = view;
    // Clicks reach doClick through a debouncing listener, which drops a rapid repeat click instead
    // of calling onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_recyclerView, "field 'mRecyclerView'"), R.id.rv_recyclerView, "field 'mRecyclerView'");
    target.mParLayout = finder.castView(finder.findRequiredView(source, R.id.layout_par, "field 'mParLayout'"), R.id.layout_par, "field 'mParLayout'");
    target.mTotalLayout = finder.castView(finder.findRequiredView(source, R.id.layout_total, "field 'mTotalLayout'"), R.id.layout_total, "field 'mTotalLayout'");
    target.mPuttLayout = finder.castView(finder.findRequiredView(source, R.id.layout_putt, "field 'mPuttLayout'"), R.id.layout_putt, "field 'mPuttLayout'");
    target.mPenaltyLayout = finder.castView(finder.findRequiredView(source, R.id.layout_penalty, "field 'mPenaltyLayout'"), R.id.layout_penalty, "field 'mPenaltyLayout'");
    target.mPlayersLayout = finder.castView(finder.findRequiredView(source, R.id.layout_players, "field 'mPlayersLayout'"), R.id.layout_players, "field 'mPlayersLayout'");
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
    return unbinder;
  }

  /**
   * This factory is protected so that a subclass can return its own unbinder type, with more views
   * to release.
   */
  protected RoundScoreCardUnbinder<T> createUnbinder(T target) {
    return new RoundScoreCardUnbinder<T>(target);
  }

  public static class RoundScoreCardUnbinder<T extends RoundScoreCardActivity> implements Unbinder {
    private T target;

    View backView;

    protected RoundScoreCardUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call throws instead of
      // releasing the views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      // The listener is removed before the fields are nulled, because backView holds the only
      // reference to the view that still carries it.
      backView.setOnClickListener(null);
      target.mIvBack = null;
      target.mRecyclerView = null;
      target.mParLayout = null;
      target.mTotalLayout = null;
      target.mPuttLayout = null;
      target.mPenaltyLayout = null;
      target.mPlayersLayout = null;
      target.mTvTitle = null;
    }
  }
}
