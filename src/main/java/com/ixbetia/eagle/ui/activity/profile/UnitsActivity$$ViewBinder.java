/*
 * Binds the units screen's radio view, back button and title into UnitsActivity through
 * ButterKnife, and routes back-button taps through a debouncing listener to onViewClick. The
 * returned unbinder nulls those three fields, then removes the listener, and may run only once.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class UnitsActivity$$ViewBinder<T extends UnitsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    UnitsActivityBinder<T> unbinder = createUnbinder(target);

    View view;
    target.mUnitView = finder.castView(finder.findRequiredView(source, R.id.view_unit, "field 'mUnitView'"), R.id.view_unit, "field 'mUnitView'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mTopBack' and method 'onViewClick'");
    target.mTopBack = finder.castView(view, R.id.iv_top_bar_left, "field 'mTopBack'");
    unbinder.viewTopBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The tapped view is passed on so onViewClick can switch on its id.
        target.onViewClick(view);
      }
    });
    target.mTopTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTopTitle'"), R.id.tv_top_bar_title, "field 'mTopTitle'");
    return unbinder;
  }

  protected UnitsActivityBinder<T> createUnbinder(T target) {
    return new UnitsActivityBinder<>(target);
  }

  public static class UnitsActivityBinder<T extends com.ixbetia.eagle.ui.activity.profile.UnitsActivity> implements Unbinder {
    private T target;

    /**
     * Kept so unbind can remove the listener after mTopBack has been nulled.
     */
    View viewTopBarLeft;

    protected UnitsActivityBinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because the first cleared target.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mUnitView = null;
      target.mTopBack = null;
      target.mTopTitle = null;

      viewTopBarLeft.setOnClickListener(null);
    }
  }
}
