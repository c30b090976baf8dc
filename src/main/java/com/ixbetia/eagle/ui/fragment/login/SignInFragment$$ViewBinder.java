/*
 * Connects a SignInFragment to the views of its inflated layout. bind looks up each required view
 * by id, casts it into the fragment's matching field, and wires six click listeners that call the
 * fragment's handler methods. It returns an InnerUnbinder that keeps the six clickable views, so a
 * single later unbind call can detach their listeners and null the fragment's view fields. bind
 * must run before unbind, and unbind may be called only once per binding.
 */
package com.ixbetia.eagle.ui.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

// Generated code from Butter Knife. Do not modify!
public class SignInFragment$$ViewBinder<T extends com.ixbetia.eagle.ui.fragment.login.SignInFragment> implements ViewBinder<T> {
  /**
   * Each lookup passes a description that appears in the failure if the id is not found in source.
   * The same local variable is reused for every view, so each clickable view is saved into the
   * unbinder right after it is found, before the variable moves on.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.layout_top_bar, "field 'mLayoutTopBar'");
    target.mLayoutTopBar = (RelativeLayout) finder.castView(view, R.id.layout_top_bar, "field 'mLayoutTopBar'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_top_bar_left, "field 'mIvBack'");
    unbinder.backView = view;
    // The debouncing listener filters rapid repeated taps before doClick forwards the tap to the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_top_bar_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_eimal_address, "field 'mEtEmail'");
    target.mEtEmail = (EditText) finder.castView(view, R.id.tv_eimal_address, "field 'mEtEmail'");
    view = finder.findRequiredView(source, R.id.tv_pwssword, "field 'mEtPassword'");
    target.mEtPassword = (EditText) finder.castView(view, R.id.tv_pwssword, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'mTvForget' and method 'onForgetClick'");
    target.mTvForget = (TextView) finder.castView(view, R.id.tv_forget, "field 'mTvForget'");
    unbinder.forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat'");
    target.mIvWechat = (ImageView) finder.castView(view, R.id.iv_wechat, "field 'mIvWechat'");
    view = finder.findRequiredView(source, R.id.rl_wechat, "field 'mLayoutWechat' and method 'onWeChatClick'");
    target.mLayoutWechat = (RelativeLayout) finder.castView(view, R.id.rl_wechat, "field 'mLayoutWechat'");
    unbinder.wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeChatClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_eimal, "field 'mTvEmail' and method 'onEmailClick'");
    target.mTvEmail = (TextView) finder.castView(view, R.id.tv_eimal, "field 'mTvEmail'");
    unbinder.emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClick();
      }
    });
    // The sign-up button and the Facebook row get only a listener and no fragment field, so the
    // unbinder's reference is the only way unbind can reach them.
    view = finder.findRequiredView(source, R.id.btn_signup, "method 'onSignUpClick'");
    unbinder.signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_facebook, "method 'onFaceBookClick'");
    unbinder.facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceBookClick();
      }
    });
    return unbinder;
  }

  /**
   * This factory is protected so a subclass of this binder can return its own InnerUnbinder
   * subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  public static class InnerUnbinder<T extends com.ixbetia.eagle.ui.fragment.login.SignInFragment> implements Unbinder {
    /**
     * These are the views whose listeners must be cleared on unbind. They are package-visible so
     * bind can fill them after construction.
     */
    View backView;

    View forgetView;

    View wechatView;

    View emailView;

    View signUpView;

    View facebookView;

    /**
     * This becomes null after the first unbind, and that null is what makes a second unbind throw.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(this.target);
      this.target = null;
    }

    /**
     * Listeners are cleared through the stored views rather than the fragment fields, so the
     * result does not depend on which fields are nulled first. Every stored view must be non-null,
     * which holds after a completed bind.
     */
    protected void unbind(T target) {
      target.mLayoutTopBar = null;
      backView.setOnClickListener(null);
      target.mIvBack = null;
      target.mTvTitle = null;
      target.mEtEmail = null;
      target.mEtPassword = null;
      forgetView.setOnClickListener(null);
      target.mTvForget = null;
      target.mIvWechat = null;
      wechatView.setOnClickListener(null);
      target.mLayoutWechat = null;
      emailView.setOnClickListener(null);
      target.mTvEmail = null;
      signUpView.setOnClickListener(null);
      facebookView.setOnClickListener(null);
    }
  }
}
