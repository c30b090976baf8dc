/*
 * Binds the reset password screen's top bar layout, back icon, title and email field into the
 * fragment, and wires the back icon and submit button to the fragment's click methods through
 * debouncing listeners. bindViews keeps both clickable views on the unbinder because clearViews
 * must remove their listeners later. The submit button has no field of its own. unbind clears the
 * fields and listeners once and then drops the target, so a second call throws.
 */
package com.ixbetia.eagle.ui.fragment.profile;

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

public class ResetPasswordFragment$$ViewBinder<T extends ResetPasswordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    ResetPasswordViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.layout_top_bar, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout_top_bar, "field 'mLayout'");
    // One lookup serves both the mIvBack field and the onBackClick listener, which is why its
    // message names both.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvBack'");
    unbinder.backView = view;
    // Clicks on the back icon reach the fragment's onBackClick through ButterKnife's debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_top_bar_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_eimal_address, "field 'mEtEmail'");
    target.mEtEmail = finder.castView(view, R.id.tv_eimal_address, "field 'mEtEmail'");
    // The submit button is looked up only to attach its click listener and is never stored on the
    // fragment.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    return unbinder;
  }

  protected ResetPasswordViewUnbinder<T> createUnbinder(T target) {
    return new ResetPasswordViewUnbinder<>(target);
  }

  /**
   * Unbinder that clears the fragment's bound views and click listeners.
   */
  public static class ResetPasswordViewUnbinder<T extends ResetPasswordFragment> implements Unbinder {
    View backView;

    View submitView;

    private T target;

    protected ResetPasswordViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mLayout = null;

      // The anonymous listener holds the target, so removing it keeps the view from holding on to
      // the fragment after unbind.
      backView.setOnClickListener(null);
      target.mIvBack = null;
      target.mTvTitle = null;
      target.mEtEmail = null;

      submitView.setOnClickListener(null);
    }
  }
}
