/*
 * Binds the single title TextView of a RoundLibraryAdapter.TitleViewViewHolder, and clears it
 * again later. bindViews creates the unbinder first, then resolves R.id.tv_title with
 * findRequiredView and casts it to TextView, failing if the id is absent. The unbinder nulls the
 * field once and throws IllegalStateException on any later unbind, because it drops its target
 * after the first.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class RoundLibraryAdapter$TitleViewViewHolder$$ViewBinder<T extends RoundLibraryAdapter.TitleViewViewHolder> implements ViewBinder {

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    RoundLibraryAdapter$TitleViewViewHolder$$Unbinder<T> unbinder = createUnbinder(target);
    target.mTvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return an unbinder that clears further fields.
   */
  protected RoundLibraryAdapter$TitleViewViewHolder$$Unbinder<T> createUnbinder(T target) {
    return new RoundLibraryAdapter$TitleViewViewHolder$$Unbinder<>(target);
  }

  public static class RoundLibraryAdapter$TitleViewViewHolder$$Unbinder<T extends RoundLibraryAdapter.TitleViewViewHolder> implements Unbinder {

    private T target;

    protected RoundLibraryAdapter$TitleViewViewHolder$$Unbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mTvTitle = null;
    }
  }
}
