/*
 * Binds EvalReportDetailActivity's back icon, title, bottom line and pager to views by id through
 * ButterKnife's Finder. It also attaches a debounced click on the back icon that calls
 * onBackClick. The returned unbinder keeps the back view so unbind can remove its listener before
 * nulling the four fields, and a second unbind throws IllegalStateException.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class EvalReportDetailActivity$$ViewBinder<T extends EvalReportDetailActivity>
    implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    EvalReportDetailActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id, or a view of the wrong type, fails here with the quoted field description.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_top_bar_left, "field 'mIvBack'");
    // Stored because mIvBack is nulled in unbindViews while its listener still has to be removed.
    unbinder.backView = view;
    // Debouncing drops a tap that comes right after an accepted one, so a double tap calls
    // onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
    target.mBottomLine = (View) finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    // castView checks that the view found really is a ViewPager.
    target.mViewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.vp_viewpager, "field 'mViewPager'"), R.id.vp_viewpager, "field 'mViewPager'");
    return unbinder;
  }

  protected EvalReportDetailActivityUnbinder<T> createUnbinder(T target) {
    return new EvalReportDetailActivityUnbinder<>(target);
  }

  public static class EvalReportDetailActivityUnbinder<T extends EvalReportDetailActivity> implements Unbinder {
    private T target;

    View backView;

    protected EvalReportDetailActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second call once target has been cleared.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      backView.setOnClickListener(null);
      target.mIvBack = null;
      target.mTvTitle = null;
      target.mBottomLine = null;
      target.mViewPager = null;
    }
  }
}
