/*
 * Binds AdvertisementActivity's back icon, five text fields and an image, plus two click handlers,
 * and returns an unbinder that undoes all of them. Each lookup is required, so a layout missing
 * any of these ids makes findRequiredView throw, using the quoted description to name the field or
 * method. Click listeners are DebouncingOnClickListener instances, which ignore repeated clicks
 * that arrive before the listener re-enables itself. The unbinder keeps both clickable views so
 * that clearReferences can detach their listeners as well as null the fields.
 */
package com.ixbetia.eagle.ui.activity.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

public class AdvertisementActivity$$ViewBinder<T extends AdvertisementActivity> implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    AdvertisementUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The back view is both a field and a click target; storing it here lets clearReferences
    // remove its listener later.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_improve, "field 'mTvImprove'");
    target.mTvImprove = finder.castView(view, R.id.tv_improve, "field 'mTvImprove'");
    view = finder.findRequiredView(source, R.id.tv_improve_desc, "field 'mTvImproveDesc'");
    target.mTvImproveDesc = finder.castView(view, R.id.tv_improve_desc, "field 'mTvImproveDesc'");
    view = finder.findRequiredView(source, R.id.tv_instant_3d_data, "field 'mTvInstant3dData'");
    target.mTvInstant3dData = finder.castView(view, R.id.tv_instant_3d_data, "field 'mTvInstant3dData'");
    view = finder.findRequiredView(source, R.id.tv_personalized, "field 'mTvPersonalized'");
    target.mTvPersonalized = finder.castView(view, R.id.tv_personalized, "field 'mTvPersonalized'");
    view = finder.findRequiredView(source, R.id.tv_track, "field 'mTvTrack'");
    target.mTvTrack = finder.castView(view, R.id.tv_track, "field 'mTvTrack'");
    view = finder.findRequiredView(source, R.id.iv_improve, "field 'mIvImprove'");
    target.mIvImprove = finder.castView(view, R.id.iv_improve, "field 'mIvImprove'");
    // The learn-more text is bound only for its click and has no field on the activity, so the
    // unbinder is the only holder of this view.
    view = finder.findRequiredView(source, R.id.tv_lean_more, "method 'onLeanMoreClick'");
    unbinder.leanMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeanMoreClick();
      }
    });
    return unbinder;
  }

  protected AdvertisementUnbinder<T> createUnbinder(T target) {
    return new AdvertisementUnbinder<T>(target);
  }

  public static class AdvertisementUnbinder<T extends AdvertisementActivity> implements Unbinder {
    private T target;

    View backView;

    View leanMoreView;

    protected AdvertisementUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran; throwing here turns a second call into an
      // IllegalStateException instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearReferences(target);
      this.target = null;
    }

    protected void clearReferences(T target) {
      backView.setOnClickListener(null);
      target.mIvBack = null;
      target.mTvImprove = null;
      target.mTvImproveDesc = null;
      target.mTvInstant3dData = null;
      target.mTvPersonalized = null;
      target.mTvTrack = null;
      target.mIvImprove = null;
      leanMoreView.setOnClickListener(null);
    }
  }
}
