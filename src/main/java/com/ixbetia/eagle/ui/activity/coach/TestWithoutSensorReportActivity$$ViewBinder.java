/*
 * Wires the report screen's views into a TestWithoutSensorReportActivity and returns an Unbinder
 * that undoes that wiring. bind looks up each required view by id, casts it to its field's type
 * and assigns it to the target. The done button and the info icon also get a debouncing click
 * listener that calls the target's done or info method. Those two clickable views are kept on the
 * ReportBindings object so that unbind can detach their listeners later, after which it nulls
 * every field that bind set.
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
import com.ixbetia.eagle.ui.widget.SessionReportScoreView;

public class TestWithoutSensorReportActivity$$ViewBinder<T extends TestWithoutSensorReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The bindings are created before any lookup so each clickable view can be recorded on them as
    // it is found; createBindings is the hook a subclass can override to supply its own Unbinder
    // type.
    ReportBindings<T> bindings = createBindings(target);
    target.mIvBack = finder.castView(finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack'"), R.id.iv_top_bar_left, "field 'mIvBack'");
    View view;
    // One lookup serves as both the mTvTitleDone field and the done click target, so the
    // description names both uses for the error raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_top_bar_right, "field 'mTvTitleDone' and method 'done'");
    target.mTvTitleDone = finder.castView(view, R.id.tv_top_bar_right, "field 'mTvTitleDone'");
    bindings.doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
    target.mTopLine = finder.findRequiredView(source, R.id.bottom_line, "field 'mTopLine'");
    target.mReportView = finder.castView(finder.findRequiredView(source, R.id.swing_view_test_report, "field 'mReportView'"), R.id.swing_view_test_report, "field 'mReportView'");
    target.mNextDrillTv = finder.castView(finder.findRequiredView(source, R.id.tv_next_drill, "field 'mNextDrillTv'"), R.id.tv_next_drill, "field 'mNextDrillTv'");
    target.mNextDrillIv = finder.castView(finder.findRequiredView(source, R.id.iv_next_drill, "field 'mNextDrillIv'"), R.id.iv_next_drill, "field 'mNextDrillIv'");
    target.mNextClickView = finder.castView(finder.findRequiredView(source, R.id.click_zoom_next_drill, "field 'mNextClickView'"), R.id.click_zoom_next_drill, "field 'mNextClickView'");
    target.mShareClickView = finder.castView(finder.findRequiredView(source, R.id.click_zoom_share, "field 'mShareClickView'"), R.id.click_zoom_share, "field 'mShareClickView'");
    target.mRedoClickView = finder.castView(finder.findRequiredView(source, R.id.click_zoom_redo, "field 'mRedoClickView'"), R.id.click_zoom_redo, "field 'mRedoClickView'");
    target.mTvResultDesc = finder.castView(finder.findRequiredView(source, R.id.tv_result_desc, "field 'mTvResultDesc'"), R.id.tv_result_desc, "field 'mTvResultDesc'");
    // The info icon has no field on the activity; it is held only on the bindings so its listener
    // can be removed on unbind.
    view = finder.findRequiredView(source, R.id.iv_info_ic, "method 'info'");
    bindings.infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.info();
      }
    });
    return bindings;
  }

  /**
   * Holds the target and the click-wired views from bind until unbind.
   */
  public static class ReportBindings<T extends TestWithoutSensorReportActivity> implements Unbinder {
    private T target;

    View doneView;
    View infoView;

    protected ReportBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Nulls every view field that bind assigned and removes both click listeners, which relies on
     * bind having set doneView and infoView.
     */
    protected void clearViews(T target) {
      target.mIvBack = null;
      doneView.setOnClickListener(null);
      target.mTvTitleDone = null;
      target.mTvTitle = null;
      target.mTopLine = null;
      target.mReportView = null;
      target.mNextDrillTv = null;
      target.mNextDrillIv = null;
      target.mNextClickView = null;
      target.mShareClickView = null;
      target.mRedoClickView = null;
      target.mTvResultDesc = null;
      infoView.setOnClickListener(null);
    }
  }

  protected ReportBindings<T> createBindings(T target) {
    return new ReportBindings<T>(target);
  }
}
