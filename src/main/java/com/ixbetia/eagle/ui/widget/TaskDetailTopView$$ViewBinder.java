/*
 * Wires a TaskDetailTopView to its layout. bindViews looks up each required child by id, casts it
 * into the matching field of the target, and attaches click listeners that forward to the target's
 * handler methods. The returned TaskDetailTopViewUnbinder keeps the five clicked views, so that a
 * single unbind call can later remove their listeners and null every bound field.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class TaskDetailTopView$$ViewBinder<T extends TaskDetailTopView> implements ViewBinder<T> {
  /**
   * Entry point of the ViewBinder contract; all work is delegated to bindViews, so overriding
   * bindViews changes both paths.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    TaskDetailTopView$$ViewBinder.TaskDetailTopViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field for that error; castView then converts the view to the field's declared type, here
    // CircleProcessView.
    view = finder.findRequiredView(source, R.id.swingEvalCountsView, "field 'mSwingEvalCountsView'");
    target.mSwingEvalCountsView = finder.castView(view, R.id.swingEvalCountsView, "field 'mSwingEvalCountsView'");
    view = finder.findRequiredView(source, R.id.layout_circelProcressView, "field 'layout_circelProcressView'");
    // The field is declared as plain View, so no cast is needed; the same holds for
    // mLayoutSensorMode below.
    target.layout_circelProcressView = view;
    view = finder.findRequiredView(source, R.id.tv_swing_num, "field 'mTvSwingNum'");
    target.mTvSwingNum = finder.castView(view, R.id.tv_swing_num, "field 'mTvSwingNum'");
    view = finder.findRequiredView(source, R.id.tv_swing_count, "field 'mTvSwingCount'");
    target.mTvSwingCount = finder.castView(view, R.id.tv_swing_count, "field 'mTvSwingCount'");
    view = finder.findRequiredView(source, R.id.iv_task_sensor, "field 'mSensorIv'");
    target.mSensorIv = finder.castView(view, R.id.iv_task_sensor, "field 'mSensorIv'");
    view = finder.findRequiredView(source, R.id.iv_task_sensor_view, "field 'iv_task_sensor_view'");
    target.iv_task_sensor_view = finder.castView(view, R.id.iv_task_sensor_view, "field 'iv_task_sensor_view'");
    // For clickable views one lookup serves both the field and the handler, and the view is also
    // stored on the unbinder because releaseViews needs it to detach the listener.
    view = finder.findRequiredView(source, R.id.iv_sensor, "field 'mIvSensor' and method 'onSensorClick'");
    target.mIvSensor = finder.castView(view, R.id.iv_sensor, "field 'mIvSensor'");
    unbinder.sensorView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which forwards
    // to the target's handler; the listener holds a reference to target until releaseViews removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSensorClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sound, "field 'mIvSound' and method 'onSoundClick'");
    target.mIvSound = finder.castView(view, R.id.iv_sound, "field 'mIvSound'");
    unbinder.soundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSoundClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video, "field 'mIvVideo' and method 'onVideoClick'");
    target.mIvVideo = finder.castView(view, R.id.iv_video, "field 'mIvVideo'");
    unbinder.videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onVideoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_swing_count, "field 'mTvTopSwingCount'");
    target.mTvTopSwingCount = finder.castView(view, R.id.tv_top_swing_count, "field 'mTvTopSwingCount'");
    view = finder.findRequiredView(source, R.id.layout_sensor_mode, "field 'mLayoutSensorMode' and method 'onSensorModeClick'");
    target.mLayoutSensorMode = view;
    unbinder.sensorModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSensorModeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_take_back, "field 'mIvTakeBack' and method 'onTakeBackClick'");
    target.mIvTakeBack = finder.castView(view, R.id.iv_take_back, "field 'mIvTakeBack'");
    unbinder.takeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onTakeBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_icon, "field 'mIvTopIcon'");
    target.mIvTopIcon = finder.castView(view, R.id.iv_top_icon, "field 'mIvTopIcon'");
    view = finder.findRequiredView(source, R.id.switch_mode_view, "field 'switch_mode_view'");
    target.switch_mode_view = finder.castView(view, R.id.switch_mode_view, "field 'switch_mode_view'");
    view = finder.findRequiredView(source, R.id.fl_audio, "field 'fl_audio'");
    target.fl_audio = finder.castView(view, R.id.fl_audio, "field 'fl_audio'");
    return unbinder;
  }

  /**
   * Protected so that a subclass of this binder can return its own unbinder subclass with extra
   * release steps.
   */
  protected TaskDetailTopView$$ViewBinder.TaskDetailTopViewUnbinder<T> createUnbinder(T target) {
    return new TaskDetailTopView$$ViewBinder.TaskDetailTopViewUnbinder<T>(target);
  }

  /**
   * Holds the bound target plus each view that received a click listener; a null target marks the
   * bindings as already released.
   */
  public static class TaskDetailTopViewUnbinder<T extends TaskDetailTopView> implements Unbinder {
    private T target;

    View sensorView;

    View soundView;

    View videoView;

    View sensorModeView;

    View takeBackView;

    protected TaskDetailTopViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Nulls every field set in bindViews and removes the five click listeners so they stop
     * referencing the target; the stored views are dereferenced directly, so this relies on
     * bindViews having completed.
     */
    protected void releaseViews(T target) {
      target.mSwingEvalCountsView = null;
      target.layout_circelProcressView = null;
      target.mTvSwingNum = null;
      target.mTvSwingCount = null;
      target.mSensorIv = null;
      target.iv_task_sensor_view = null;
      sensorView.setOnClickListener(null);
      target.mIvSensor = null;
      soundView.setOnClickListener(null);
      target.mIvSound = null;
      videoView.setOnClickListener(null);
      target.mIvVideo = null;
      target.mTvTopSwingCount = null;
      sensorModeView.setOnClickListener(null);
      target.mLayoutSensorMode = null;
      takeBackView.setOnClickListener(null);
      target.mIvTakeBack = null;
      target.mIvTopIcon = null;
      target.switch_mode_view = null;
      target.fl_audio = null;
    }
  }
}
