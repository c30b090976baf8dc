/*
 * Binds a TaskSensorModeSelectDialog: it fills the triangle and root layout fields by id and
 * routes clicks on the okay button and the no-sensor layout to the dialog's handlers. Those two
 * clickable views are kept on the returned unbinder, and unbind clears both fields, removes both
 * listeners and throws on a second call.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class TaskSensorModeSelectDialog$$ViewBinder<T extends TaskSensorModeSelectDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    TaskSensorModeSelectDialog$$ViewBinder.TaskSensorModeSelectDialogUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_triangle, "field 'mIvTriangle'");
    target.mIvTriangle = finder.castView(view, R.id.iv_top_triangle, "field 'mIvTriangle'");
    view = finder.findRequiredView(source, R.id.layout_task_dialog_root, "field 'mLayoutRoot'");
    target.mLayoutRoot = finder.castView(view, R.id.layout_task_dialog_root, "field 'mLayoutRoot'");
    // This view has only a handler and no field, so it is kept solely on the unbinder, which needs
    // it to remove its listener later.
    view = finder.findRequiredView(source, R.id.tv_okay, "method 'onOkayClick'");
    unbinder.okayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onOkayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_no_sensor, "method 'onNoSensorClick'");
    unbinder.noSensorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onNoSensorClick();
      }
    });
    return unbinder;
  }

  protected TaskSensorModeSelectDialog$$ViewBinder.TaskSensorModeSelectDialogUnbinder<T> createUnbinder(
      T target) {
    return new TaskSensorModeSelectDialog$$ViewBinder.TaskSensorModeSelectDialogUnbinder<T>(target);
  }

  public static class TaskSensorModeSelectDialogUnbinder<T extends TaskSensorModeSelectDialog> implements Unbinder {
    private T target;

    View okayView;

    View noSensorView;

    protected TaskSensorModeSelectDialogUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * The two clickable views have no target fields, so only their listeners are cleared, after
     * the two bound fields are nulled.
     */
    protected void releaseViews(T target) {
      target.mIvTriangle = null;
      target.mLayoutRoot = null;
      okayView.setOnClickListener(null);
      noSensorView.setOnClickListener(null);
    }
  }
}
