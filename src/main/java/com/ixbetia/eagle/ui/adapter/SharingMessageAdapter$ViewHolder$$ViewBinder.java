/*
 * Binds the six views of a sharing-message row to SharingMessageAdapter.ViewHolder: a
 * CircleImageView for the avatar, four TextViews and an ImageView. bind finds each view by id in
 * the source, casts it to the field's type and assigns it, then returns a ViewHolderUnbinder. That
 * unbinder holds the holder until one unbind call nulls all six fields, and a second call throws.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meg7.widget.CircleImageView;
import com.ixbetia.eagle.R;

public class SharingMessageAdapter$ViewHolder$$ViewBinder<T extends SharingMessageAdapter.ViewHolder> implements ViewBinder<T> {

  public Unbinder bind(Finder finder, T target, Object source) {
    SharingMessageAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder unbinder = this.createUnbinder(target);
    View view;
    // castView checks the found view against the field's declared type, here CircleImageView, so a
    // layout that uses a different view class fails at bind time.
    view = finder.findRequiredView(source, R.id.civ_left_pic, "field \'civ_left_pic\'");
    target.civ_left_pic = (CircleImageView)finder.castView(view, R.id.civ_left_pic, "field \'civ_left_pic\'");
    view = finder.findRequiredView(source, R.id.ftv_name, "field \'ftv_name\'");
    target.ftv_name = (TextView)finder.castView(view, R.id.ftv_name, "field \'ftv_name\'");
    view = finder.findRequiredView(source, R.id.ftv_time, "field \'ftv_time\'");
    target.ftv_time = (TextView)finder.castView(view, R.id.ftv_time, "field \'ftv_time\'");
    view = finder.findRequiredView(source, R.id.ftv_type_string, "field \'ftv_type_string\'");
    target.ftv_type_string = (TextView)finder.castView(view, R.id.ftv_type_string, "field \'ftv_type_string\'");
    view = finder.findRequiredView(source, R.id.ftv_content, "field \'ftv_content\'");
    target.ftv_content = (TextView)finder.castView(view, R.id.ftv_content, "field \'ftv_content\'");
    // Cast to ImageView, not TextView, to match the iv_sharing_img field.
    view = finder.findRequiredView(source, R.id.iv_sharing_img, "field \'iv_sharing_img\'");
    target.iv_sharing_img = (ImageView)finder.castView(view, R.id.iv_sharing_img, "field \'iv_sharing_img\'");
    return unbinder;
  }

  /**
   * Protected factory; subclasses can return a different unbinder without changing bind.
   */
  protected SharingMessageAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder<T> createUnbinder(T target) {
    return new SharingMessageAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder<>(target);
  }

  public static class ViewHolderUnbinder<T extends SharingMessageAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Null once unbind has run, so repeated unbinds are refused.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.releaseViews(this.target);
        // Cleared only after releaseViews has used it.
        this.target = null;
      }
    }

    /**
     * Must list the same six fields that bind assigns.
     */
    protected void releaseViews(T target) {
      target.civ_left_pic = null;
      target.ftv_name = null;
      target.ftv_time = null;
      target.ftv_type_string = null;
      target.ftv_content = null;
      target.iv_sharing_img = null;
    }
  }
}
