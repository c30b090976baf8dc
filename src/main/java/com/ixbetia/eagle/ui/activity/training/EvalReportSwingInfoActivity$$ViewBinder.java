/*
 * Binds the report activity's views and click handlers from a layout source, and returns an
 * unbinder that later clears them. bind looks up each required view by id and casts it into the
 * matching field on the target. For the left and right top-bar views it also installs debounced
 * listeners that call back into the activity. It keeps those two views on the unbinder so their
 * listeners can be removed. unbind works only once after bind: it nulls its target reference, so a
 * second call throws.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class EvalReportSwingInfoActivity$$ViewBinder<T extends EvalReportSwingInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view with a listener can be recorded on it as
    // soon as that view is bound.
    ViewBindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onLeftClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'");
    // Kept so unbindViews can drop this listener, whose anonymous class holds the target activity.
    unbinder.leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_bar_right, "field 'mTvRight' and method 'onRightClick'");
    target.mTvRight = finder.castView(view, R.id.tv_top_bar_right, "field 'mTvRight'");
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    target.mSlidingTabWithIndicatorLayout = finder.castView(finder.findRequiredView(source, R.id.sliding_tab_with_indicator, "field 'mSlidingTabWithIndicatorLayout'"), R.id.sliding_tab_with_indicator, "field 'mSlidingTabWithIndicatorLayout'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can supply its own unbinder type while reusing bind.
   */
  protected ViewBindingUnbinder<T> createUnbinder(T target) {
    return new ViewBindingUnbinder<>(target);
  }

  public static class ViewBindingUnbinder<T extends EvalReportSwingInfoActivity> implements Unbinder {
    // Views carrying click listeners, detached on unbind
    View leftView;

    View rightView;

    private T target;

    protected ViewBindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran; this is the guard against a double unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Cleared only after the view fields are nulled, because unbindViews needs the target.
      this.target = null;
    }

    protected void unbindViews(T target) {
      target.mTvTitle = null;
      leftView.setOnClickListener(null);
      target.mIvLeft = null;
      rightView.setOnClickListener(null);
      target.mTvRight = null;
      target.mViewPager = null;
      target.mSlidingTabWithIndicatorLayout = null;
    }
  }
}
