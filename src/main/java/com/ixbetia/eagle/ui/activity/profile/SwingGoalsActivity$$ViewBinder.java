/*
 * Binds the swing-goals screen's layout views into the activity's fields and attaches debounced
 * click handlers to the back icon and the preset row. bind delegates to bindViews, which creates
 * the unbinder first so it can record each view that receives a listener. It then looks up every
 * required view and assigns it to the target. Calling unbind later clears those listeners and
 * nulls every bound field, and it can run only once per binding.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

/**
 * Writes directly to the activity's package-visible view fields, so those fields must keep the
 * names and types used here, or this class stops compiling.
 */
public class SwingGoalsActivity$$ViewBinder<T extends SwingGoalsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The framework entry point does nothing of its own; all lookup and listener work happens in
    // bindViews, which returns the unbinder for that call.
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // Created before any lookup so the back and preset views can be stored on it as they are
    // found; releaseViews later needs exactly those references to detach their listeners.
    SwingGoalsUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // the layout, and castView converts the result to the field's declared type, failing with the
    // same description on a type mismatch.
    target.mTVTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTVTitle'"), R.id.tv_top_bar_title, "field 'mTVTitle'");
    View view;
    // One lookup serves both the mIvBack field and the click listener, and the same local variable
    // is reused later for the preset row.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvBack'");
    unbinder.backButtonView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on the back icon reaches
    // onBackClick only once per debounce window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackClick();
      }
    });
    // No cast is needed for this and the other plain View fields, because the looked-up View is
    // assigned as it is.
    target.mBottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mTvGoalTitle = finder.castView(finder.findRequiredView(source, R.id.tv_goal_title, "field 'mTvGoalTitle'"), R.id.tv_goal_title, "field 'mTvGoalTitle'");
    target.mTvGoalsDesc = finder.castView(finder.findRequiredView(source, R.id.tv_goals_desc, "field 'mTvGoalsDesc'"), R.id.tv_goals_desc, "field 'mTvGoalsDesc'");
    target.mTvSyncSwingDesc = finder.castView(finder.findRequiredView(source, R.id.tv_sync_swings_desc, "field 'mTvSyncSwingDesc'"), R.id.tv_sync_swings_desc, "field 'mTvSyncSwingDesc'");
    target.mTvPreset = finder.castView(finder.findRequiredView(source, R.id.tv_preset, "field 'mTvPreset'"), R.id.tv_preset, "field 'mTvPreset'");
    target.mTempoView = finder.castView(finder.findRequiredView(source, R.id.tempo, "field 'mTempoView'"), R.id.tempo, "field 'mTempoView'");
    target.mBackswingPositionView = finder.castView(finder.findRequiredView(source, R.id.backswing_position, "field 'mBackswingPositionView'"), R.id.backswing_position, "field 'mBackswingPositionView'");
    target.mClubPlaneComparisonView = finder.castView(finder.findRequiredView(source, R.id.club_plane_comparison, "field 'mClubPlaneComparisonView'"), R.id.club_plane_comparison, "field 'mClubPlaneComparisonView'");
    target.mHandPlaneComparisonView = finder.castView(finder.findRequiredView(source, R.id.hand_plane_comparison, "field 'mHandPlaneComparisonView'"), R.id.hand_plane_comparison, "field 'mHandPlaneComparisonView'");
    target.mDriverView = finder.castView(finder.findRequiredView(source, R.id.driver, "field 'mDriverView'"), R.id.driver, "field 'mDriverView'");
    target.mFairwayWoodView = finder.castView(finder.findRequiredView(source, R.id.fairway_wood, "field 'mFairwayWoodView'"), R.id.fairway_wood, "field 'mFairwayWoodView'");
    target.mHybridView = finder.castView(finder.findRequiredView(source, R.id.hybrid, "field 'mHybridView'"), R.id.hybrid, "field 'mHybridView'");
    target.mIronView = finder.castView(finder.findRequiredView(source, R.id.iron, "field 'mIronView'"), R.id.iron, "field 'mIronView'");
    target.mWedgeView = finder.castView(finder.findRequiredView(source, R.id.wedge, "field 'mWedgeView'"), R.id.wedge, "field 'mWedgeView'");
    target.mGoalsEmptyCustomView = finder.findRequiredView(source, R.id.golas_empty_custom_view, "field 'mGoalsEmptyCustomView'");
    target.mLayoutGoals = finder.findRequiredView(source, R.id.layout_goals, "field 'mLayoutGoals'");
    target.mGoalsEmptyStarredView = finder.findRequiredView(source, R.id.golas_empty_starred_view, "field 'mGoalsEmptyStarredView'");
    target.mClubHeadSpeed = finder.findRequiredView(source, R.id.iv_clubhead_speed_tip, "field 'mClubHeadSpeed'");
    target.mScrollView = finder.castView(finder.findRequiredView(source, R.id.sv_scrollview, "field 'mScrollView'"), R.id.sv_scrollview, "field 'mScrollView'");
    // The preset row is not stored on the activity at all; only the unbinder keeps it, so that its
    // listener can be cleared.
    view = finder.findRequiredView(source, R.id.layout_preset, "method 'onPresetClick'");
    unbinder.presetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPresetClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder type; bindViews uses whatever this
   * returns.
   */
  protected SwingGoalsUnbinder<T> createUnbinder(T target) {
    return new SwingGoalsUnbinder<T>(target);
  }

  /**
   * Holds the bound activity and the two views whose listeners reference it, until unbind releases
   * them.
   */
  public static class SwingGoalsUnbinder<T extends SwingGoalsActivity> implements Unbinder {
    private T target;

    View backButtonView;

    View presetView;

    protected SwingGoalsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first release, so a second unbind throws instead of touching
      // views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * The anonymous click listeners capture the activity, so clearing them on the back and preset
     * views, along with nulling each field, drops the references that views kept to the activity.
     */
    protected void releaseViews(T target) {
      target.mTVTitle = null;
      backButtonView.setOnClickListener(null);
      target.mIvBack = null;
      target.mBottomLine = null;
      target.mTvGoalTitle = null;
      target.mTvGoalsDesc = null;
      target.mTvSyncSwingDesc = null;
      target.mTvPreset = null;
      target.mTempoView = null;
      target.mBackswingPositionView = null;
      target.mClubPlaneComparisonView = null;
      target.mHandPlaneComparisonView = null;
      target.mDriverView = null;
      target.mFairwayWoodView = null;
      target.mHybridView = null;
      target.mIronView = null;
      target.mWedgeView = null;
      target.mGoalsEmptyCustomView = null;
      target.mLayoutGoals = null;
      target.mGoalsEmptyStarredView = null;
      target.mClubHeadSpeed = null;
      target.mScrollView = null;
      presetView.setOnClickListener(null);
    }
  }
}
