/*
 * Fills the avatar, title and content fields of a ContentLLRecyclerViewAdapter.CommonViewHolder
 * from the views with the same ids and returns an Unbinder that nulls them again. findRequiredView
 * throws if an id is absent, and castView fails if the found view does not fit the field's type,
 * so the content_list_item layout must match the holder. A second unbind throws
 * IllegalStateException.
 */
package com.ixbetia.eagle.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class ContentLLRecyclerViewAdapter$CommonViewHolder$$ViewBinder<T extends ContentLLRecyclerViewAdapter.CommonViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    CommonViewHolderUnbinder<T> unbinder = createUnbinder(target);

    target.avatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
    target.ftv_title = finder.castView(finder.findRequiredView(source, R.id.ftv_title, "field 'ftv_title'"), R.id.ftv_title, "field 'ftv_title'");
    target.ftv_content = finder.castView(finder.findRequiredView(source, R.id.ftv_content, "field 'ftv_content'"), R.id.ftv_content, "field 'ftv_content'");
    return unbinder;
  }

  /**
   * Protected hook for a subclass binder to return an unbinder that clears more.
   */
  protected CommonViewHolderUnbinder<T> createUnbinder(T target) {
    return new CommonViewHolderUnbinder<>(target);
  }

  public static class CommonViewHolderUnbinder<T extends ContentLLRecyclerViewAdapter.CommonViewHolder> implements Unbinder {
    private T target;

    protected CommonViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      this.target = null;
    }

    protected void clearBindings(T target) {
      target.avatar = null;
      target.ftv_title = null;
      target.ftv_content = null;
    }
  }
}
