/*
 * Binds the RecyclerView and the empty-state LinearLayout of a SubUserListFragment to views found
 * in the given source by resource ID. bindViews creates the unbinder first through createUnbinder,
 * then fills both fields from required lookups. The returned unbinder clears exactly those two
 * fields and can be used once; a second unbind throws.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class SubUserListFragment$$ViewBinder<T extends SubUserListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    SubUserListUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // A missing ID makes the lookup fail, so the fragment never sees a null list or empty-state
    // view after binding succeeds.
    view = finder.findRequiredView(source, R.id.sub_user_recycler_view, "field 'sub_user_recycler_view'");
    target.sub_user_recycler_view = finder.castView(view, R.id.sub_user_recycler_view, "field 'sub_user_recycler_view'");

    view = finder.findRequiredView(source, R.id.no_sub_user_view, "field 'no_sub_user_view'");
    target.no_sub_user_view = finder.castView(view, R.id.no_sub_user_view, "field 'no_sub_user_view'");

    return unbinder;
  }

  protected SubUserListUnbinder<T> createUnbinder(T target) {
    return new SubUserListUnbinder<>(target);
  }

  public static class SubUserListUnbinder<T extends SubUserListFragment> implements Unbinder {
    private T target;

    protected SubUserListUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a repeated unbind, which would otherwise quietly do nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Clears both fields so the fragment holds no views after they are torn down.
     */
    protected void releaseViews(T target) {
      target.sub_user_recycler_view = null;
      target.no_sub_user_view = null;
    }
  }
}
