/*
 * Binds CompareChooseProFragment's RecyclerView and returns a one-shot unbinder that clears it.
 * Binding and unbinder creation are split into protected and public methods that a subclass binder
 * can override.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class CompareChooseProFragment$$ViewBinder<T extends CompareChooseProFragment>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindProViews(finder, target, source);
  }

  protected ProUnbinder<T> createProUnbinder(T target) {
    return new ProUnbinder<>(target);
  }

  /**
   * findRequiredView throws if the layout has no R.id.recyclerview.
   */
  public Unbinder bindProViews(Finder finder, T target, Object source) {
    ProUnbinder<T> unbinder = createProUnbinder(target);
    target.mRecyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'"), R.id.recyclerview, "field 'mRecyclerview'");
    return unbinder;
  }

  public static class ProUnbinder<T extends CompareChooseProFragment> implements Unbinder {
    private T target;

    protected ProUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so every unbind clears the target reference; subclasses add their own clearing in
     * releaseViews.
     */
    @Override public final void unbind() {
      T target = this.target;
      // A second unbind call fails here because target was set to null by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.mRecyclerview = null;
    }
  }
}
