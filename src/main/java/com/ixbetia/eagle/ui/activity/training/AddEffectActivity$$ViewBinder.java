/*
 * Connects the screen's views to an AddEffectActivity and later disconnects them. bindViews looks
 * up each required view by ID in source, casts it to its field's type, assigns it to the target,
 * and attaches debounced click listeners to three of those views that call the target's handlers.
 * It records those three clickable views in a ViewUnbinder, whose unbind nulls every bound field,
 * removes those three listeners and then refuses to run a second time.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.frameplayer.FramePlayerView;

// Generated code from Butter Knife. Do not modify!
public class AddEffectActivity$$ViewBinder<T extends com.ixbetia.eagle.ui.activity.training.AddEffectActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * The unbinder is created first so that each clickable view can be stored in it as soon as it is
   * found. findRequiredView fails if the ID is missing from source, and the quoted text names the
   * field in that error.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mRecycleView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'"), R.id.recycle_view, "field 'mRecycleView'");
    target.review_video_playView = (FramePlayerView) finder.castView(finder.findRequiredView(source, R.id.review_video_playView, "field 'review_video_playView'"), R.id.review_video_playView, "field 'review_video_playView'");
    // A single lookup serves both the field and the click handler. The view is kept in the
    // unbinder because clearViews removes its listener after the target field has already been
    // nulled.
    view = finder.findRequiredView(source, R.id.iv_play_video, "field 'mIvPlayVideo' and method 'onPlayVideoClick'");
    target.mIvPlayVideo = (ImageView) finder.castView(view, R.id.iv_play_video, "field 'mIvPlayVideo'");
    unbinder.playButton = view;
    // The debouncing listener drops a rapid repeat tap, so a quick double tap reaches
    // onPlayVideoClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayVideoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onBackClick'");
    target.mIvLeft = (ImageView) finder.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'");
    unbinder.leftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'mIvRight' and method 'onShareClick'");
    target.mIvRight = (ImageView) finder.castView(view, R.id.iv_top_bar_right, "field 'mIvRight'");
    unbinder.rightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    target.mTvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
    // The container is kept as a plain View, so no cast is needed.
    target.mReviewVideoContainer = finder.findRequiredView(source, R.id.review_video_container, "field 'mReviewVideoContainer'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that tracks additional views.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  public static class ViewUnbinder<T extends com.ixbetia.eagle.ui.activity.training.AddEffectActivity> implements Unbinder {
    private T target;

    View playButton;

    View leftButton;

    View rightButton;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is nulled after the views are cleared, so a second unbind call throws instead of
     * touching views that have already been released.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored view references because the matching target fields
     * are set to null first.
     */
    protected void clearViews(T target) {
      target.mRecycleView = null;
      target.review_video_playView = null;
      target.mIvPlayVideo = null;
      playButton.setOnClickListener(null);
      target.mIvLeft = null;
      leftButton.setOnClickListener(null);
      target.mIvRight = null;
      rightButton.setOnClickListener(null);
      target.mTvTitle = null;
      target.mReviewVideoContainer = null;
    }
  }
}
