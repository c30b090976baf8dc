/*
 * Extends the login-home view binding to SubLoginActivity. Each entry point casts its target to T
 * and reaches the typed bindViews, which runs the parent binding first and then looks up the logo
 * image view. The holder it returns comes from createUnbinder, and that holder also clears the
 * logo field when the views are unbound.
 */
package com.ixbetia.eagle.ui.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixbetia.eagle.R;

public class SubLoginActivity$$ViewBinder<T extends SubLoginActivity> extends LoginHomeActivity$$ViewBinder {
  @Override
  public Unbinder bindViews(Finder finder, LoginHomeActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected LoginHomeActivity$$ViewBinder.LoginHomeViewHolder createHolder(LoginHomeActivity target) {
    return createUnbinder((T) target);
  }

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }
  public Unbinder bindViews(Finder finder, final T target, Object source) {
      // The cast needs super.bindViews to return the holder built by the createHolder override
      // below; a holder of the parent type would throw ClassCastException here.
      SubLoginViewUnbinder XViewHolder=(SubLoginViewUnbinder)super.bindViews(finder,target,source);
    target.mIvZeeLogo = finder.castView((View) finder.findRequiredView(source, R.id.iv_zee_logo, "field 'mIvZeeLogo'"), R.id.iv_zee_logo, "field 'mIvZeeLogo'");
    return XViewHolder;
  }

  protected SubLoginViewUnbinder<T> createUnbinder(T indicator) {
    return new SubLoginViewUnbinder<>(indicator);
  }

  public static class SubLoginViewUnbinder<T extends SubLoginActivity> extends LoginHomeViewHolder<T> {

    protected SubLoginViewUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      super.unbindViews(target);
      target.mIvZeeLogo = null;
    }
  }
}
