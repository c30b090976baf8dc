/*
 * Binds the history screen's pager, back icon, title, tab background and three tab containers into
 * a RoundHistoryActivity. Clicks on the back icon and on all three tabs are routed to its
 * onViewClick. Each clickable view is also kept in the unbinder so its listener can be removed on
 * unbind; the second tab gets a listener but no field. Unbinding clears both the fields and the
 * listeners, once.
 */
package com.ixbetia.eagle.ui.activity.round;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class RoundHistoryActivity$$ViewBinder<T extends RoundHistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target,
       Object source) {
    RoundHistoryActivity$$ViewBinder.RoundHistoryActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sv_viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.sv_viewPager, "field 'mViewPager'");
    // This view serves as both field and click target, so it is stored in the unbinder before its
    // listener is set.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'onViewClick'");
    target.mIvBack = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvBack'");
    unbinder.backButton = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before its reset is
    // posted back to the main thread, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_top_bar_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tab_bg, "field 'mIvTabBg'");
    target.mIvTabBg = finder.castView(view, R.id.tv_tab_bg, "field 'mIvTabBg'");
    view = finder.findRequiredView(source, R.id.fl_tab1, "field 'mTab1Layout' and method 'onViewClick'");
    target.mTab1Layout = finder.castView(view, R.id.fl_tab1, "field 'mTab1Layout'");
    unbinder.tab1Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_tab3, "field 'mTab3Layout' and method 'onViewClick'");
    target.mTab3Layout = finder.castView(view, R.id.fl_tab3, "field 'mTab3Layout'");
    unbinder.tab3Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Only a click listener is bound here, because the activity has no field for the second tab.
    view = finder.findRequiredView(source, R.id.fl_tab2, "method 'onViewClick'");
    unbinder.tab2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  protected RoundHistoryActivityUnbinder<T> createUnbinder(
      T target) {
    return new RoundHistoryActivityUnbinder<>(target);
  }

  public static class RoundHistoryActivityUnbinder<T extends RoundHistoryActivity> implements Unbinder {
    private T target;

    View backButton;

    View tab1Button;

    View tab3Button;

    View tab2Button;

    protected RoundHistoryActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Each listener closure calls onViewClick on the target. Listeners are therefore removed
     * through the stored views, so the views no longer reach the activity. The second tab is
     * handled only through its listener.
     */
    protected void unbindViews(T target) {
      target.mViewPager = null;

      backButton.setOnClickListener(null);

      target.mIvBack = null;
      target.mTvTitle = null;
      target.mIvTabBg = null;

      tab1Button.setOnClickListener(null);

      target.mTab1Layout = null;

      tab3Button.setOnClickListener(null);

      target.mTab3Layout = null;

      tab2Button.setOnClickListener(null);

    }
  }
}
