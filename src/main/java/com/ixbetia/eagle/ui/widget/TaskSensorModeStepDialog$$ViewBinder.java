/*
 * Binds the step dialog's inflated layout to the dialog's package-level view fields and wires the
 * okay button to onOkayClick. bind looks up each id as a required view, casts it to the field's
 * type and assigns it. The okay view is also kept on the returned unbinder, which later nulls
 * every field and detaches that listener. The unbinder works only once, because it drops its
 * dialog reference after the first unbind.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

// Generated code from Butter Knife. Do not modify!
public class TaskSensorModeStepDialog$$ViewBinder<T extends TaskSensorModeStepDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T dialog, Object source) {
    // The unbinder is created before any lookup so the okay view can be recorded on it partway
    // through binding.
    DialogUnbinder<T> unbinder = createUnbinder(dialog);
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_triangle, "field 'mIvTriangle'");
    dialog.mIvTriangle = finder.castView(view, R.id.iv_top_triangle, "field 'mIvTriangle'");
    view = finder.findRequiredView(source, R.id.dialog_content, "field 'dialog_content'");
    dialog.dialog_content = finder.castView(view, R.id.dialog_content, "field 'dialog_content'");
    view = finder.findRequiredView(source, R.id.tv_mode_title, "field 'mTvModeTitle'");
    dialog.mTvModeTitle = finder.castView(view, R.id.tv_mode_title, "field 'mTvModeTitle'");
    view = finder.findRequiredView(source, R.id.tv_mode_desc, "field 'mTvModeDesc'");
    dialog.mTvModeDesc = finder.castView(view, R.id.tv_mode_desc, "field 'mTvModeDesc'");
    view = finder.findRequiredView(source, R.id.layout_task_dialog_root, "field 'mLayoutRoot'");
    dialog.mLayoutRoot = finder.castView(view, R.id.layout_task_dialog_root, "field 'mLayoutRoot'");
    view = finder.findRequiredView(source, R.id.tv_mode_step, "field 'mTvModeStep'");
    dialog.mTvModeStep = finder.castView(view, R.id.tv_mode_step, "field 'mTvModeStep'");
    view = finder.findRequiredView(source, R.id.tv_page, "field 'mTvPage'");
    dialog.mTvPage = finder.castView(view, R.id.tv_page, "field 'mTvPage'");
    // The description names both the field and the click method, so a missing view is reported
    // against both.
    view = finder.findRequiredView(source, R.id.tv_okay, "field 'mTvOkay' and method 'onOkayClick'");
    dialog.mTvOkay = finder.castView(view, R.id.tv_okay, "field 'mTvOkay'");
    // Stored here because unbind must remove the listener from this same view even after the
    // dialog's field has been nulled.
    unbinder.okayView = view;
    // Butter Knife's debouncing listener forwards a click to doClick and suppresses rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onOkayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bottom_triangle, "field 'iv_bottom_triangle'");
    dialog.iv_bottom_triangle = finder.castView(view, R.id.iv_bottom_triangle, "field 'iv_bottom_triangle'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder type.
   */
  protected DialogUnbinder<T> createUnbinder(T dialog) {
    return new DialogUnbinder<>(dialog);
  }

  public static class DialogUnbinder<T extends TaskSensorModeStepDialog> implements Unbinder {
    View okayView;
    private T dialog;

    protected DialogUnbinder(T dialog) {
      this.dialog = dialog;
    }

    @Override
    public final void unbind() {
      T dialog = this.dialog;
      // A null reference means the bindings were already cleared; it is nulled right after
      // unbind(dialog), so a second call throws.
      if (dialog == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(dialog);
      this.dialog = null;
    }

    protected void unbind(T dialog) {
      dialog.mIvTriangle = null;
      dialog.dialog_content = null;
      dialog.mTvModeTitle = null;
      dialog.mTvModeDesc = null;
      dialog.mLayoutRoot = null;
      dialog.mTvModeStep = null;
      dialog.mTvPage = null;
      // The listener is detached through the stored okayView, since dialog.mTvOkay is nulled on
      // the next line.
      okayView.setOnClickListener(null);
      dialog.mTvOkay = null;
      dialog.iv_bottom_triangle = null;
    }
  }
}
