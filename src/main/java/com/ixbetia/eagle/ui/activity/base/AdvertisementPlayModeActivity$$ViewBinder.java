/*
 * Connects three required views of AdvertisementPlayModeActivity to its back, learn-more and
 * connect handlers, and binds no fields. bindViews finds each id in source, throwing if it is
 * absent. It then installs a debouncing click listener that calls the matching method on target
 * and records the view in the unbinder. unbind may be called once: it detaches all three listeners
 * and drops the target, and a second call throws.
 */
package com.ixbetia.eagle.ui.activity.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class AdvertisementPlayModeActivity$$ViewBinder<T extends AdvertisementPlayModeActivity> implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    AdvertisementPlayModeUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    // Kept only so clearReferences can remove the listener, since the activity has no field for
    // this view.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lean_more, "method 'onLeanMoreClick'");
    unbinder.leanMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeanMoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_connect_zepp2, "method 'onConnectZepp'");
    unbinder.connectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectZepp();
      }
    });
    return unbinder;
  }

  protected AdvertisementPlayModeUnbinder<T> createUnbinder(T target) {
    return new AdvertisementPlayModeUnbinder<T>(target);
  }

  public static class AdvertisementPlayModeUnbinder<T extends AdvertisementPlayModeActivity> implements Unbinder {
    private T target;

    View backView;

    View leanMoreView;

    View connectView;

    protected AdvertisementPlayModeUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearReferences(target);
      this.target = null;
    }

    /**
     * Only listeners are cleared here because this binder sets no fields on the target.
     */
    protected void clearReferences(T target) {
      backView.setOnClickListener(null);
      leanMoreView.setOnClickListener(null);
      connectView.setOnClickListener(null);
    }
  }
}
