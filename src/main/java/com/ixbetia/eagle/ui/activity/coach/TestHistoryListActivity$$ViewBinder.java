/*
 * Wires the views of the test history screen's layout into fields of a TestHistoryListActivity by
 * resource ID, and routes taps on the top-bar left icon to onBackClick. bind looks up each
 * required view in the given source, casts it to its field's type and stores it on the target. The
 * returned unbinder keeps the clicked view, so a later unbind can detach its listener and null
 * every field. unbind may run only once per bind, because a second call throws.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

import demo.alnelor.com.pulltorefreshlib.PtrClassicFrameLayout;

public class TestHistoryListActivity$$ViewBinder<T extends TestHistoryListActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("ConstantConditions")
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout lacks this ID, and the quoted text names the field
    // and method in that failure message.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvBack'");
    // The clicked view is kept so clearViews can remove its listener, which otherwise holds a
    // reference to the activity.
    unbinder.clickView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_top_bar_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomline'");
    // bottomline and mLayoutNoData are declared as plain View fields, so no cast is needed.
    target.bottomline = view;
    view = finder.findRequiredView(source, R.id.ptr_home_ptr_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptr_home_ptr_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'mLayoutNoData'");
    target.mLayoutNoData = view;
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'mTvNoData'");
    target.mTvNoData = finder.castView(view, R.id.tv_nodata, "field 'mTvNoData'");
    view = finder.findRequiredView(source, R.id.iv_nodata, "field 'mIvNoData'");
    target.mIvNoData = finder.castView(view, R.id.iv_nodata, "field 'mIvNoData'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass can return an unbinder that clears more fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  public static class ActivityUnbinder<T extends TestHistoryListActivity> implements Unbinder {
    private T target;

    View clickView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled only after clearViews has used it, and the null check makes a second
      // unbind throw instead of clearing twice.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }

    protected void clearViews(T target) {
      clickView.setOnClickListener(null);
      target.mIvBack = null;
      target.mTvTitle = null;
      target.bottomline = null;
      target.ptrClassicFrameLayout = null;
      target.recyclerView = null;
      target.mLayoutNoData = null;
      target.mTvNoData = null;
      target.mIvNoData = null;
      target.mProgressBar = null;
    }
  }
}
