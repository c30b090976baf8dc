/*
 * Connects eight views, three images and five texts, to SensorIIHelp3Fragment. bind resolves each
 * id through the Finder and casts it to the field's type, and the returned Bindings nulls all
 * eight on unbind. All eight lookups are required, so the source layout must contain every id,
 * even for views the fragment later hides.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class SensorIIHelp3Fragment$$ViewBinder<T extends SensorIIHelp3Fragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Bindings<T> unbinder = createUnbinder(target);
    View view;
    // Lookups run in sequence, so the first absent id ends binding with an exception, leaving
    // earlier fields assigned and later ones untouched.
    view = finder.findRequiredView(source, R.id.iv_sleeve_mount, "field 'mIvSleeveMount'");
    target.mIvSleeveMount = finder.castView(view, R.id.iv_sleeve_mount, "field 'mIvSleeveMount'");
    view = finder.findRequiredView(source, R.id.tv_clip_title, "field 'tv_clip_title'");
    target.tv_clip_title = finder.castView(view, R.id.tv_clip_title, "field 'tv_clip_title'");
    view = finder.findRequiredView(source, R.id.tv_clip_tip, "field 'tv_clip_tip'");
    target.tv_clip_tip = finder.castView(view, R.id.tv_clip_tip, "field 'tv_clip_tip'");
    view = finder.findRequiredView(source, R.id.iv_clip_mount, "field 'mIvClipMount'");
    target.mIvClipMount = finder.castView(view, R.id.iv_clip_mount, "field 'mIvClipMount'");
    view = finder.findRequiredView(source, R.id.tv_sleeve_title, "field 'tv_sleeve_title'");
    target.tv_sleeve_title = finder.castView(view, R.id.tv_sleeve_title, "field 'tv_sleeve_title'");
    view = finder.findRequiredView(source, R.id.tv_sleeve_tip, "field 'tv_sleeve_tip'");
    target.tv_sleeve_tip = finder.castView(view, R.id.tv_sleeve_tip, "field 'tv_sleeve_tip'");
    view = finder.findRequiredView(source, R.id.iv_clip_mount_hip, "field 'iv_clip_mount_hip'");
    target.iv_clip_mount_hip = finder.castView(view, R.id.iv_clip_mount_hip, "field 'iv_clip_mount_hip'");
    view = finder.findRequiredView(source, R.id.tv_apply_clip_title, "field 'tv_apply_clip_title'");
    target.tv_apply_clip_title = finder.castView(view, R.id.tv_apply_clip_title, "field 'tv_apply_clip_title'");
    return unbinder;
  }

  protected Bindings<T> createUnbinder(T target) {
    return new Bindings<T>(target);
  }

  /** Unbinder that holds the target and clears its bound views. */
  public static class Bindings<T extends SensorIIHelp3Fragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks these bindings as already
     * released.
     */
    private T target;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // Turns a second unbind into an IllegalStateException with a clear message instead of a
      // NullPointerException inside releaseViews.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Must list the same eight fields that bind assigns; any field left out here would keep its
     * view after unbind.
     */
    protected void releaseViews(T target) {
      target.mIvSleeveMount = null;
      target.tv_clip_title = null;
      target.tv_clip_tip = null;
      target.mIvClipMount = null;
      target.tv_sleeve_title = null;
      target.tv_sleeve_tip = null;
      target.iv_clip_mount_hip = null;
      target.tv_apply_clip_title = null;
    }
  }
}
