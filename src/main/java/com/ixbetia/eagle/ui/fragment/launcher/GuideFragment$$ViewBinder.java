/*
 * Wires the views of a GuideFragment's inflated layout into its fields, and clears them again.
 * bind looks up each required view by id, casts it to the field's type and stores it on the
 * target, then returns a Bindings object. Calling unbind on that object nulls the same five fields
 * and drops its own reference to the target, so it works only once.
 */
package com.ixbetia.eagle.ui.fragment.launcher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The Bindings object is made before any lookup and returned at the end. Nothing here catches
    // what findRequiredView throws, so a view missing from the layout makes bind fail.
    Bindings<T> unbinder = createBindings(target);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'mIvPicture'");
    target.mIvPicture = finder.castView(view, R.id.iv_picture, "field 'mIvPicture'");
    view = finder.findRequiredView(source, R.id.layout_pic_text, "field 'mLayoutPicText'");
    target.mLayoutPicText = finder.castView(view, R.id.layout_pic_text, "field 'mLayoutPicText'");
    view = finder.findRequiredView(source, R.id.tv_pic_content1, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_pic_content1, "field 'mTvContent'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass can return its own Bindings subclass.
   */
  protected Bindings<T> createBindings(T target) {
    return new Bindings<>(target);
  }

  public static class Bindings<T extends GuideFragment> implements Unbinder {
    private T target;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // The first unbind nulls target, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.mTvTitle = null;
      target.mTvDesc = null;
      target.mIvPicture = null;
      target.mLayoutPicText = null;
      target.mTvContent = null;
    }
  }
}
