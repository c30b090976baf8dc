/*
 * Wires the tip screen's views into fields of a GamePlayTipActivity and routes clicks on four of
 * them to its handlers. createBinding looks up each view in the source by resource id, casts it
 * and stores it on the target. For each clickable view it also keeps the view on a Binding and
 * attaches a debouncing listener. The returned Binding is the teardown handle: unbind clears those
 * listeners, nulls every field that was set, and may run only once.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class GamePlayTipActivity$$ViewBinder<T extends GamePlayTipActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return createBinding(finder, target, source);
  }

  /**
   * Every lookup is required, so a layout missing any of these ids makes the finder throw instead
   * of leaving a field null. The description string names the field and method for that error
   * message.
   */
  public Unbinder createBinding(Finder finder, final T target, Object source) {
    Binding<T> binding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onNextClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    // The view is kept on the binding so unbind can remove this listener even after the target's
    // field has been cleared.
    binding.viewNext = view;
    // The debouncing listener collapses taps that arrive in quick succession, so a double tap
    // reaches onNextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bth_dont_show, "field 'mBtnDontShow' and method 'onDontShowClick'");
    target.mBtnDontShow = finder.castView(view, R.id.bth_dont_show, "field 'mBtnDontShow'");
    binding.viewDontShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDontShowClick();
      }
    });
    target.mVideoView = finder.castView(finder.findRequiredView(source, R.id.videoview, "field 'mVideoView'"), R.id.videoview, "field 'mVideoView'");
    target.mIvVideoImage = finder.castView(finder.findRequiredView(source, R.id.iv_video_image, "field 'mIvVideoImage'"), R.id.iv_video_image, "field 'mIvVideoImage'");
    view = finder.findRequiredView(source, R.id.iv_playVideo, "field 'mIvPlayVideo' and method 'onPlayVideoClick'");
    target.mIvPlayVideo = finder.castView(view, R.id.iv_playVideo, "field 'mIvPlayVideo'");
    binding.viewPlayVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayVideoClick();
      }
    });
    target.mLayoutVideo = finder.castView(finder.findRequiredView(source, R.id.layout_video, "field 'mLayoutVideo'"), R.id.layout_video, "field 'mLayoutVideo'");
    // This field is typed as a plain View, so no cast step is used.
    target.mLayoutPlayImage = finder.findRequiredView(source, R.id.layout_play_image, "field 'mLayoutPlayImage'");
    // The close icon has no field; only its click handler is bound, so the binding holds the only
    // reference to it.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    binding.viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    return binding;
  }

  /**
   * This factory is overridable, so a subclass binder can supply its own Binding.
   */
  protected Binding<T> createUnbinder(T target) {
    return new Binding<>(target);
  }

  /**
   * The view fields are package-visible so createBinding can fill them directly.
   */
  public static class Binding<T extends GamePlayTipActivity> implements Unbinder {
    View viewNext;

    View viewDontShow;

    View viewPlayVideo;

    View viewClose;

    private T target;

    protected Binding(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind fails here instead of clearing listeners twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the views saved on the binding, not through the target's
     * fields. viewClose has no matching field at all.
     */
    protected void unbindViews(T target) {
      viewNext.setOnClickListener(null);
      target.mBtnNext = null;
      viewDontShow.setOnClickListener(null);
      target.mBtnDontShow = null;
      target.mVideoView = null;
      target.mIvVideoImage = null;
      viewPlayVideo.setOnClickListener(null);
      target.mIvPlayVideo = null;
      target.mLayoutVideo = null;
      target.mLayoutPlayImage = null;
      viewClose.setOnClickListener(null);
    }
  }
}
