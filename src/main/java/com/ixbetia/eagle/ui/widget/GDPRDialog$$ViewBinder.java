/*
 * Binds GDPRDialog's terms checkbox, accept button, terms text and checkbox frame to its fields,
 * and routes clicks on the accept and logout buttons to onClickAccept and onClickLogout through
 * debounced listeners. The unbinder keeps both clickable views, so unbind can detach their
 * listeners as well as null the fields. The logout button has no field, so the unbinder's
 * reference is the only way to reach it later.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontButton;
import com.ixbetia.z3a.common.view.FontTextView;

public class GDPRDialog$$ViewBinder<T extends GDPRDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    GDPRDialogUnbinder<T> unbinder = createUnbinder(target);
    target.mCheckTerms = finder.castView(finder.<View>findRequiredView(source, R.id.iv_check_terms, "field 'mCheckTerms'"), R.id.iv_check_terms, "field 'mCheckTerms'");
    View view;
    // The accept button is looked up once and used both as a field and as a click target, and the
    // message names both uses for the error raised if the id is missing.
    view = finder.<View>findRequiredView(source, R.id.btn_accept, "field 'mBtnAccept' and method 'onClickAccept'");
    target.mBtnAccept = finder.castView(view, R.id.btn_accept, "field 'mBtnAccept'");
    unbinder.acceptButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAccept();
      }
    });
    target.mTvTitleTerms = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title_terms, "field 'mTvTitleTerms'"), R.id.tv_title_terms, "field 'mTvTitleTerms'");
    target.mFlCheckTerms = finder.castView(finder.<View>findRequiredView(source, R.id.fl_check_terms, "field 'mFlCheckTerms'"), R.id.fl_check_terms, "field 'mFlCheckTerms'");
    // The logout view is bound only for its click, and no field on the dialog receives it.
    view = finder.<View>findRequiredView(source, R.id.btn_logout, "method 'onClickLogout'");
    unbinder.logoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLogout();
      }
    });
    return unbinder;
  }

  protected GDPRDialogUnbinder<T> createUnbinder(T target) {
    return new GDPRDialogUnbinder<>(target);
  }

  public static class GDPRDialogUnbinder<T extends GDPRDialog> implements Unbinder {
    private T target;

    View acceptButton;

    View logoutButton;

    protected GDPRDialogUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind is refused, because the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mCheckTerms = null;
      // Removing the listeners stops the buttons from holding the anonymous listeners, which
      // reference the dialog.
      acceptButton.setOnClickListener(null);
      target.mBtnAccept = null;
      target.mTvTitleTerms = null;
      target.mFlCheckTerms = null;
      logoutButton.setOnClickListener(null);
    }
  }
}
