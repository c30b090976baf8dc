/*
 * Binds TaskDetailActivity's title, description, sensor icon, background image, next button, top
 * view and sensor-mode layout, and wires the next and back buttons to nextTask and back. bind goes
 * through bindViews, which creates the unbinder first and stores the two clickable views on it.
 * The next button's view serves both as the mNextBt field and as a click source. unbind nulls the
 * seven fields and clears both listeners, then drops its target, so a second call throws.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.TaskDetailTopView;

public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // Created before the lookups so each clickable view can be recorded on it as soon as its
    // listener is attached.
    TaskDetailActivity$$ViewBinder.TaskDetailUnbinder<T> unbinder = createUnbinder(target);
    target.mTitleTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_task_title, "field 'mTitleTv'"), R.id.tv_task_title, "field 'mTitleTv'");
    target.mDescTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_task_desc, "field 'mDescTv'"), R.id.tv_task_desc, "field 'mDescTv'");
    target.mSensorIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_task_sensor, "field 'mSensorIv'"), R.id.iv_task_sensor, "field 'mSensorIv'");
    target.mTaskBackground = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_task_background, "field 'mTaskBackground'"), R.id.iv_task_background, "field 'mTaskBackground'");
    View view;
    // One lookup serves both the field and the click method, so the description names both in any
    // missing-view error.
    view = finder.findRequiredView(source, R.id.bt_task_next, "field 'mNextBt' and method 'nextTask'");
    target.mNextBt = (Button) finder.castView(view, R.id.bt_task_next, "field 'mNextBt'");
    unbinder.nextView = view;
    // The debouncing listener lets a rapid double tap call nextTask only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextTask();
      }
    });
    target.taskDetailTopView = (TaskDetailTopView) finder.castView(finder.findRequiredView(source, R.id.task_detail_top_view, "field 'taskDetailTopView'"), R.id.task_detail_top_view, "field 'taskDetailTopView'");
    // No castView is needed because the field is a plain View, which findRequiredView already
    // returns.
    target.mLayoutSensorMode = (View) finder.findRequiredView(source, R.id.layout_sensor_mode, "field 'mLayoutSensorMode'");
    // The back view has no field on the target; the unbinder's reference is the only one kept.
    view = finder.findRequiredView(source, R.id.iv_task_back, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  protected TaskDetailActivity$$ViewBinder.TaskDetailUnbinder<T> createUnbinder(T target) {
    return new TaskDetailActivity$$ViewBinder.TaskDetailUnbinder<T>(target);
  }

  public static class TaskDetailUnbinder<T extends TaskDetailActivity> implements Unbinder {
    private T target;

    /**
     * nextView and backView are kept only so releaseViews can remove their listeners, which
     * capture the target activity.
     */
    View nextView;

    View backView;

    protected TaskDetailUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means the bindings were already released by an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the target makes any repeated unbind fail fast instead of clearing listeners
      // twice.
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.mTitleTv = null;
      target.mDescTv = null;
      target.mSensorIv = null;
      target.mTaskBackground = null;
      // The listener is cleared through nextView, the same view object as mNextBt, so it can go
      // before that field is nulled.
      nextView.setOnClickListener(null);
      target.mNextBt = null;
      target.taskDetailTopView = null;
      target.mLayoutSensorMode = null;

      backView.setOnClickListener(null);
    }
  }
}
