/*
 * Binds the views of a TrainingCenterFragment layout to its fields, wires a click on the compare
 * bar to compareSwings, and returns an unbinder that undoes this. bind casts the target and calls
 * bindViews, which looks up each required view by id and casts it into its field. bindViews also
 * stores the compare view on the unbinder so that its click listener can be removed later. The
 * unbinder can run only once: it clears its target after the first unbind, so a second call
 * throws.
 */
package com.ixbetia.eagle.ui.fragment.content;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class TrainingCenterFragment$$ViewBinder<T extends TrainingCenterFragment> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;

    // field 'mViewpager'
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");

    // field 'sliding_tab_with_indicator'
    view = finder.findRequiredView(source, R.id.sliding_tab_with_indicator, "field 'sliding_tab_with_indicator'");
    target.sliding_tab_with_indicator = finder.castView(view, R.id.sliding_tab_with_indicator, "field 'sliding_tab_with_indicator'");

    // field 'll_bottom_compare' and method 'compareSwings'
    view = finder.findRequiredView(source, R.id.ll_bottom_compare, "field 'll_bottom_compare' and method 'compareSwings'");
    target.ll_bottom_compare = finder.castView(view, R.id.ll_bottom_compare, "field 'll_bottom_compare'");
    // The view is kept on the unbinder because unbind nulls the target's field but still has to
    // detach the listener from this same view.
    unbinder.compareView = view;
    // target is final so this anonymous listener can call compareSwings on it; the clicked view is
    // passed through as the method's argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.compareSwings(p0);
      }
    });

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  public static class InnerUnbinder<T extends TrainingCenterFragment> implements Unbinder {
    View compareView;
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mViewpager = null;
      target.sliding_tab_with_indicator = null;

      // The listener is removed before the field is nulled. compareView is set only in bindViews,
      // so this needs an earlier bind.
      this.compareView.setOnClickListener(null);

      target.ll_bottom_compare = null;
    }
  }
}
