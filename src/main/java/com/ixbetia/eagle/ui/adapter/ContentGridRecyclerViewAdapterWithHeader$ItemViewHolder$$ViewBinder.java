/*
 * Binds the title text, content text and video image of a
 * ContentGridRecyclerViewAdapterWithHeader.ItemViewHolder to views looked up by id, and returns an
 * Unbinder whose unbind nulls the same three fields. bind throws if any id is missing from the
 * source layout. unbind throws on a second call because it clears its stored target after the
 * first.
 */
package com.ixbetia.eagle.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class ContentGridRecyclerViewAdapterWithHeader$ItemViewHolder$$ViewBinder<T extends ContentGridRecyclerViewAdapterWithHeader.ItemViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ItemViewHolderUnbinder<T> unbinder = createUnbinder(target);

    target.ftv_title = finder.castView(finder.findRequiredView(source, R.id.ftv_title, "field 'ftv_title'"), R.id.ftv_title, "field 'ftv_title'");
    target.ftv_content = finder.castView(finder.findRequiredView(source, R.id.ftv_content, "field 'ftv_content'"), R.id.ftv_content, "field 'ftv_content'");
    target.iv_video_pic = finder.castView(finder.findRequiredView(source, R.id.iv_video_pic, "field 'iv_video_pic'"), R.id.iv_video_pic, "field 'iv_video_pic'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that clears further fields.
   */
  protected ItemViewHolderUnbinder<T> createUnbinder(T target) {
    return new ItemViewHolderUnbinder<>(target);
  }

  public static class ItemViewHolderUnbinder<T extends ContentGridRecyclerViewAdapterWithHeader.ItemViewHolder> implements Unbinder {
    private T target;

    protected ItemViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      this.target = null;
    }

    /**
     * Sets to null exactly the fields bind assigned, so the holder keeps no views after unbinding.
     */
    protected void clearBindings(T target) {
      target.ftv_title = null;
      target.ftv_content = null;
      target.iv_video_pic = null;
    }
  }
}
