/*
 * Binds the history screen's tab strip, view pager and sort-button click on top of the header
 * views bound by HistoryBaseActivity$$ViewBinder, and undoes all of them on unbind.
 */
package com.ixbetia.eagle.ui.activity.history;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.astuetz.SlidingTabWithIndicatorLayout;
import com.ixbetia.eagle.R;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> extends HistoryBaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bindViews(Finder finder, T target, Object source) {
    // super.bindViews builds its holder through the overridden createHolder below, so the holder
    // it returns really is a HistoryActivityViewHolder and this cast holds.
    HistoryActivityViewHolder viewHolder = (HistoryActivityViewHolder) super.bindViews(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.sliding_tab_with_indicator, "field 'mSlidingTabWithIndicator'");
    target.mSlidingTabWithIndicator = finder.castView(view, R.id.sliding_tab_with_indicator, "field 'mSlidingTabWithIndicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    // The base binder already stores this view in ll_right_container; here it only gets a click
    // handler, kept in the holder so unbind can detach it.
    view = finder.findRequiredView(source, R.id.ll_right_container, "method 'changeDataSort'");
    viewHolder.changeSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDataSort();
      }
    });
    return viewHolder;
  }

  /**
   * Overriding this hook is what makes the base bindViews create the subclass holder that has the
   * extra changeSortView slot.
   */
  protected HistoryActivityViewHolder<T> createHolder(T target) {
    return new HistoryActivityViewHolder<T>(target);
  }

  public static class HistoryActivityViewHolder<T extends HistoryActivity> extends HistoryBaseActivityViewHolder<T> {
    View changeSortView;

    protected HistoryActivityViewHolder(T target) {
      super(target);
    }

    protected void unbindViews(T target) {
      // The base views are cleared first; then this class drops its own fields and the sort click
      // listener, so the view no longer points back at the activity.
      super.unbindViews(target);
      target.mSlidingTabWithIndicator = null;
      target.mViewpager = null;
      changeSortView.setOnClickListener(null);
    }
  }
}
