/*
 * Binds the model list fragment's empty-state layout and recycler view into its fields and returns
 * an unbinder that sets them back to null. The lookups use the make list view ids because the
 * fragment inflates that same layout; only the field names in the messages differ. bind hands off
 * to bindViews, which creates the unbinder before the lookups.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class ModelListFragment$$ViewBinder<T extends ModelListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    ModelListViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.no_make_list_view, "field 'no_model_list_view'");
    target.no_model_list_view = finder.castView(view, R.id.no_make_list_view, "field 'no_model_list_view'");
    view = finder.findRequiredView(source, R.id.make_list_recycler_view, "field 'model_list_recycler_view'");
    target.model_list_recycler_view = finder.castView(view, R.id.make_list_recycler_view, "field 'model_list_recycler_view'");
    return unbinder;
  }

  protected ModelListViewUnbinder<T> createUnbinder(T target) {
    return new ModelListViewUnbinder<>(target);
  }

  /**
   * Unbinder that clears the fragment's bound views.
   */
  public static class ModelListViewUnbinder<T extends ModelListFragment> implements Unbinder {
    private T target;

    protected ModelListViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once: it clears the views and then drops the target, so a repeat call
      // throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.no_model_list_view = null;
      target.model_list_recycler_view = null;
    }
  }
}
