/*
 * Binds the upgrade guide's dots indicator, skip label and pager into GuideUpgradeActivity's
 * fields, and sends clicks on the skip label to onSkipClick. bindViews finds and casts each
 * required view, then returns a holder that keeps the target and the clicked view. Calling unbind
 * on that holder removes the listener and nulls the fields, and a second call throws.
 */
package com.ixbetia.eagle.ui.activity.launcher;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.DotsView;
import com.ixbetia.z3a.common.view.FontTextView;

public class GuideUpgradeActivity$$ViewBinder<T extends GuideUpgradeActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // Created before any lookup so the skip view can be stored on it as soon as its listener is
    // attached.
    UpgradeViewBinderHolder<T> viewBinderHolder = createHolder(target);
    target.mDotsView = (DotsView) finder.castView(finder.findRequiredView(source, R.id.dotsview, "field 'mDotsView'"), R.id.dotsview, "field 'mDotsView'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onSkipClick'");
    target.mTvSkip = (FontTextView) finder.castView(view, R.id.tv_skip, "field 'mTvSkip'");
    viewBinderHolder.skipView = view;
    // The debouncing listener ignores a click that closely follows another, so a double tap does
    // not call onSkipClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    target.mViewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.vp_viewpager, "field 'mViewPager'"), R.id.vp_viewpager, "field 'mViewPager'");
    return viewBinderHolder;
  }

  protected UpgradeViewBinderHolder<T> createHolder(T target) {
    return new UpgradeViewBinderHolder<T>(target);
  }

  public static class UpgradeViewBinderHolder<T extends GuideUpgradeActivity> implements Unbinder {
    private T target;

    View skipView;

    protected UpgradeViewBinderHolder(final T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a repeated call is rejected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.mDotsView = null;

      // The listener holds a reference to the activity, so it is cleared through the stored
      // skipView before the fields are nulled.
      skipView.setOnClickListener(null);
      target.mTvSkip = null;

      target.mViewPager = null;
    }
  }
}
