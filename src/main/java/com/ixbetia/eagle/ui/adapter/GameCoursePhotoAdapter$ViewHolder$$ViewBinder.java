/*
 * Connects a GameCoursePhotoAdapter.ViewHolder to a photo item view. bind finds the required
 * empty_icon and icon views by id, casts them to ImageView and stores them in the holder. It
 * returns an unbinder that later nulls both fields. A second unbind throws IllegalStateException
 * because the first call cleared the target.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class GameCoursePhotoAdapter$ViewHolder$$ViewBinder<T extends GameCoursePhotoAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    target.empty_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.empty_icon,
        "field 'empty_icon'"), R.id.empty_icon, "field 'empty_icon'");
    target.icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon, "field 'icon'"),
        R.id.icon, "field 'icon'");
    return unbinder;
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<>(target);
  }

  public static class ViewHolderUnbinder<T extends GameCoursePhotoAdapter.ViewHolder> implements Unbinder {
    private T target; 

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }

    /**
     * Overridable hook; unbind calls it before dropping its target reference.
     */
    protected void unbindViews(T target) {
      target.empty_icon = null;
      target.icon = null;
    }
  }
}
