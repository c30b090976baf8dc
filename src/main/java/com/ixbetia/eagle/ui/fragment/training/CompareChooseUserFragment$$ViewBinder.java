/*
 * Binds the title text, back icon, view pager and tab strip of the user-choosing fragment, and
 * returns an unbinder that clears them. createBinding finds each required view by id and casts it
 * into the fragment field. It also wires a debounced click on the back icon to the fragment's
 * onBack. The unbinder holds the back icon so that release can detach its listener. A second
 * unbind throws.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.astuetz.SlidingTabWithIndicatorLayout;
import com.ixbetia.eagle.R;

public class CompareChooseUserFragment$$ViewBinder<T extends CompareChooseUserFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails the whole binding if any of these ids is missing from the layout, so
    // the layout must contain all four.
    target.tv_top_bar_title = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tv_top_bar_title'"), R.id.tv_top_bar_title, "field 'tv_top_bar_title'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'iv_top_bar_left' and method 'onBack'");
    target.iv_top_bar_left = finder.castView(view, R.id.iv_top_bar_left, "field 'iv_top_bar_left'");
    // Kept separately because releaseViews nulls iv_top_bar_left before it removes the listener.
    unbinder.leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mViewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
    target.sliding_tab_with_indicator = finder.castView(finder.findRequiredView(source, R.id.sliding_tab_with_indicator, "field 'sliding_tab_with_indicator'"), R.id.sliding_tab_with_indicator, "field 'sliding_tab_with_indicator'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  public static class ViewUnbinder<T extends CompareChooseUserFragment> implements Unbinder {
    private T target;

    View leftView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after release, and this check turns a repeated unbind into an
      // IllegalStateException.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(this.target);
      this.target = null;
    }
    protected void releaseViews(T target) {
      target.tv_top_bar_title = null;
      target.iv_top_bar_left = null;
      target.mViewpager = null;
      target.sliding_tab_with_indicator = null;
      // Detaching the listener keeps a late click from calling onBack on an unbound fragment.
      leftView.setOnClickListener(null);
    }
  }
}
