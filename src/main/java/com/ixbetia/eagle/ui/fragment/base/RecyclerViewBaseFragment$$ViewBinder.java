/*
 * Binds the optional XRecyclerView of a RecyclerViewBaseFragment and returns an unbinder that
 * nulls it again. Because the lookup is optional, the field stays null when the layout has no such
 * id, which is why the fragment checks it before each use.
 */
package com.ixbetia.eagle.ui.fragment.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbetia.eagle.R;

public class RecyclerViewBaseFragment$$ViewBinder<T extends RecyclerViewBaseFragment> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    RecyclerViewBaseFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.mXRecyclerView = (XRecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.xrecyclerview,
        null), R.id.xrecyclerview, "field 'mXRecyclerView'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply an unbinder that also clears its own fields.
   */
  protected RecyclerViewBaseFragmentUnbinder<T> createUnbinder(T target) {
    return new RecyclerViewBaseFragmentUnbinder<>(target);
  }

  public static class RecyclerViewBaseFragmentUnbinder<T extends RecyclerViewBaseFragment> implements Unbinder {
    private T target;

    protected RecyclerViewBaseFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding works once; a second call throws because target has already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mXRecyclerView = null;
    }
  }
}
