/*
 * Binds the sensor-II help screen's views to fields on HowConnectSensorIIActivity and attaches
 * debounced click handlers for back and next. bindViews finds each required view by id, casts it
 * into the matching field, and keeps the back and next views on the unbinder it returns. When the
 * activity is destroyed, calling unbind once removes both click listeners and clears every field
 * set here. A repeated call throws IllegalStateException.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class HowConnectSensorIIActivity$$ViewBinder<T extends HowConnectSensorIIActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    HowConnectSensorIIActivity$$ViewBinder.HowConnectSensorIIUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail, and the quoted text names the field and handler in
    // that failure.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvBack'");
    // The view is held here so its listener can be removed even after mIvBack is nulled.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackClick(
        );
      }
    });
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
    target.mLayoutContainer = finder.castView((View) finder.findRequiredView(source, R.id.how_container_layout, "field 'mLayoutContainer'"), R.id.how_container_layout, "field 'mLayoutContainer'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onNextClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    unbinder.nextView = view;
    // Debouncing collapses a burst of taps into one onNextClick, so a quick double tap does not
    // skip a step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNextClick(
        );
      }
    });
    target.mLayoutMain = finder.castView((View) finder.findRequiredView(source, R.id.layout_main, "field 'mLayoutMain'"), R.id.layout_main, "field 'mLayoutMain'");
    // No castView is needed because the field type is View itself.
    target.mTopLine = (View) finder.findRequiredView(source, R.id.bottom_line, "field 'mTopLine'");
    return unbinder;
  }

  protected HowConnectSensorIIActivity$$ViewBinder.HowConnectSensorIIUnbinder<T> createUnbinder(
      T target) {
    return new HowConnectSensorIIActivity$$ViewBinder.HowConnectSensorIIUnbinder<T>(target);
  }

  public static class HowConnectSensorIIUnbinder<T extends HowConnectSensorIIActivity> implements Unbinder {
    private T target;

    View backView;

    View nextView;

    protected HowConnectSensorIIUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // After the first call target is null, so a second unbind is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      // The listener is removed via the stored view since the corresponding field is cleared right
      // after.
      backView.setOnClickListener(null);
      target.mIvBack = null;
      target.mTvTitle = null;
      target.mLayoutContainer = null;
      nextView.setOnClickListener(null);
      target.mBtnNext = null;
      target.mLayoutMain = null;
      target.mTopLine = null;
    }
  }
}
