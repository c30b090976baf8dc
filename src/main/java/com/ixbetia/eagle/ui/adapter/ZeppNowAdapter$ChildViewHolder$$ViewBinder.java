/*
 * Fills the post-view field of a ZeppNowAdapter.ChildViewHolder from its item view and returns an
 * unbinder that clears it again. bind only casts the target and hands off to bindViews, which
 * creates the unbinder, looks the view up by id and stores it on the holder.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.ZeppNowPostView;

public class ZeppNowAdapter$ChildViewHolder$$ViewBinder<T extends ZeppNowAdapter.ChildViewHolder> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // The quoted field name labels the error raised when the id is absent from the layout or the
    // view found is not a ZeppNowPostView.
    target.zepp_now_post_view = (ZeppNowPostView) finder.castView((View) finder.findRequiredView(source,
        R.id.zepp_now_post_view, "field 'zepp_now_post_view'"), R.id.zepp_now_post_view,
        "field 'zepp_now_post_view'");
    return unbinder;
  }

  /**
   * Overridable, so a subclass can return an unbinder whose unbind(T) also clears its own fields.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<>(target);
  }

  public static class ViewHolderUnbinder<T extends ZeppNowAdapter.ChildViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Works once: target is nulled after clearing, so a second call throws instead of touching a
      // released holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.zepp_now_post_view = null;
    }
  }
}
