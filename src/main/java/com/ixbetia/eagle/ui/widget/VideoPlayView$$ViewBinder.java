/*
 * Looks up each required child of a VideoPlayView by resource id, casts it where needed and stores
 * it in the view's fields, and routes seven clickable children to the view's onViewClick. The
 * returned ViewBinding keeps its own references to those seven clickable views, so that unbind can
 * detach their listeners and null the target's fields. Each ViewBinding can be unbound once, and
 * it stops referring to the target after that.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class VideoPlayView$$ViewBinder<T extends VideoPlayView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The binding is created before any lookup so that each clickable view can be recorded in it
    // as soon as its listener is attached.
    VideoPlayView$$ViewBinder.ViewBinding<T> viewBinding = createBinding(target);
    View view;
    // findRequiredView fails when the layout has no view with this id, and the quoted description
    // names the field in that failure message, so a renamed id breaks binding at once rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.video_view, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.video_controller, "field 'mVideoController'");
    target.mVideoController = finder.castView(view, R.id.video_controller, "field 'mVideoController'");
    view = finder.findRequiredView(source, R.id.pause_image, "field 'mPauseView'");
    target.mPauseView = finder.castView(view, R.id.pause_image, "field 'mPauseView'");
    view = finder.findRequiredView(source, R.id.layout_edit_view, "field 'mLayoutEditView'");
    target.mLayoutEditView = finder.castView(view, R.id.layout_edit_view, "field 'mLayoutEditView'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    // The tag layout and the divider line are stored without castView because their target fields
    // are declared as plain View.
    view = finder.findRequiredView(source, R.id.layout_tag, "field 'mLayoutTag' and method 'onViewClick'");
    target.mLayoutTag = view;
    viewBinding.layoutTagView = view;
    // The debouncing listener drops repeated taps that arrive while a click is still being
    // handled, so a quick double tap does not reach onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.line_tag_dividing, "field 'mDividingLine'");
    target.mDividingLine = view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClick'");
    target.mIvMore = finder.castView(view, R.id.iv_more, "field 'mIvMore'");
    viewBinding.moreButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'mIvMagic' and method 'onViewClick'");
    target.mIvMagic = finder.castView(view, R.id.iv_edit, "field 'mIvMagic'");
    viewBinding.editButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // The close, share, delete and container views have no field on the target, so the binding
    // holds the only reference needed to clear their listeners later.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    viewBinding.closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onViewClick'");
    viewBinding.shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_delete, "method 'onViewClick'");
    viewBinding.deleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.video_container, "method 'onViewClick'");
    viewBinding.containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // The caller keeps this Unbinder and must call unbind to release the views when the target is
    // torn down.
    return viewBinding;
  }

  /**
   * Subclasses can override this to supply their own ViewBinding subclass, for example one that
   * clears extra fields in unbindViews.
   */
  protected VideoPlayView$$ViewBinder.ViewBinding<T> createBinding(final T target) {
    return new VideoPlayView$$ViewBinder.ViewBinding<>(target);
  }

  /**
   * Holds the target and the seven clickable views until unbind, when it clears their listeners
   * and the target's bound fields.
   */
  public static class ViewBinding<T extends VideoPlayView> implements Unbinder {
    private T target;

    View layoutTagView;

    View moreButton;

    View editButton;

    View closeButton;

    View shareButton;

    View deleteButton;

    View containerView;

    protected ViewBinding(final T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because target is nulled after the first, and nulling it also stops
      // the binding from keeping the view alive.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    /**
     * Nulls every bound field of the target and removes the click listener from each of the seven
     * clickable views, including the four that have no field.
     */
    protected void unbindViews(final T target) {
      target.mVideoView = null;

      target.mVideoController = null;

      target.mPauseView = null;

      target.mLayoutEditView = null;

      target.mTvDelete = null;

      target.mIvImage = null;

      layoutTagView.setOnClickListener(null);
      target.mLayoutTag = null;

      target.mDividingLine = null;

      moreButton.setOnClickListener(null);
      target.mIvMore = null;

      editButton.setOnClickListener(null);
      target.mIvMagic = null;

      closeButton.setOnClickListener(null);
      shareButton.setOnClickListener(null);
      deleteButton.setOnClickListener(null);
      containerView.setOnClickListener(null);
    }
  }
}
