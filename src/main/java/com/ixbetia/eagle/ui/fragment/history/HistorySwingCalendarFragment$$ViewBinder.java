/*
 * Binds the calendar fragment's views to its fields once the parent has bound the shared ones. It
 * wires the previous-month and next-month arrows to debounced clicks that call previousMonth and
 * nextMonth. The parent's bindViews obtains its holder from createUnbinder, which here returns a
 * CalendarBinderHolder. That holder keeps the two arrow views so unbinding can remove their click
 * listeners as well as null every field bound here.
 */
package com.ixbetia.eagle.ui.fragment.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prolificinteractive.materialcalendarview.MonthView;
import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

public class HistorySwingCalendarFragment$$ViewBinder<T extends HistorySwingCalendarFragment> extends HistoryBaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * The parent binds shared views first and returns the holder that createUnbinder builds, so the cast
   * needs createUnbinder overridden here.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    CalendarBinderHolder holder = (CalendarBinderHolder) super.bindViews(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.calendar, "field 'mCalendar'");
    target.mCalendar = finder.castView(view, R.id.calendar, "field 'mCalendar'");
    view = (View) finder.findRequiredView(source, R.id.ll_no_data_container, "field 'mLlNoDataContainer'");
    target.mLlNoDataContainer = finder.castView(view, R.id.ll_no_data_container, "field 'mLlNoDataContainer'");


    view = (View) finder.findRequiredView(source, R.id.iv_previous_month, "field 'mIvPreviousMonth' and method 'previousMonth'");
    target.mIvPreviousMonth = finder.castView(view, R.id.iv_previous_month, "field 'mIvPreviousMonth'");
    // The raw view is kept on the holder so unbindViews can detach the click listener from the
    // same view that received it.
    holder.previousButton = view;
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // moves the month only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.previousMonth();
      }
    });

    view = (View) finder.findRequiredView(source, R.id.ftv_title, "field 'mFtvTitle'");
    target.mFtvTitle = finder.castView(view, R.id.ftv_title, "field 'mFtvTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_next_month, "field 'mIvNexMonth' and method 'nextMonth'");
    target.mIvNexMonth = finder.castView(view, R.id.iv_next_month, "field 'mIvNexMonth'");
    holder.nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.nextMonth();
      }
    });

    return holder;
  }

  /**
   * Each bind gets a fresh holder tied to its own target, and unbinding later runs through that
   * holder.
   */
  protected CalendarBinderHolder<T> createUnbinder(T target) {
    return new CalendarBinderHolder<>(target);
  }

  /**
   * Adds the calendar's fields and the two arrow views to the parent's unbinding. The arrow views
   * are filled in by bindViews before the holder is returned.
   */
  public static class CalendarBinderHolder<T extends HistorySwingCalendarFragment> extends BaseFragmentUnbinder<T> {
    View previousButton;
    View nextButton;

    protected CalendarBinderHolder(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      // The parent's fields are cleared first, then the ones bound in this class.
      super.unbindViews(target);

      target.mCalendar = null;
      target.mLlNoDataContainer = null;

      // Removing the listener drops the anonymous class that captures target, so the view no
      // longer refers to the fragment.
      previousButton.setOnClickListener(null);

      target.mIvPreviousMonth = null;
      target.mFtvTitle = null;

      nextButton.setOnClickListener(null);

      target.mIvNexMonth = null;
    }
  }
}
