/*
 * Binds the day-summary fragment's top-bar back icon and title on top of whatever the parent list
 * binder binds, and wires the back icon to the fragment's onLeftClick. Every overridden entry
 * point casts its target to T and forwards to the T-typed bindViews or createUnbinder, so all
 * binding goes through one path. The matching unbinder keeps the clicked view so unbinding can
 * detach its listener before the fields are cleared.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.fragment.history.HistoryBaseFragment;
import com.ixbetia.eagle.ui.fragment.history.HistoryBaseFragment$$ViewBinder;
import com.ixbetia.eagle.ui.fragment.history.HistorySwingListFragment;
import com.ixbetia.eagle.ui.fragment.history.HistorySwingListFragment$$ViewBinder;

public class CompareChooseDaySummaryFragment$$ViewBinder<T extends CompareChooseDaySummaryFragment>
    extends HistorySwingListFragment$$ViewBinder {
  /**
   * The cast to T checks against CompareChooseDaySummaryFragment, the bound of T, so any other
   * HistoryBaseFragment fails here with a ClassCastException instead of being half-bound.
   */
  @Override public Unbinder bindViews(Finder finder, HistoryBaseFragment target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override public Unbinder bindViews(Finder finder, HistorySwingListFragment target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  /**
   * Returns through the T-typed createUnbinder, so the unbinder created is a SummaryUnbinder
   * whatever the declared type.
   */
  @Override public HistoryBaseFragment$$ViewBinder.BaseFragmentUnbinder createUnbinder(HistoryBaseFragment target) {
    return createUnbinder((T) target);
  }

  @Override public HistorySwingListFragment$$ViewBinder.ListBinderHolder createUnbinder(HistorySwingListFragment target) {
    return createUnbinder((T) target);
  }

  /**
   * ButterKnife's entry point; it takes the same route as the typed overloads.
   */
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // Parent bindings run first, and the result must already be a SummaryUnbinder or this cast
    // throws; the fields below are added to that same unbinder.
    SummaryUnbinder unbinder = (SummaryUnbinder) super.bindViews(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'iv_top_bar_left' and method 'onLeftClick'");
    target.iv_top_bar_left = finder.castView(view, R.id.iv_top_bar_left, "field 'iv_top_bar_left'");
    // Stored so unbindViews can remove the click listener from this exact view.
    unbinder.topBarLeftView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, so a double tap pops the back stack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    // findRequiredView throws with the quoted field name if the layout has no tv_top_bar_title.
    target.tv_top_bar_title = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tv_top_bar_title'"), R.id.tv_top_bar_title, "field 'tv_top_bar_title'");
    return unbinder;
  }

  protected SummaryUnbinder<T> createUnbinder(T target) {
    return new SummaryUnbinder<>(target);
  }

  public static class SummaryUnbinder<T extends CompareChooseDaySummaryFragment> extends HistorySwingListFragment$$ViewBinder.ListBinderHolder<T> {
    View topBarLeftView;

    protected SummaryUnbinder(T target) {
      super(target);
    }

    /**
     * Parent fields are cleared first; then the listener is removed, so a pending click can no
     * longer call onLeftClick on a fragment whose views are null.
     */
    @Override protected void unbindViews(T target) {
      super.unbindViews(target);
      topBarLeftView.setOnClickListener(null);
      target.iv_top_bar_left = null;
      target.tv_top_bar_title = null;
    }
  }
}
