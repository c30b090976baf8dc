/*
 * Binds the single title field of a ContentGridRecyclerViewAdapterWithHeader.StickViewHolder to
 * the view with id ftv_title and returns an Unbinder that sets it back to null. The unbinder holds
 * the target only until its first unbind; a second call finds it null and throws
 * IllegalStateException.
 */
package com.ixbetia.eagle.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class ContentGridRecyclerViewAdapterWithHeader$StickViewHolder$$ViewBinder<T extends ContentGridRecyclerViewAdapterWithHeader.StickViewHolder> implements ViewBinder<T> {
  /**
   * The id must exist in the sticky header layout or findRequiredView fails at bind time.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    StickViewHolderUnbinder<T> unbinder = createUnbinder(target);

    target.ftv_title = finder.castView(finder.findRequiredView(source, R.id.ftv_title, "field 'ftv_title'"), R.id.ftv_title, "field 'ftv_title'");
    return unbinder;
  }

  protected StickViewHolderUnbinder<T> createUnbinder(T target) {
    return new StickViewHolderUnbinder<>(target);
  }

  public static class StickViewHolderUnbinder<T extends ContentGridRecyclerViewAdapterWithHeader.StickViewHolder> implements Unbinder {
    private T target;

    protected StickViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      this.target = null;
    }

    protected void clearBindings(T target) {
      target.ftv_title = null;
    }
  }
}
