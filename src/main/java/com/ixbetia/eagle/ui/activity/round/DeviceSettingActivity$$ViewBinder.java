/*
 * Binds the device settings screen's views to DeviceSettingActivity fields through ButterKnife's
 * Finder and returns an Unbinder that clears them later. bindViews looks up each required view by
 * id and casts it into the matching field. It also wires the back arrow's clicks to onViewClick
 * through a debouncing listener, and keeps the arrow view in the unbinder so that listener can be
 * removed. unbind works once: it nulls every field and then drops the target, so a second call
 * throws.
 */
package com.ixbetia.eagle.ui.activity.round;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.SettingSwitchBtnView;
import com.ixbetia.eagle.ui.widget.SettingSwitchPerspectiveView;
import com.ixbetia.eagle.ui.widget.SettingSwitchTextView;

public class DeviceSettingActivity$$ViewBinder<T extends DeviceSettingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * layout. Every id here must therefore exist in the content view that is set before
   * ButterKnife.bind runs.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.camera_front_rear_view, "field 'mCameraFrontRearView'");
    target.mCameraFrontRearView = finder.castView(view, R.id.camera_front_rear_view, "field 'mCameraFrontRearView'");

    view = finder.findRequiredView(source, R.id.auto_capture_view, "field 'mAutoCaptureView'");
    target.mAutoCaptureView = finder.castView(view, R.id.auto_capture_view, "field 'mAutoCaptureView'");

    view = finder.findRequiredView(source, R.id.frame_guide, "field 'mFrameGuideView'");
    target.mFrameGuideView = finder.castView(view, R.id.frame_guide, "field 'mFrameGuideView'");

    view = finder.findRequiredView(source, R.id.user_handed, "field 'mUserHandedView'");
    target.mUserHandedView = finder.castView(view, R.id.user_handed, "field 'mUserHandedView'");

    view = finder.findRequiredView(source, R.id.layout_perspective, "field 'mPerspectiveView'");
    target.mPerspectiveView = finder.castView(view, R.id.layout_perspective, "field 'mPerspectiveView'");

    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onViewClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'");
    // Kept so clearViews can detach the click listener, because the mIvLeft field itself is nulled
    // during unbinding.
    unbinder.leftView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid repeated
    // taps on the arrow reach onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_top_bar_title, "field 'mTvTitle'");

    view = finder.findRequiredView(source, R.id.video_length, "field 'mVideoLengthView'");
    target.mVideoLengthView = finder.castView(view, R.id.video_length, "field 'mVideoLengthView'");

    view = finder.findRequiredView(source, R.id.layout_video_length, "field 'mVideoLengthLayout'");
    target.mVideoLengthLayout = finder.castView(view, R.id.layout_video_length, "field 'mVideoLengthLayout'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can supply its own unbinder type.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  public static class ViewUnbinder<T extends DeviceSettingActivity> implements Unbinder {
    private T target;

    View leftView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Makes unbind one-shot, since target is set to null right after the views are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mCameraFrontRearView = null;
      target.mAutoCaptureView = null;
      target.mFrameGuideView = null;
      target.mUserHandedView = null;
      target.mPerspectiveView = null;
      leftView.setOnClickListener(null);
      target.mIvLeft = null;
      target.mTvTitle = null;
      target.mVideoLengthView = null;
      target.mVideoLengthLayout = null;
    }
  }
}
