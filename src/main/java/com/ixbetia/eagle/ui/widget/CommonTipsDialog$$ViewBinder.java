/*
 * Binds the tips dialog's view fields to views found by id in the source and routes the continue
 * button's clicks to the dialog's onOkayClick. It returns an unbinder that clears those fields
 * again. bind resolves each id with findRequiredView, type-checks it with castView, and stores the
 * button view on the unbinder so unbind can detach its listener. createUnbinder is the hook that
 * supplies the unbinder, so a subclass can return its own. An unbinder works only once.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class CommonTipsDialog$$ViewBinder<T extends CommonTipsDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so the button view can be recorded on it before bind returns.
    TipsDialogUnbinder<T> unbinder = createUnbinder(target);
    target.mIvTriangle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_top_triangle,
        "field 'mIvTriangle'"), R.id.iv_top_triangle, "field 'mIvTriangle'");
    target.mLayoutRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_dialog_root,
        "field 'mLayoutRoot'"), R.id.layout_dialog_root, "field 'mLayoutRoot'");
    target.mIvBottomTriangle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bottom_triangle,
        "field 'mIvBottomTriangle'"), R.id.iv_bottom_triangle, "field 'mIvBottomTriangle'");
    target.mTvDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'"),
        R.id.tv_desc, "field 'mTvDesc'");
    // The button is looked up once, and that same view is cast into the field and given the
    // listener. The description names both the field and the method, so a missing-id error points
    // at both uses.
    View view = (View) finder.findRequiredView(source, R.id.btn_continue,
        "field 'mBtnContinue' and method 'onOkayClick'");
    target.mBtnContinue = (Button) finder.castView(view, R.id.btn_continue, "field 'mBtnContinue'");
    unbinder.continueView = view;
    // The debouncing listener filters rapid repeat clicks before it forwards one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOkayClick();
      }
    });
    return unbinder;
  }

  protected TipsDialogUnbinder<T> createUnbinder(T target) {
    return new TipsDialogUnbinder<>(target);
  }

  public static class TipsDialogUnbinder<T extends CommonTipsDialog> implements Unbinder {
    private T target;

    View continueView;

    protected TipsDialogUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first call, so a second unbind fails here instead of touching a
      // cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvTriangle = null;
      target.mLayoutRoot = null;
      target.mIvBottomTriangle = null;
      target.mTvDesc = null;

      // Removes the listener set in bind, which holds a reference to the dialog.
      continueView.setOnClickListener(null);
      target.mBtnContinue = null;
    }
  }
}
