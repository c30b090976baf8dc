/*
 * Connects GameMapActivity's back icon, title and save text to the layout, and routes taps on the
 * two buttons to onClickLeft and onClickRight. The returned Bindings holds both clickable views so
 * unbind can remove their listeners and null the activity fields, which it allows only once.
 */
package com.ixbetia.eagle.ui.activity.game;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.AutofitTextView;
import com.ixbetia.z3a.common.view.FontTextView;

public class GameMapActivity$$ViewBinder<T extends GameMapActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinding(finder, (T) target, source);
  }

  public Unbinder createBinding(Finder finder, T target, Object source) {
    Bindings<T> viewBinding = createBindings(target);
    View view;
    // The quoted text names both the field and the click method for findRequiredView's error if
    // this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClickLeft'");
    target.ivTopBarLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'");
    viewBinding.leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'");
    target.tvTopBarTitle = finder.castView(view, R.id.tv_top_bar_title, "field 'tvTopBarTitle'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_right_tv, "field 'ivTopBarRightTv' and method 'onClickRight'");
    target.ivTopBarRightTv = finder.castView(view, R.id.iv_top_bar_right_tv, "field 'ivTopBarRightTv'");
    viewBinding.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRight();
      }
    });
    return viewBinding;
  }

  protected Bindings<T> createBindings(T target) {
    return new Bindings<T>(target);
  }

  /**
   * Its target reference marks whether the binding is still active; leftView and rightView exist
   * only so their listeners can be cleared.
   */
  public static class Bindings<T extends GameMapActivity> implements Unbinder {
    private T target;

    View leftView;

    View rightView;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws, because the first call nulled target.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(this.target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      // Listeners are removed before the fields are nulled, so the views no longer call into the
      // activity after unbind.
      leftView.setOnClickListener(null);
      target.ivTopBarLeft = null;

      target.tvTopBarTitle = null;

      rightView.setOnClickListener(null);
      target.ivTopBarRightTv = null;

    }
  }
}
