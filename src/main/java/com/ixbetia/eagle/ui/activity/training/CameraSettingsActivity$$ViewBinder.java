/*
 * Binds the camera settings layout's views into the activity's fields and wires the close button's
 * click to finishActivity. bind looks up each id through the Finder, casts it to the field's type
 * and stores it on the target. Only the left top-bar view gets a listener. That view is also kept
 * on the unbinder so the listener can be detached later. The returned unbinder nulls every field,
 * and it can be used once: a second unbind throws IllegalStateException.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.SettingSwitchBtnView;
import com.ixbetia.eagle.ui.widget.SettingSwitchTextView;

public class CameraSettingsActivity$$ViewBinder<T extends CameraSettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the close view can be recorded on it while it is being
    // bound.
    CameraSettingsActivity$$ViewBinder.CameraSettingsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // becomes part of that error message.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'iv_top_bar_left' and method 'finishActivity'");
    target.iv_top_bar_left = finder.castView(view, R.id.iv_top_bar_left, "field 'iv_top_bar_left'");
    // Kept on the unbinder because clearReferences must still reach this view after the target's
    // field has been nulled.
    unbinder.leftBarView = view;
    // A debouncing listener drops repeated taps that arrive in quick succession, so one burst of
    // taps calls finishActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    target.tv_top_bar_title = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tv_top_bar_title'"), R.id.tv_top_bar_title, "field 'tv_top_bar_title'");
    target.iv_top_bar_right = finder.castView(finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'iv_top_bar_right'"), R.id.iv_top_bar_right, "field 'iv_top_bar_right'");
    target.camera_front_rear_view = finder.castView(finder.findRequiredView(source, R.id.camera_front_rear_view, "field 'camera_front_rear_view'"), R.id.camera_front_rear_view, "field 'camera_front_rear_view'");
    target.camera_manual_view = finder.castView(finder.findRequiredView(source, R.id.camera_manual_view, "field 'camera_manual_view'"), R.id.camera_manual_view, "field 'camera_manual_view'");
    target.camera_count_down_view = finder.castView(finder.findRequiredView(source, R.id.camera_count_down_view, "field 'camera_count_down_view'"), R.id.camera_count_down_view, "field 'camera_count_down_view'");
    target.camera_timer_view = finder.castView(finder.findRequiredView(source, R.id.camera_timer_view, "field 'camera_timer_view'"), R.id.camera_timer_view, "field 'camera_timer_view'");
    target.camera_frame_guide_view = finder.castView(finder.findRequiredView(source, R.id.camera_frame_guide_view, "field 'camera_frame_guide_view'"), R.id.camera_frame_guide_view, "field 'camera_frame_guide_view'");
    target.camera_handed_view = finder.castView(finder.findRequiredView(source, R.id.camera_handed_view, "field 'camera_handed_view'"), R.id.camera_handed_view, "field 'camera_handed_view'");
    target.camera_perspective_tv = finder.castView(finder.findRequiredView(source, R.id.camera_perspective_tv, "field 'camera_perspective_tv'"), R.id.camera_perspective_tv, "field 'camera_perspective_tv'");
    target.camera_perspective_view = finder.castView(finder.findRequiredView(source, R.id.camera_perspective_view, "field 'camera_perspective_view'"), R.id.camera_perspective_view, "field 'camera_perspective_view'");
    target.camera_perspective_back = finder.castView(finder.findRequiredView(source, R.id.camera_perspective_back, "field 'camera_perspective_back'"), R.id.camera_perspective_back, "field 'camera_perspective_back'");
    target.camera_perspective_face_on = finder.castView(finder.findRequiredView(source, R.id.camera_perspective_face_on, "field 'camera_perspective_face_on'"), R.id.camera_perspective_face_on, "field 'camera_perspective_face_on'");
    // This field is a plain View, so the found view is stored without a castView step.
    target.mLayoutManualView = finder.findRequiredView(source, R.id.layout_manualview, "field 'mLayoutManualView'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can supply its own unbinder type while reusing bind.
   */
  protected CameraSettingsUnbinder<T> createUnbinder(T target) {
    return new CameraSettingsUnbinder<T>(target);
  }

  public static class CameraSettingsUnbinder<T extends CameraSettingsActivity> implements Unbinder {
    /**
     * Nulled by unbind; a null value marks this unbinder as already used.
     */
    private T target;

    View leftBarView;

    protected CameraSettingsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind, which would otherwise detach the listener again and null
      // fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearReferences(target);
      target = null;
    }

    /**
     * Detaches the click listener first so a late click cannot reach the activity after its views
     * are cleared.
     */
    protected void clearReferences(T target) {
      leftBarView.setOnClickListener(null);
      target.iv_top_bar_left = null;
      target.tv_top_bar_title = null;
      target.iv_top_bar_right = null;
      target.camera_front_rear_view = null;
      target.camera_manual_view = null;
      target.camera_count_down_view = null;
      target.camera_timer_view = null;
      target.camera_frame_guide_view = null;
      target.camera_handed_view = null;
      target.camera_perspective_tv = null;
      target.camera_perspective_view = null;
      target.camera_perspective_back = null;
      target.camera_perspective_face_on = null;
      target.mLayoutManualView = null;

    }
  }
}
