/*
 * Binds CaptureButtonFragment to its layout. bind looks up three required views, casts each one
 * into the target's CircleScoreView fields, and sends every click from the three to the single
 * onViewClick method. The returned CaptureButtonBindings keeps the raw views so that unbind can
 * later detach the listeners and null the fields. unbind works only once.
 */
package com.ixbetia.eagle.ui.fragment.round;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class CaptureButtonFragment$$ViewBinder<T extends CaptureButtonFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createBindings is protected, so a subclass can return its own bindings subclass before any
    // view lookup happens.
    CaptureButtonBindings<T> bindings = createBindings(target);
    View view;
    // findRequiredView fails with this description if the id is absent, so a layout missing any of
    // the three ids fails at bind time.
    view = finder.findRequiredView(source, R.id.csv_leftview, "field 'mLeftView' and method 'onViewClick'");
    target.mLeftView = finder.castView(view, R.id.csv_leftview, "field 'mLeftView'");
    bindings.leftView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_action_btn, "field 'mActionButton' and method 'onViewClick'");
    target.mActionButton = finder.castView(view, R.id.view_action_btn, "field 'mActionButton'");
    // The views are kept in the bindings because unbind needs them to remove the listeners after
    // the target's fields are nulled.
    bindings.actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.csv_rightview, "field 'mRightView' and method 'onViewClick'");
    target.mRightView = finder.castView(view, R.id.csv_rightview, "field 'mRightView'");
    bindings.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    return bindings;
  }

  protected CaptureButtonBindings<T> createBindings(T target) {
    return new CaptureButtonBindings<>(target);
  }

  public static class CaptureButtonBindings<T extends CaptureButtonFragment> implements Unbinder {
    View leftView;

    View actionView;

    View rightView;

    private T target;

    protected CaptureButtonBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is nulled after clearing, so a second unbind call throws here instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears each click listener and then the matching field, so neither the views nor the
     * bindings keep calling into the fragment.
     */
    protected void unbind(T target) {
      leftView.setOnClickListener(null);
      target.mLeftView = null;
      actionView.setOnClickListener(null);
      target.mActionButton = null;
      rightView.setOnClickListener(null);
      target.mRightView = null;
    }
  }
}
