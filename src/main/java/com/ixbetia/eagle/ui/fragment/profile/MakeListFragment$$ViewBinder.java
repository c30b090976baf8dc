/*
 * Binds the make list fragment's empty-state layout and recycler view from the inflated view into
 * the fragment's fields, and returns an unbinder that later sets both fields back to null. bind
 * hands off to bindViews, which creates the unbinder first and then looks up each required view by
 * id and casts it to the field's type. The unbinder holds the fragment until unbind runs and then
 * lets go of it.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class MakeListFragment$$ViewBinder<T extends com.ixbetia.eagle.ui.fragment.profile.MakeListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own unbinder type and add more
    // fields to clear.
    com.ixbetia.eagle.ui.fragment.profile.MakeListFragment$$ViewBinder.MakeListViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.no_make_list_view, "field 'no_make_list_view'");
    target.no_make_list_view = finder.castView(view, R.id.no_make_list_view, "field 'no_make_list_view'");
    view = finder.findRequiredView(source, R.id.make_list_recycler_view, "field 'make_list_recycler_view'");
    target.make_list_recycler_view = finder.castView(view, R.id.make_list_recycler_view, "field 'make_list_recycler_view'");
    return unbinder;
  }

  protected MakeListViewUnbinder<T> createUnbinder(T target) {
    return new MakeListViewUnbinder(target);
  }

  /**
   * Unbinder that clears the fragment's bound views.
   */
  public static class MakeListViewUnbinder<T extends com.ixbetia.eagle.ui.fragment.profile.MakeListFragment> implements Unbinder {
    private T target;

    protected MakeListViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target below marks this unbinder as used up, so a second unbind call stops at
      // this check and throws instead of touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.no_make_list_view = null;
      target.make_list_recycler_view = null;
    }
  }
}
