/*
 * Binds the seven child views of a ZeppNowPostView into its package-private fields and clears them
 * again later. bind looks up each view by resource id through the Finder, casts it to the field's
 * type and assigns it. It returns an unbinder that it creates before any lookup, through
 * createUnbinder. Calling unbind on that object nulls the same seven fields and drops its
 * reference to the view, so it works only once.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meg7.widget.CircleImageView;
import com.ixbetia.eagle.R;

public class ZeppNowPostView$$ViewBinder<T extends ZeppNowPostView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only stores the target, so creating it first costs nothing. The field
    // description strings below are passed only for Butter Knife's error messages when an id is
    // missing or has the wrong view type.
    ViewUnbinder<T> unbinder = createUnbinder(target);

    target.civ_left_pic = finder.castView(finder.findRequiredView(source, R.id.civ_left_pic, "field 'civ_left_pic'"), R.id.civ_left_pic, "field 'civ_left_pic'");
    target.ftv_name = finder.castView(finder.findRequiredView(source, R.id.ftv_name, "field 'ftv_name'"), R.id.ftv_name, "field 'ftv_name'");
    target.ftv_time = finder.castView(finder.findRequiredView(source, R.id.ftv_time, "field 'ftv_time'"), R.id.ftv_time, "field 'ftv_time'");
    target.iv_like = finder.castView(finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'"), R.id.iv_like, "field 'iv_like'");
    target.tv_like_count = finder.castView(finder.findRequiredView(source, R.id.tv_like_count, "field 'tv_like_count'"), R.id.tv_like_count, "field 'tv_like_count'");
    target.ftv_content = finder.castView(finder.findRequiredView(source, R.id.ftv_content, "field 'ftv_content'"), R.id.ftv_content, "field 'ftv_content'");
    target.iv_sharing_img = finder.castView(finder.findRequiredView(source, R.id.iv_sharing_img, "field 'iv_sharing_img'"), R.id.iv_sharing_img, "field 'iv_sharing_img'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return a ViewUnbinder subclass whose unbind(T) also clears
   * their own extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  public static class ViewUnbinder<T extends ZeppNowPostView> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is nulled after the first successful unbind, so a second call fails here
      // instead of clearing fields of a view that may have been bound again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);
      this.target = null;
    }

    /**
     * Clears the same seven fields that bind assigned, so the view no longer holds its children
     * through them.
     */
    protected void unbind(T target) {
      target.civ_left_pic = null;
      target.ftv_name = null;
      target.ftv_time = null;
      target.iv_like = null;
      target.tv_like_count = null;
      target.ftv_content = null;
      target.iv_sharing_img = null;
    }
  }
}
