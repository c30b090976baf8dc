/*
 * Connects TestReportActivity's view fields and three click handlers to the inflated layout, and
 * returns an object that later undoes that wiring. bind delegates to bindViews. bindViews looks up
 * each required id and casts it to the field's type. For the title-bar right text, the average
 * title and the back icon, it also keeps the view in the unbinder and attaches a debouncing
 * listener that calls the activity's handler. unbind must come after bind and works once; it
 * removes those three listeners and nulls every bound field.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.ClickZoomView;
import com.ixbetia.eagle.ui.widget.ColumnFloatView;

public class TestReportActivity$$ViewBinder<T extends TestReportActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Every lookup goes through findRequiredView, so a layout without one of these ids makes binding
   * fail with the quoted field description instead of leaving a null field; castView likewise
   * fails if the view is not of the field's type.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    TestReportUnbinder<T> unbinder = createUnbinder(target);
    // Used as a scratch slot: the assignment inside a castView call captures the raw view so it
    // can be stored in the unbinder and given a listener.
    View view;
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
    target.mTvRight = finder.castView(view = finder.findRequiredView(source, R.id.tv_top_bar_right, "field 'mTvRight' and method 'onRightClick'"), R.id.tv_top_bar_right, "field 'mTvRight'");
    // Kept on the unbinder rather than read back from the activity, so unbind can remove the
    // listener from this exact view after the activity's fields are nulled.
    unbinder.topRightView = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps until the current one has been
    // handled, so a quick double tap calls onRightClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRightClick();
      }
    });
    target.bottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.mTvBatName = finder.castView(finder.findRequiredView(source, R.id.tv_batname, "field 'mTvBatName'"), R.id.tv_batname, "field 'mTvBatName'");
    target.mIvBatImage = finder.castView(finder.findRequiredView(source, R.id.iv_batImage, "field 'mIvBatImage'"), R.id.iv_batImage, "field 'mIvBatImage'");
    target.mTvAvgTitle = finder.castView(view = finder.findRequiredView(source, R.id.tv_avg_title, "field 'mTvAvgTitle' and method 'onAvgClubSpeedClick'"), R.id.tv_avg_title, "field 'mTvAvgTitle'");
    unbinder.avgTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAvgClubSpeedClick();
      }
    });
    target.mTvValue = finder.castView(finder.findRequiredView(source, R.id.tv_value, "field 'mTvValue'"), R.id.tv_value, "field 'mTvValue'");
    target.mTvValueDesc = finder.castView(finder.findRequiredView(source, R.id.tv_value_desc, "field 'mTvValueDesc'"), R.id.tv_value_desc, "field 'mTvValueDesc'");
    target.charView_swing = finder.castView(finder.findRequiredView(source, R.id.charView_swing, "field 'charView_swing'"), R.id.charView_swing, "field 'charView_swing'");
    target.mLayoutStartOver = finder.castView(finder.findRequiredView(source, R.id.layout_start_over, "field 'mLayoutStartOver'"), R.id.layout_start_over, "field 'mLayoutStartOver'");
    target.mLayoutShare = finder.castView(finder.findRequiredView(source, R.id.layout_share, "field 'mLayoutShare'"), R.id.layout_share, "field 'mLayoutShare'");
    target.mLayoutNextDrill = finder.castView(finder.findRequiredView(source, R.id.layout_next_drill, "field 'mLayoutNextDrill'"), R.id.layout_next_drill, "field 'mLayoutNextDrill'");
    // Bound as a plain View, so no cast is needed here.
    target.mLayoutChooseBat = finder.findRequiredView(source, R.id.layout_choose_bat, "field 'mLayoutChooseBat'");
    target.mIvChangeBatIcon = finder.castView(finder.findRequiredView(source, R.id.iv_changeicon, "field 'mIvChangeBatIcon'"), R.id.iv_changeicon, "field 'mIvChangeBatIcon'");
    target.mIvBack = finder.castView(view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'onBackClick'"), R.id.iv_top_bar_left, "field 'mIvBack'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvNextOrComplete = finder.castView(finder.findRequiredView(source, R.id.tv_next_or_complete, "field 'mTvNextOrComplete'"), R.id.tv_next_or_complete, "field 'mTvNextOrComplete'");
    target.mTvPrecentUnit = finder.castView(finder.findRequiredView(source, R.id.analyze_clubPlane_value_units, "field 'mTvPrecentUnit'"), R.id.analyze_clubPlane_value_units, "field 'mTvPrecentUnit'");
    target.mTvClubSpeedUnit = finder.castView(finder.findRequiredView(source, R.id.analyze_clubSpeed_units, "field 'mTvClubSpeedUnit'"), R.id.analyze_clubSpeed_units, "field 'mTvClubSpeedUnit'");
    return unbinder;
  }

  /**
   * Protected so a subclass of this binder can return its own TestReportUnbinder subclass;
   * bindViews fills whatever instance comes back.
   */
  protected TestReportUnbinder<T> createUnbinder(T target) {
    return new TestReportUnbinder<T>(target);
  }

  /**
   * Holds the activity until unbind, plus the three views that received click listeners in
   * bindViews.
   */
  public static class TestReportUnbinder<T extends TestReportActivity> implements Unbinder {
    private T target;

    View topRightView;

    View avgTitleView;

    View backView;

    protected TestReportUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      T target;
      target = this.target;
      // A null target means unbind already ran, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(target);

      // Cleared only after unbindViews so the check above rejects any later call.
      this.target = null;
    }

    protected void unbindViews(T target)
    {
      target.mTvTitle = null;

      // Removing the listener drops the anonymous callback, which holds the activity, before the
      // matching field is nulled.
      topRightView.setOnClickListener(null);
      target.mTvRight = null;

      target.bottomLine = null;
      target.mTvBatName = null;
      target.mIvBatImage = null;

      avgTitleView.setOnClickListener(null);
      target.mTvAvgTitle = null;

      target.mTvValue = null;
      target.mTvValueDesc = null;
      target.charView_swing = null;
      target.mLayoutStartOver = null;
      target.mLayoutShare = null;
      target.mLayoutNextDrill = null;
      target.mLayoutChooseBat = null;
      target.mIvChangeBatIcon = null;

      backView.setOnClickListener(null);
      target.mIvBack = null;

      target.mTvNextOrComplete = null;
      target.mTvPrecentUnit = null;
      target.mTvClubSpeedUnit = null;
    }
  }
}
