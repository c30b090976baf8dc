/*
 * Connects a DrivingRangeActivity to its layout. bindViews looks up each required view by id in
 * source, casts it to the type of the target field and stores it there. Four views (pull-up arrow,
 * last swing, end, setting) also get a debouncing click listener that forwards to
 * target.onViewClick. The same four views are kept in a Bindings object, which is returned as the
 * Unbinder. The first unbind nulls every bound field and removes the four listeners, and a second
 * call throws.
 */
package com.ixbetia.eagle.ui.activity.round;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

/**
 * The type bound to DrivingRangeActivity lets the bindings write that class's package-visible view
 * fields directly.
 */
public class DrivingRangeActivity$$ViewBinder<T extends DrivingRangeActivity> implements ViewBinder<T> {
  /**
   * Delegates to bindViews. The caller has to keep the returned Unbinder to release the views
   * later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * target is final because the anonymous click listeners below capture it. Each lookup passes a
   * description string that findRequiredView and castView put in their failure message when the id
   * is missing or the view has another type.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be stored on it as soon as it is found.
    Bindings<T> unbinder = createUnbinder(target);
    View view;
    target.mSlidePanel = finder.castView(finder.findRequiredView(source, R.id.sbv_pabel, "field 'mSlidePanel'"), R.id.sbv_pabel, "field 'mSlidePanel'");
    // This view gets a field and a click handler, so it is held in view and reused for the
    // listener and for unbinder.pullUpView.
    view = finder.findRequiredView(source, R.id.iv_pullup, "field 'mIvPullUp' and method 'onViewClick'");
    target.mIvPullUp = finder.castView(view, R.id.iv_pullup, "field 'mIvPullUp'");
    unbinder.pullUpView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before calling doClick. All
    // four listeners call the same onViewClick, where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Stored as a plain View, so no cast is needed.
    target.mStopVideoBackground = finder.findRequiredView(source, R.id.laytout_video_bg, "field 'mStopVideoBackground'");
    target.mTvScore = finder.castView(finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'"), R.id.tv_score, "field 'mTvScore'");
    target.mTvClubSpeed = finder.castView(finder.findRequiredView(source, R.id.tv_club_speed, "field 'mTvClubSpeed'"), R.id.tv_club_speed, "field 'mTvClubSpeed'");
    target.mTvTempo = finder.castView(finder.findRequiredView(source, R.id.tv_tempo, "field 'mTvTempo'"), R.id.tv_tempo, "field 'mTvTempo'");
    target.mTvSpeedUnit = finder.castView(finder.findRequiredView(source, R.id.tv_club_speed_unit, "field 'mTvSpeedUnit'"), R.id.tv_club_speed_unit, "field 'mTvSpeedUnit'");
    target.mTvHandSpeedUnit = finder.castView(finder.findRequiredView(source, R.id.tv_hand_speed_unit, "field 'mTvHandSpeedUnit'"), R.id.tv_hand_speed_unit, "field 'mTvHandSpeedUnit'");
    target.mCaptureView = finder.castView(finder.findRequiredView(source, R.id.capture_view, "field 'mCaptureView'"), R.id.capture_view, "field 'mCaptureView'");
    target.mLayoutSwingInfo = finder.castView(finder.findRequiredView(source, R.id.layout_swing_info, "field 'mLayoutSwingInfo'"), R.id.layout_swing_info, "field 'mLayoutSwingInfo'");
    target.mActionBar = finder.castView(finder.findRequiredView(source, R.id.layout_action_bar, "field 'mActionBar'"), R.id.layout_action_bar, "field 'mActionBar'");
    target.mTvSwingCnt = finder.castView(finder.findRequiredView(source, R.id.tv_swingCnt, "field 'mTvSwingCnt'"), R.id.tv_swingCnt, "field 'mTvSwingCnt'");
    target.mFrameGuideView = finder.castView(finder.findRequiredView(source, R.id.take_video_frame_guide_view, "field 'mFrameGuideView'"), R.id.take_video_frame_guide_view, "field 'mFrameGuideView'");
    target.mTvGuideText = finder.castView(finder.findRequiredView(source, R.id.take_video_frame_guide_tv, "field 'mTvGuideText'"), R.id.take_video_frame_guide_tv, "field 'mTvGuideText'");
    // Same pattern as the pull-up arrow: the field is set, the view is kept on the unbinder and
    // clicks are forwarded.
    view = finder.findRequiredView(source, R.id.view_last_swing, "field 'mReviewSwingView' and method 'onViewClick'");
    target.mReviewSwingView = finder.castView(view, R.id.view_last_swing, "field 'mReviewSwingView'");
    unbinder.lastSwingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_end, "field 'mEndDrivingRange' and method 'onViewClick'");
    target.mEndDrivingRange = finder.castView(view, R.id.view_end, "field 'mEndDrivingRange'");
    unbinder.endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Plain View. The activity grows its height in setupLayout on tall screens.
    target.mLayoutIncludeRange = finder.findRequiredView(source, R.id.include_driving_range, "field 'mLayoutIncludeRange'");
    target.mTvClubPlane = finder.castView(finder.findRequiredView(source, R.id.tv_club_plane, "field 'mTvClubPlane'"), R.id.tv_club_plane, "field 'mTvClubPlane'");
    target.mTvHandPlane = finder.castView(finder.findRequiredView(source, R.id.tv_hand_plane, "field 'mTvHandPlane'"), R.id.tv_hand_plane, "field 'mTvHandPlane'");
    target.mTvBackSwing = finder.castView(finder.findRequiredView(source, R.id.tv_backswing, "field 'mTvBackSwing'"), R.id.tv_backswing, "field 'mTvBackSwing'");
    target.mTvHandSpeed = finder.castView(finder.findRequiredView(source, R.id.tv_hand_speed, "field 'mTvHandSpeed'"), R.id.tv_hand_speed, "field 'mTvHandSpeed'");
    // The activity has no field for the setting view. It is looked up only to receive a click
    // listener, and unbinder.settingView is the only reference used to clear that listener.
    view = finder.findRequiredView(source, R.id.view_setting, "method 'onViewClick'");
    unbinder.settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The Bindings object holds the target until unbind is called.
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own Bindings subclass.
   */
  protected Bindings<T> createUnbinder(T target) {
    return new Bindings<>(target);
  }

  /**
   * Holds the target and the four clickable views needed to undo the binding.
   */
  public static class Bindings<T extends DrivingRangeActivity> implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a repeated call is detected.
     */
    private T target;

    View pullUpView;

    View lastSwingView;

    View endView;

    View settingView;

    protected Bindings(T target) {
      this.target = target;
    }

    /**
     * Final, so subclasses can't skip the double-unbind check; they extend releaseViews instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Follows the order of bindViews. Each click listener is removed before its field is cleared,
     * and the setting view only loses its listener because no field refers to it.
     */
    protected void releaseViews(T target) {
      target.mSlidePanel = null;
      pullUpView.setOnClickListener(null);
      target.mIvPullUp = null;
      target.mStopVideoBackground = null;
      target.mTvScore = null;
      target.mTvClubSpeed = null;
      target.mTvTempo = null;
      target.mTvSpeedUnit = null;
      target.mTvHandSpeedUnit = null;
      target.mCaptureView = null;
      target.mLayoutSwingInfo = null;
      target.mActionBar = null;
      target.mTvSwingCnt = null;
      target.mFrameGuideView = null;
      target.mTvGuideText = null;
      lastSwingView.setOnClickListener(null);
      target.mReviewSwingView = null;
      endView.setOnClickListener(null);
      target.mEndDrivingRange = null;
      target.mLayoutIncludeRange = null;
      target.mTvClubPlane = null;
      target.mTvHandPlane = null;
      target.mTvBackSwing = null;
      target.mTvHandSpeed = null;
      settingView.setOnClickListener(null);
    }
  }
}
