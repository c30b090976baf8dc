/*
 * Binds the title text, the pager and the dot container of CommonBlurViewPagerActivity, and routes
 * clicks on the delete icon to onCloseClick. Every id is required, so a missing view makes
 * findRequiredView throw with a description of the field or method. The returned unbinder stores
 * the delete view so clearReferences can remove its listener as well as null the three fields. It
 * refuses a second unbind.
 */
package com.ixbetia.eagle.ui.activity.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class CommonBlurViewPagerActivity$$ViewBinder<T extends CommonBlurViewPagerActivity> implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    CommonBlurUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.vp_container, "field 'mVpContainer'");
    target.mVpContainer = finder.castView(view, R.id.vp_container, "field 'mVpContainer'");
    view = finder.findRequiredView(source, R.id.layout_point, "field 'mLayoutPoint'");
    target.mLayoutPoint = finder.castView(view, R.id.layout_point, "field 'mLayoutPoint'");
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'onCloseClick'");
    // The close icon has no field on the activity; this reference is the only way to detach its
    // listener later.
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    return unbinder;
  }

  protected CommonBlurUnbinder<T> createUnbinder(T target) {
    return new CommonBlurUnbinder<T>(target);
  }

  public static class CommonBlurUnbinder<T extends CommonBlurViewPagerActivity> implements Unbinder {
    private T target;

    View closeView;

    protected CommonBlurUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearReferences(target);
      this.target = null;
    }

    protected void clearReferences(T target) {
      target.mTvTitle = null;
      target.mVpContainer = null;
      target.mLayoutPoint = null;
      // Clearing the listener releases the anonymous class, which captured target in bindViews.
      closeView.setOnClickListener(null);
    }
  }
}
