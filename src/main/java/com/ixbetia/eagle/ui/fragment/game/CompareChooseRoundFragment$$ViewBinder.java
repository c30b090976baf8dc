/*
 * Binds a CompareChooseRoundFragment's views and back click for ButterKnife, and returns an object
 * that can undo the binding. bind looks up each required view in the source, casts it and stores
 * it in the fragment's field. It also sends clicks on the left top-bar icon to onBack. The
 * returned ChooseRoundBinding keeps the fragment and the clicked view, so unbind can null the
 * fields and drop the listener.
 */
package com.ixbetia.eagle.ui.fragment.game;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class CompareChooseRoundFragment$$ViewBinder<T extends CompareChooseRoundFragment>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ChooseRoundBinding<T> unbinder = createUnbinder(target);

    target.tv_top_bar_title = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tv_top_bar_title'"), R.id.tv_top_bar_title, "field 'tv_top_bar_title'");
    View view;
    // The description names both the field and the method, so a missing view is reported against
    // both bindings.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'iv_top_bar_left' and method 'onBack'");
    target.iv_top_bar_left = finder.castView(view, R.id.iv_top_bar_left, "field 'iv_top_bar_left'");
    // Kept so that clearFields can remove the click listener later.
    unbinder.leftView = view;
    // ButterKnife's debouncing listener ignores repeated taps in quick succession, so onBack is
    // not run twice for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.mViewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
    target.sliding_tab_with_indicator = finder.castView(finder.findRequiredView(source, R.id.sliding_tab_with_indicator, "field 'sliding_tab_with_indicator'"), R.id.sliding_tab_with_indicator, "field 'sliding_tab_with_indicator'");
    return unbinder;
  }

  protected ChooseRoundBinding<T> createUnbinder(T target) {
    return new ChooseRoundBinding<>(target);
  }

  public static class ChooseRoundBinding<T extends CompareChooseRoundFragment>
      implements Unbinder {
    View leftView;

    private T target;

    protected ChooseRoundBinding(T target) {
      this.target = target;
    }
    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding works only once: target is nulled after clearing, so a second call throws
      // instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
    protected void clearFields(T target) {
      target.tv_top_bar_title = null;
      target.iv_top_bar_left = null;
      target.mViewpager = null;
      target.sliding_tab_with_indicator = null;
      leftView.setOnClickListener(null);
    }
  }
}
