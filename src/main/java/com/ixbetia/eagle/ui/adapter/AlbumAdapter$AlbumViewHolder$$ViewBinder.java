/*
 * Wires the four views of an album row holder to their fields by layout id, and clears them again
 * later. bind looks up each id in the source view and fails if one is missing or has the wrong
 * type. It returns an unbinder that holds the target, and its unbind nulls the same four fields
 * exactly once.
 */
package com.ixbetia.eagle.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class AlbumAdapter$AlbumViewHolder$$ViewBinder<T extends AlbumAdapter.AlbumViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    AlbumViewHolderUnbinder<T> unbinder = createUnbinder(target);
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvLocation = finder.castView(finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'");
    target.ivShowAll = finder.castView(finder.findRequiredView(source, R.id.ivShowAll, "field 'ivShowAll'"), R.id.ivShowAll, "field 'ivShowAll'");
    target.gridView = finder.castView(finder.findRequiredView(source, R.id.gv_gridview, "field 'gridView'"), R.id.gv_gridview, "field 'gridView'");
    return unbinder;
  }

  /**
   * This is protected so a subclass can return an unbinder subclass that also clears fields of its
   * own.
   */
  protected AlbumViewHolderUnbinder<T> createUnbinder(T target) {
    return new AlbumViewHolderUnbinder<>(target);
  }

  public static class AlbumViewHolderUnbinder<T extends AlbumAdapter.AlbumViewHolder> implements Unbinder {
    private T target;

    protected AlbumViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target reference is dropped after the first unbind, so a second call reaches this line
      // and throws rather than touching the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      this.target = null;
    }

    protected void unbind(T target) {
      target.tvTime = null;
      target.tvLocation = null;
      target.ivShowAll = null;
      target.gridView = null;
    }
  }
}
