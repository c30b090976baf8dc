/*
 * Fills the three view fields of a content grid holder (a video image and two text views) with the
 * views that match their resource ids, and returns an unbinder that sets them back to null. Each
 * view must exist in source and is cast to its field's type. The unbinder clears its holder only
 * once.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class ContentGridRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends ContentGridRecyclerViewAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder keeps the target; a subclass can override createUnbinder to return its own
    // type.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.iv_video_pic, "field 'mIvVideoPic'");
    target.mIvVideoPic = finder.castView(view, R.id.iv_video_pic, "field 'mIvVideoPic'");
    view = finder.findRequiredView(source, R.id.ftv_title, "field 'mFtvTitle'");
    target.mFtvTitle = finder.castView(view, R.id.ftv_title, "field 'mFtvTitle'");
    view = finder.findRequiredView(source, R.id.ftv_content, "field 'mFtvContent'");
    target.mFtvContent = finder.castView(view, R.id.ftv_content, "field 'mFtvContent'");
    return unbinder;
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<>(target);
  }

  public static class ViewHolderUnbinder<T extends ContentGridRecyclerViewAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Calling unbind again throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      this.target = null;
    }

    /**
     * Must clear the same three fields that bind sets.
     */
    protected void clearBindings(T target) {
      target.mIvVideoPic = null;
      target.mFtvTitle = null;
      target.mFtvContent = null;
    }
  }
}
