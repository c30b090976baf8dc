/*
 * Binds the login home screen's ten views into the activity's fields and routes the login and
 * sign-up button clicks to onLoginClick and onSignUpClick. bindViews finds each id in source,
 * casts the view to the field's declared type and assigns it. The two clickable views are also
 * stored on the returned holder. Calling unbind on that holder nulls every field and removes both
 * click listeners, and a second call throws.
 */
package com.ixbetia.eagle.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontButton;
import com.ixbetia.z3a.common.view.FontTextView;

public class LoginHomeActivity$$ViewBinder<T extends com.ixbetia.eagle.ui.activity.login.LoginHomeActivity>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * If any of the ten ids is missing from source, findRequiredView fails with the quoted field
   * description. So the layout each subclass returns from getLayoutId must contain them all.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    LoginHomeViewHolder viewHolder = createHolder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_login, "field 'mLayoutLogin'");
    target.mLayoutLogin = finder.castView(view, R.id.ll_login, "field 'mLayoutLogin'");
    view = finder.findRequiredView(source, R.id.ll_signup, "field 'mLayoutSignup'");
    target.mLayoutSignup = finder.castView(view, R.id.ll_signup, "field 'mLayoutSignup'");
    view = finder.findRequiredView(source, R.id.ll_reset_password, "field 'mLayoutResetPassword'");
    target.mLayoutResetPassword = finder.castView(view, R.id.ll_reset_password, "field 'mLayoutResetPassword'");
    view = finder.findRequiredView(source, R.id.iv_check_terms, "field 'mIvCheckBoxTerms'");
    target.mIvCheckBoxTerms = finder.castView(view, R.id.iv_check_terms, "field 'mIvCheckBoxTerms'");
    view = finder.findRequiredView(source, R.id.tv_title_terms, "field 'mTvTerms'");
    target.mTvTerms = finder.castView(view, R.id.tv_title_terms, "field 'mTvTerms'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onLoginClick'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    viewHolder.loginButton = view;
    // Debounced, so a fast second tap is dropped and onLoginClick does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_signup, "field 'mBtnSignUp' and method 'onSignUpClick'");
    target.mBtnSignUp = finder.castView(view, R.id.btn_signup, "field 'mBtnSignUp'");
    viewHolder.signUpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSignUpClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_background, "field 'mIvBackground'");
    target.mIvBackground = finder.castView(view, R.id.iv_background, "field 'mIvBackground'");
    // layout_login_button is bound to mButtonLogin, a RelativeLayout. It is separate from the
    // FontButton bound from btn_login to mBtnLogin.
    view = finder.findRequiredView(source, R.id.layout_login_button, "field 'mButtonLogin'");
    target.mButtonLogin = finder.castView(view, R.id.layout_login_button, "field 'mButtonLogin'");
    // No listener is set on mFlCheckTerms here; LoginHomeActivity sets its click handler itself.
    view = finder.findRequiredView(source, R.id.fl_check_terms, "field 'mFlCheckTerms'");
    target.mFlCheckTerms = finder.castView(view, R.id.fl_check_terms, "field 'mFlCheckTerms'");
    return viewHolder;
  }

  protected LoginHomeViewHolder<T> createHolder(T target) {
    return new LoginHomeViewHolder<T>(target);
  }

  public static class LoginHomeViewHolder<T extends LoginHomeActivity> implements Unbinder {
    private T target;

    /**
     * Kept so unbindViews can remove the listener set in bindViews; the matching field on target
     * is nulled separately.
     */
    View loginButton;

    View signUpButton;

    protected LoginHomeViewHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding again is rejected once target has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.mLayoutLogin = null;
      target.mLayoutSignup = null;
      target.mLayoutResetPassword = null;
      target.mIvCheckBoxTerms = null;
      target.mTvTerms = null;
      // Listeners are removed through the held views, because the target fields are nulled right
      // after.
      loginButton.setOnClickListener(null);
      target.mBtnLogin = null;
      signUpButton.setOnClickListener(null);
      target.mBtnSignUp = null;
      target.mIvBackground = null;
      target.mButtonLogin = null;
      target.mFlCheckTerms = null;
    }
  }
}
