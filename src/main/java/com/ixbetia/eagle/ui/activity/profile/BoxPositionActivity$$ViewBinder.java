/*
 * Binds the views of BoxPositionActivity's layout to its public fields and wires the top bar's
 * left image to back(). bind hands off to bindViews, which looks up each view by id in source,
 * casts it and stores it on the target. bindViews then returns a BoxPositionUnbinder that holds
 * the target and the back view. Calling unbind on that object nulls every bound field and removes
 * the click listener, and it can run only once per bind.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.BoxPositionView;

/**
 * T may be BoxPositionActivity or a subclass; every bound field must stay non-private so the
 * assignments below can compile from this class.
 */
public class BoxPositionActivity$$ViewBinder<T extends BoxPositionActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each required lookup throws, quoting its description, if the id is missing from source, so
   * every view listed here must exist in the layout; lookups run top to bottom and stop at the
   * first missing one.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    BoxPositionUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tv_top_bar_title'");
    target.tv_top_bar_title = finder.castView(view, R.id.tv_top_bar_title, "field 'tv_top_bar_title'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'iv_top_bar_right'");
    target.iv_top_bar_right = finder.castView(view, R.id.iv_top_bar_right, "field 'iv_top_bar_right'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'iv_top_bar_left' and method 'back'");
    target.iv_top_bar_left = finder.castView(view, R.id.iv_top_bar_left, "field 'iv_top_bar_left'");
    // The back view is saved before view is reused by the next lookup, because clearBindings needs
    // it later to detach this listener.
    unbinder.backButton = view;
    // The debouncing listener drops a click that follows another too quickly, so one double tap
    // does not run back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.box_position_view, "field 'boxPositionView'");
    target.boxPositionView = finder.castView(view, R.id.box_position_view, "field 'boxPositionView'");
    view = finder.findRequiredView(source, R.id.grip_left_btn, "field 'grip_left_btn'");
    target.grip_left_btn = finder.castView(view, R.id.grip_left_btn, "field 'grip_left_btn'");
    view = finder.findRequiredView(source, R.id.grip_top_btn, "field 'grip_top_btn'");
    target.grip_top_btn = finder.castView(view, R.id.grip_top_btn, "field 'grip_top_btn'");
    view = finder.findRequiredView(source, R.id.grip_right_btn, "field 'grip_right_btn'");
    target.grip_right_btn = finder.castView(view, R.id.grip_right_btn, "field 'grip_right_btn'");
    view = finder.findRequiredView(source, R.id.grip_down_btn, "field 'grip_down_btn'");
    target.grip_down_btn = finder.castView(view, R.id.grip_down_btn, "field 'grip_down_btn'");
    view = finder.findRequiredView(source, R.id.left_pitcher, "field 'left_pitcher'");
    target.left_pitcher = finder.castView(view, R.id.left_pitcher, "field 'left_pitcher'");
    view = finder.findRequiredView(source, R.id.left_catcher, "field 'left_catcher'");
    target.left_catcher = finder.castView(view, R.id.left_catcher, "field 'left_catcher'");
    view = finder.findRequiredView(source, R.id.right_pitcher, "field 'right_pitcher'");
    target.right_pitcher = finder.castView(view, R.id.right_pitcher, "field 'right_pitcher'");
    view = finder.findRequiredView(source, R.id.right_catcher, "field 'right_catcher'");
    target.right_catcher = finder.castView(view, R.id.right_catcher, "field 'right_catcher'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can supply its own unbinder type.
   */
  protected BoxPositionUnbinder<T> createUnbinder(T target) {
    return new BoxPositionUnbinder<>(target);
  }

  public static class BoxPositionUnbinder<T extends BoxPositionActivity> implements Unbinder {
    private T target;
    View backButton;

    protected BoxPositionUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing fields on an activity that was already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Runs while target is still set; unbind nulls target only after this returns.
     */
    protected void clearBindings(T target) {
      target.tv_top_bar_title = null;
      target.iv_top_bar_right = null;
      backButton.setOnClickListener(null);
      target.iv_top_bar_left = null;
      target.boxPositionView = null;
      target.grip_left_btn = null;
      target.grip_top_btn = null;
      target.grip_right_btn = null;
      target.grip_down_btn = null;
      target.left_pitcher = null;
      target.left_catcher = null;
      target.right_pitcher = null;
      target.right_catcher = null;
    }
  }
}
