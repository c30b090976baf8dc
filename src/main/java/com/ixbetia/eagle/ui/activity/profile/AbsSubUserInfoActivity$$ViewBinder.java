/*
 * Binds the sub-user account views on top of AccountInfoActivity's binding. The typed bindViews
 * runs the parent binding first, then finds the email field, the save button, the top-bar images
 * and the user icon, and wires the top-left image. Each bindViews, bind and createUnbinder
 * overload casts its target to T and forwards, so calls made through any ancestor type reach this
 * binding and this holder. The holder keeps the top-left view so that unbind can detach its
 * listener.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixbetia.eagle.R;

public class AbsSubUserInfoActivity$$ViewBinder<T extends AbsSubUserInfoActivity> extends AccountInfoActivity$$ViewBinder {
  @Override
  public Unbinder bindViews(Finder finder, AccountInfoActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  public Unbinder bindViews(Finder finder, BaseAccountActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected AccountInfoViewUnbinder createUnbinder(AccountInfoActivity target) {
    return createUnbinder((T) target);
  }

  @Override
  protected BaseAccountViewUnbinder createUnbinder(BaseAccountActivity target) {
    return createUnbinder((T) target);
  }

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    AbsSubUserInfoViewUnbinder XViewHolder=(AbsSubUserInfoViewUnbinder)super.bindViews(finder,target,source);
    target.mEmail = finder.castView((View) finder.findRequiredView(source, R.id.tv_email, "field 'mEmail'"), R.id.tv_email, "field 'mEmail'");
    target.btn_done = finder.castView((View) finder.findRequiredView(source, R.id.btn_done, "field 'btn_done'"), R.id.btn_done, "field 'btn_done'");
    View view;
    // The parent binding also gives this same iv_top_bar_left view a listener. setOnClickListener
    // keeps only the last one, so this listener, which is set later, is the one that runs.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'iv_top_bar_left', method 'onTopBackClick', and method 'onBackClick'");
    target.iv_top_bar_left = finder.castView(view, R.id.iv_top_bar_left, "field 'iv_top_bar_left'");
    XViewHolder.topBarLeftView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // On each debounced click both handlers run, in this order.
        target.onTopBackClick();
        target.onBackClick();
      }
    });
    target.iv_top_bar_right = finder.castView((View) finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'iv_top_bar_right'"), R.id.iv_top_bar_right, "field 'iv_top_bar_right'");
    // AbsSubUserInfoActivity declares its own mUserIcon, which hides the parent's field. The
    // parent binding and this line therefore each fill one of the two fields from the same view.
    target.mUserIcon = finder.castView((View) finder.findRequiredView(source, R.id.civ_user_icon, "field 'mUserIcon'"), R.id.civ_user_icon, "field 'mUserIcon'");
    return XViewHolder;
  }

  protected AbsSubUserInfoViewUnbinder<T> createUnbinder(T indicator) {
      return new AbsSubUserInfoViewUnbinder<>(indicator);
  }

  public static class AbsSubUserInfoViewUnbinder<T extends AbsSubUserInfoActivity> extends AccountInfoViewUnbinder<T> {
    View topBarLeftView;

    protected AbsSubUserInfoViewUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.mEmail = null;
      target.btn_done = null;
      topBarLeftView.setOnClickListener(null);
      target.iv_top_bar_left = null;
      target.iv_top_bar_right = null;
      target.mUserIcon = null;
    }
  }
}
