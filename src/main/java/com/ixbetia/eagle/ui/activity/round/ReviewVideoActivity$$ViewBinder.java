/*
 * Binds three views of the review-video layout into a ReviewVideoActivity and returns an Unbinder
 * that later clears them. bind hands off to bindViews, which creates the unbinder first, then
 * looks up each view by id, casts it to the field's type and assigns it. unbind may run only once,
 * and after it the unbinder drops its target.
 */
package com.ixbetia.eagle.ui.activity.round;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class ReviewVideoActivity$$ViewBinder<T extends ReviewVideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target,
       Object source) {
    ReviewVideoActivity$$ViewBinder.ReviewVideoActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so binding stops at
    // the first missing view. The string names the field in that failure.
    view = finder.findRequiredView(source, R.id.gv_gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gv_gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.review_video_playView, "field 'mPlayView'");
    target.mPlayView = finder.castView(view, R.id.review_video_playView, "field 'mPlayView'");
    view = finder.findRequiredView(source, R.id.layout_tag_user, "field 'mLayoutTagUser'");
    target.mLayoutTagUser = finder.castView(view, R.id.layout_tag_user, "field 'mLayoutTagUser'");
    return unbinder;
  }

  protected ReviewVideoActivityUnbinder<T> createUnbinder(
      T target) {
    return new ReviewVideoActivityUnbinder<>(target);
  }

  public static class ReviewVideoActivityUnbinder<T extends ReviewVideoActivity> implements Unbinder {
    private T target;

    protected ReviewVideoActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.mGridView = null;
      target.mPlayView = null;
      target.mLayoutTagUser = null;
    }
  }
}
