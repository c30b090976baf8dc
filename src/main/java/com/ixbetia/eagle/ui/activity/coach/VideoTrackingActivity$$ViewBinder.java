/*
 * Binds the views of VideoTrackingActivity's layout into the activity's fields and wires four
 * clickable views to its back, chageCameraPosion, goToSetting and onAutoFocusClick methods. bind
 * hands off to bindViews, which looks up each id in the source, casts it to the field's type and
 * stores it on the target, while recording every clickable view on an InnerUnbinder. The returned
 * unbinder is the only handle for undoing the work: its unbind detaches each click listener and
 * nulls each bound field, and it may be called once per bind.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

/**
 * Type parameter T lets a subclass of VideoTrackingActivity reuse the same bindings; every field
 * written here must therefore be visible to this class.
 */
public class VideoTrackingActivity$$ViewBinder<T extends VideoTrackingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding work happens in bindViews so that subclasses can extend it while this entry
    // point stays fixed.
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;

    // findRequiredView fails with the quoted description if the id is absent from the layout, and
    // castView converts the view to the field's declared type. A layout missing any of these ids
    // therefore stops binding at that line.
    target.cameraPreviewView = finder.castView(finder.findRequiredView(source, R.id.surface_camera_preview, "field 'cameraPreviewView'"), R.id.surface_camera_preview, "field 'cameraPreviewView'");
    target.setting_view = finder.castView(finder.findRequiredView(source, R.id.setting_view, "field 'setting_view'"), R.id.setting_view, "field 'setting_view'");
    target.camera_frame_guide_view = finder.castView(finder.findRequiredView(source, R.id.camera_frame_guide_view, "field 'camera_frame_guide_view'"), R.id.camera_frame_guide_view, "field 'camera_frame_guide_view'");
    target.camera_handed_view = finder.castView(finder.findRequiredView(source, R.id.camera_handed_view, "field 'camera_handed_view'"), R.id.camera_handed_view, "field 'camera_handed_view'");
    target.setting_perspective_view = finder.castView(finder.findRequiredView(source, R.id.setting_perspective_view, "field 'setting_perspective_view'"), R.id.setting_perspective_view, "field 'setting_perspective_view'");
    target.camera_perspective_view = finder.castView(finder.findRequiredView(source, R.id.camera_perspective_view, "field 'camera_perspective_view'"), R.id.camera_perspective_view, "field 'camera_perspective_view'");
    target.camera_perspective_tv = finder.castView(finder.findRequiredView(source, R.id.camera_perspective_tv, "field 'camera_perspective_tv'"), R.id.camera_perspective_tv, "field 'camera_perspective_tv'");
    target.camera_perspective_back = finder.castView(finder.findRequiredView(source, R.id.camera_perspective_back, "field 'camera_perspective_back'"), R.id.camera_perspective_back, "field 'camera_perspective_back'");
    target.camera_perspective_face_on = finder.castView(finder.findRequiredView(source, R.id.camera_perspective_face_on, "field 'camera_perspective_face_on'"), R.id.camera_perspective_face_on, "field 'camera_perspective_face_on'");
    target.takeVideoFrameGuideImg = finder.castView(finder.findRequiredView(source, R.id.take_video_frame_guide_img, "field 'takeVideoFrameGuideImg'"), R.id.take_video_frame_guide_img, "field 'takeVideoFrameGuideImg'");
    target.takeVideoFrameGuideTv = finder.castView(finder.findRequiredView(source, R.id.take_video_frame_guide_tv, "field 'takeVideoFrameGuideTv'"), R.id.take_video_frame_guide_tv, "field 'takeVideoFrameGuideTv'");
    target.takeVideoFrameGuideView = finder.castView(finder.findRequiredView(source, R.id.take_video_frame_guide_view, "field 'takeVideoFrameGuideView'"), R.id.take_video_frame_guide_view, "field 'takeVideoFrameGuideView'");
    target.video_track_view = finder.castView(finder.findRequiredView(source, R.id.video_track_view, "field 'video_track_view'"), R.id.video_track_view, "field 'video_track_view'");
    target.video_track_area_view = finder.castView(finder.findRequiredView(source, R.id.video_track_area_view, "field 'video_track_area_view'"), R.id.video_track_area_view, "field 'video_track_area_view'");
    target.video_track_progress_view = finder.castView(finder.findRequiredView(source, R.id.video_track_progress_view, "field 'video_track_progress_view'"), R.id.video_track_progress_view, "field 'video_track_progress_view'");
    // One lookup serves both the iv_task_back field and the click handler, so the description
    // names both uses.
    view = finder.findRequiredView(source, R.id.iv_task_back, "field 'iv_task_back' and method 'back'");
    target.iv_task_back = finder.castView(view, R.id.iv_task_back, "field 'iv_task_back'");
    unbinder.backButtonView = view;
    // The debouncing listener drops rapid repeat taps, so back() is not triggered twice by a
    // double tap. The anonymous class captures target, which is why unbindViews later clears this
    // listener.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.taskDetailTopView = finder.castView(finder.findRequiredView(source, R.id.task_detail_top_view, "field 'taskDetailTopView'"), R.id.task_detail_top_view, "field 'taskDetailTopView'");
    target.mSensorIv = finder.castView(finder.findRequiredView(source, R.id.iv_task_sensor, "field 'mSensorIv'"), R.id.iv_task_sensor, "field 'mSensorIv'");
    target.mIvTopIcon = finder.castView(finder.findRequiredView(source, R.id.iv_top_icon, "field 'mIvTopIcon'"), R.id.iv_top_icon, "field 'mIvTopIcon'");
    target.layout_sensor_mode = finder.castView(finder.findRequiredView(source, R.id.layout_sensor_mode, "field 'layout_sensor_mode'"), R.id.layout_sensor_mode, "field 'layout_sensor_mode'");
    view = finder.findRequiredView(source, R.id.camera_position_btn, "field 'camera_position_btn' and method 'chageCameraPosion'");
    target.camera_position_btn = finder.castView(view, R.id.camera_position_btn, "field 'camera_position_btn'");
    unbinder.cameraPositionButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chageCameraPosion();
      }
    });
    // setting_btn and autoFocus have no field on the activity; the unbinder's reference is the
    // only one kept, and it is needed to remove their listeners.
    view = finder.findRequiredView(source, R.id.setting_btn, "method 'goToSetting'");
    unbinder.settingButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.autoFocus, "method 'onAutoFocusClick'");
    unbinder.autoFocusButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoFocusClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus the four views whose click listeners must be removed
   * again.
   */
  public static class InnerUnbinder<T extends VideoTrackingActivity> implements Unbinder {
    View backButtonView;
    View cameraPositionButtonView;
    View settingButtonView;
    View autoFocusButtonView;
    /**
     * Set to null after the first unbind; that null is what marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws rather than silently touching views that are already cleared.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(this.target);
      // Cleared after unbindViews so the unbinder no longer keeps the activity reachable.
      this.target = null;
    }

    /**
     * Nulls the fields in binding order and removes each click listener before nulling its field,
     * releasing the anonymous listeners that hold the target.
     */
    protected void unbindViews(T target) {
      target.cameraPreviewView = null;
      target.setting_view = null;
      target.camera_frame_guide_view = null;
      target.camera_handed_view = null;
      target.setting_perspective_view = null;
      target.camera_perspective_view = null;
      target.camera_perspective_tv = null;
      target.camera_perspective_back = null;
      target.camera_perspective_face_on = null;
      target.takeVideoFrameGuideImg = null;
      target.takeVideoFrameGuideTv = null;
      target.takeVideoFrameGuideView = null;
      target.video_track_view = null;
      target.video_track_area_view = null;
      target.video_track_progress_view = null;
      this.backButtonView.setOnClickListener(null);
      target.iv_task_back = null;
      target.taskDetailTopView = null;
      target.mSensorIv = null;
      target.mIvTopIcon = null;
      target.layout_sensor_mode = null;
      this.cameraPositionButtonView.setOnClickListener(null);
      target.camera_position_btn = null;
      this.settingButtonView.setOnClickListener(null);
      this.autoFocusButtonView.setOnClickListener(null);
    }
  }
}
