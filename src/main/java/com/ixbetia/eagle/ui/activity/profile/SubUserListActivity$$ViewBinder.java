/*
 * ButterKnife binder for SubUserListActivity. It finds the three top-bar views and puts them in
 * the activity's public fields. It gives the left and right icons debounced click listeners that
 * call onBack and addPlayer. The returned unbinder keeps those two clickable views, so unbind can
 * remove their listeners and clear the fields, and it can do this only once.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class SubUserListActivity$$ViewBinder<T extends SubUserListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    SubUserListViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string goes into the error raised when the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'iv_top_bar_left' and method 'onBack'");
    target.iv_top_bar_left = finder.<ImageView>castView(view, R.id.iv_top_bar_left, "field 'iv_top_bar_left'");
    // The view is kept in the unbinder so clearViews can remove its listener without going through
    // the activity field.
    unbinder.leftBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tv_top_bar_title = finder.<TextView>castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tv_top_bar_title'"), R.id.tv_top_bar_title, "field 'tv_top_bar_title'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'iv_top_bar_right' and method 'addPlayer'");
    target.iv_top_bar_right = finder.<ImageView>castView(view, R.id.iv_top_bar_right, "field 'iv_top_bar_right'");
    unbinder.rightBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPlayer();
      }
    });
    return unbinder;
  }

  /**
   * This is an overridable hook that decides which unbinder object bindViews fills and returns.
   */
  protected SubUserListViewUnbinder<T> createUnbinder(T target) {
    return new SubUserListViewUnbinder<T>(target);
  }

  public static class SubUserListViewUnbinder<T extends SubUserListActivity> implements Unbinder {
    private T target;

    View leftBarView;

    View rightBarView;

    protected SubUserListViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }

    /**
     * Removes the listeners from the stored views, which releases their references to the target,
     * and then nulls each bound field.
     */
    protected void clearViews(T target) {
      leftBarView.setOnClickListener(null);
      target.iv_top_bar_left = null;
      target.tv_top_bar_title = null;
      rightBarView.setOnClickListener(null);
      target.iv_top_bar_right = null;
    }
  }
}
