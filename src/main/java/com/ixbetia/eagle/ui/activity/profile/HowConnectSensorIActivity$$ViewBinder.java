/*
 * Binds the sensor-I help screen's views to fields on HowConnectSensorIActivity and routes taps on
 * the back icon and the next button to onBackClick and onNextClick. bind hands off to bindViews.
 * bindViews looks up each required view by id, casts it to the field's type and assigns it, and
 * records the two clickable views on an unbinder. That unbinder is returned to the activity and
 * must be called once when it is destroyed. It detaches both listeners and nulls all six bound
 * fields, and a second call throws.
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

public class HowConnectSensorIActivity$$ViewBinder<T extends HowConnectSensorIActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    HowConnectSensorIActivity$$ViewBinder.HowConnectSensorIUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvBack'");
    // The view is kept here because unbindViews must still reach it to clear its listener after
    // target.mIvBack has been nulled.
    unbinder.backView = view;
    // The debounced listener turns rapid repeated taps into a single call, so finish is not
    // triggered twice by a double tap.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNextClick(
        );
      }
    });
    target.mLayoutMain = finder.castView((View) finder.findRequiredView(source, R.id.layout_main, "field 'mLayoutMain'"), R.id.layout_main, "field 'mLayoutMain'");
    // mTopLine is declared as a plain View, so no castView step is needed.
    target.mTopLine = (View) finder.findRequiredView(source, R.id.bottom_line, "field 'mTopLine'");
    return unbinder;
  }

  /**
   * This factory is protected so a subclass of this binder can return its own unbinder type.
   */
  protected HowConnectSensorIActivity$$ViewBinder.HowConnectSensorIUnbinder<T> createUnbinder(T target) {
    return new HowConnectSensorIActivity$$ViewBinder.HowConnectSensorIUnbinder<T>(target);
  }

  public static class HowConnectSensorIUnbinder<T extends HowConnectSensorIActivity> implements Unbinder {
    private T target;

    View backView;

    View nextView;

    protected HowConnectSensorIUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The null target marks bindings already cleared, which makes unbind single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      // The listener is cleared through the stored view because the field that pointed to it is
      // nulled on the next line.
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
