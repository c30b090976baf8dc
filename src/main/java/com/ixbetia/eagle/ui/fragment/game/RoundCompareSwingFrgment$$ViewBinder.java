/*
 * Looks up two required views in the source by id, casts them to the fragment's widget types and
 * stores them in its package-visible fields. The returned ViewUnbinder keeps the fragment until
 * unbind, then sets those same two fields to null, so each bind pairs with exactly one unbind.
 */
package com.ixbetia.eagle.ui.fragment.game;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.CompareDashboardParentView;
import com.ixbetia.eagle.ui.widget.CompareRoundTopView;

/**
 * Binds the views of {@link RoundCompareSwingFrgment} to its fields.
 */
public class RoundCompareSwingFrgment$$ViewBinder<T extends RoundCompareSwingFrgment> implements ViewBinder<T> {
  /**
   * Each required lookup gets a description naming the field, which the library puts in the error
   * raised when the layout lacks that id.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.compareRoundSwingView = (CompareDashboardParentView) finder.castView((View) finder.findRequiredView(source,
        R.id.compare_round_swing_view, "field 'compareRoundSwingView'"), R.id.compare_round_swing_view,
        "field 'compareRoundSwingView'");
    target.compare_round_view = (CompareRoundTopView) finder.castView((View) finder.findRequiredView(source,
        R.id.compare_round_view, "field 'compare_round_view'"), R.id.compare_round_view,
        "field 'compare_round_view'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder whose clearViews also clears further
   * fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Clears the bound views of the fragment on unbind.
   *
   * @param <T> the type of the fragment being bound
   */
  public static class ViewUnbinder<T extends RoundCompareSwingFrgment> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind on the same unbinder fails here instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference frees the fragment and makes any later unbind hit the check above.
      this.target = null;
    }

    protected void clearViews(T target) {
      target.compareRoundSwingView = null;
      target.compare_round_view = null;
    }
  }
}
