/*
 * Binds the fragment's back icon, title text and list view from an inflated view and returns an
 * unbinder that later clears them. createBinding looks up each required view by id, casts it into
 * the matching fragment field, and wires a debounced click on the back icon to the fragment's
 * onLeftClick. The unbinder keeps the back icon so that its listener can be removed on release.
 * unbind may run only once per binding.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class CompareChooseProSwingFragment$$ViewBinder<T extends CompareChooseProSwingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'iv_top_bar_left' and method 'onLeftClick'");
    target.iv_top_bar_left = finder.castView(view, R.id.iv_top_bar_left, "field 'iv_top_bar_left'");
    // The unbinder keeps its own reference because releaseViews nulls the fragment field before it
    // detaches the listener.
    unbinder.leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    target.tv_top_bar_title = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tv_top_bar_title'"), R.id.tv_top_bar_title, "field 'tv_top_bar_title'");
    target.mRecyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'"), R.id.recyclerview, "field 'mRecyclerview'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  public static class ViewUnbinder<T extends CompareChooseProSwingFragment> implements Unbinder {
    private T target;

    View leftView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after release, so a second unbind throws here instead of reaching
      // fields that are already null.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(this.target);
      this.target = null;
    }
    protected void releaseViews(T target) {
      target.iv_top_bar_left = null;
      target.tv_top_bar_title = null;
      target.mRecyclerview = null;
      // Removing the listener stops later clicks from calling onLeftClick on a fragment whose
      // views are gone.
      leftView.setOnClickListener(null);

    }
  }
}
