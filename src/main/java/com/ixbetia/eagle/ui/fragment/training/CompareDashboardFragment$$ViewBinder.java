/*
 * Binds the fragment's single dashboard container view by id and returns an unbinder that clears
 * that field. It attaches no click handlers, so release only sets the field to null. unbind works
 * once, and a repeated call throws IllegalStateException.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.CompareDashboardParentView;

public class CompareDashboardFragment$$ViewBinder<T extends CompareDashboardFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // A layout without this id makes the binding fail instead of leaving the field null.
    target.compareDashboardParentView = finder.castView(finder.findRequiredView(source, R.id.compare_dashboard_view, "field 'compareDashboardParentView'"), R.id.compare_dashboard_view, "field 'compareDashboardParentView'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  public static class ViewUnbinder<T extends CompareDashboardFragment> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after release, so this check rejects a second unbind.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(this.target);
      this.target = null;
    }
    protected void releaseViews(T target) {
      target.compareDashboardParentView = null;
    }
  }
}
