/*
 * Binds CoachPlansActivity's top bar and bat chooser: back image, title, bottom line, right image,
 * the choose-bat layout and its change icon go into the activity's fields. The back and right
 * images also get debounced listeners calling onBackClick and onShareClick, and the returned
 * CoachPlansBindings keeps those two views. unbind removes both listeners and nulls every field
 * set in bind. It throws if the bindings are already cleared.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

public class CoachPlansActivity$$ViewBinder<T extends CoachPlansActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CoachPlansBindings<T> unbinder = createBindings(target);
    View view;
    // The local view is reused for the share button below, so the back button must be stored on
    // the bindings before view is reassigned.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'onBackClick'");
    target.mIvTopBarLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'");
    unbinder.backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onBackClick();
      }
    });
    target.mTvTopBarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'"), R.id.tv_top_bar_title, "field 'mTvTopBarTitle'");
    // mBottomLine and layout_choose_bat are plain View fields, so they skip castView.
    target.mBottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'mIvRightImage' and method 'onShareClick'");
    target.mIvRightImage = finder.castView(view, R.id.iv_top_bar_right, "field 'mIvRightImage'");
    unbinder.shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onShareClick();
      }
    });
    target.layout_choose_bat = finder.findRequiredView(source, R.id.layout_choose_bat, "field 'layout_choose_bat'");
    // castView converts the view to the ImageView field type and names the field in its error if
    // the view is of another type.
    target.mLayoutChangeBatIcon = finder.castView(finder.findRequiredView(source, R.id.iv_changeicon, "field 'mLayoutChangeBatIcon'"), R.id.iv_changeicon, "field 'mLayoutChangeBatIcon'");
    return unbinder;
  }

  protected CoachPlansBindings<T> createBindings(T target) {
    return new CoachPlansBindings<>(target);
  }

  public static class CoachPlansBindings<T extends CoachPlansActivity> implements Unbinder {
    View backButton;

    View shareButton;

    private T target;

    protected CoachPlansBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target marks bindings already released, so repeating unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Clears both stored buttons' listeners and every target field assigned in bind; keep this in
     * step with bind when adding views.
     */
    protected void releaseViews(T target) {
      backButton.setOnClickListener(null);
      target.mIvTopBarLeft = null;
      target.mTvTopBarTitle = null;
      target.mBottomLine = null;
      shareButton.setOnClickListener(null);
      target.mIvRightImage = null;
      target.layout_choose_bat = null;
      target.mLayoutChangeBatIcon = null;
    }
  }
}
