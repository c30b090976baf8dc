/*
 * Binds the edit-button layout and the frame layout of the video-editing holder by id, and returns
 * an unbinder that later sets both fields back to null. findRequiredView fails when an id is
 * absent from the source view, and castView fails when the view's type does not fit the field.
 */
package com.ixbetia.eagle.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class AlbumAdapter$VideoEditingHolder$$ViewBinder<T extends AlbumAdapter.VideoEditingHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    VideoEditingHolderUnbinder<T> unbinder = createUnbinder(target);
    target.btn_video_editing = finder.castView(finder.findRequiredView(source, R.id.layout_button, "field 'btn_video_editing'"), R.id.layout_button, "field 'btn_video_editing'");
    target.framelayout = finder.castView(finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'"), R.id.framelayout, "field 'framelayout'");
    return unbinder;
  }

  protected VideoEditingHolderUnbinder<T> createUnbinder(T target) {
    return new VideoEditingHolderUnbinder<>(target);
  }

  public static class VideoEditingHolderUnbinder<T extends AlbumAdapter.VideoEditingHolder> implements Unbinder {
    private T target;

    protected VideoEditingHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      // Clearing the reference only after the fields are nulled makes any later unbind throw
      // above, and stops the unbinder from keeping the holder alive.
      this.target = null;
    }

    protected void unbind(T target) {
      target.btn_video_editing = null;
      target.framelayout = null;
    }
  }
}
