/*
 * Binds CoachHistoryActivity's views: the back image, title, list, pull-to-refresh frame, bottom
 * line, empty-state group with its image and text, and the progress bar. Each is looked up in the
 * source and assigned to the activity's field. The back image also gets a debounced listener
 * calling onBackClick, and it is the one view the returned CoachHistoryBindings keeps. unbind
 * clears that listener and nulls every field set here; only the first call succeeds, and later
 * ones throw.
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

public class CoachHistoryActivity$$ViewBinder<T extends CoachHistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CoachHistoryBindings<T> unbinder = createBindings(target);
    View view;
    // One lookup serves both the mIvBack field and the click handler, so the description names
    // both for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvBack'");
    // Kept on the bindings so releaseViews can remove the listener without relying on the
    // activity's mIvBack field.
    unbinder.backButton = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // handled, so a fast double tap does not call onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onBackClick();
      }
    });
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_recyclerView, "field 'recyclerView'"), R.id.rv_recyclerView, "field 'recyclerView'");
    target.ptrClassicFrameLayout = finder.castView(finder.findRequiredView(source, R.id.fragment_ptr_home_ptr_frame, "field 'ptrClassicFrameLayout'"), R.id.fragment_ptr_home_ptr_frame, "field 'ptrClassicFrameLayout'");
    // bottomline and mLayoutNoData are plain View fields, so no castView step is needed.
    target.bottomline = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomline'");
    target.mLayoutNoData = finder.findRequiredView(source, R.id.layout_no_data, "field 'mLayoutNoData'");
    target.mIvNoData = finder.castView(finder.findRequiredView(source, R.id.iv_nodata, "field 'mIvNoData'"), R.id.iv_nodata, "field 'mIvNoData'");
    target.mTvNoData = finder.castView(finder.findRequiredView(source, R.id.tv_nodata, "field 'mTvNoData'"), R.id.tv_nodata, "field 'mTvNoData'");
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'");
    return unbinder;
  }

  protected CoachHistoryBindings<T> createBindings(T target) {
    return new CoachHistoryBindings<>(target);
  }

  public static class CoachHistoryBindings<T extends CoachHistoryActivity> implements Unbinder {
    View backButton;

    private T target;

    protected CoachHistoryBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran; the second call throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Must undo every assignment made in bind; a field bound there but not nulled here keeps its
     * view after unbind.
     */
    protected void releaseViews(T target) {
      backButton.setOnClickListener(null);
      target.mIvBack = null;
      target.mTvTitle = null;
      target.recyclerView = null;
      target.ptrClassicFrameLayout = null;
      target.bottomline = null;
      target.mLayoutNoData = null;
      target.mIvNoData = null;
      target.mTvNoData = null;
      target.mProgressBar = null;
    }
  }
}
