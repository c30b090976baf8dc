/*
 * Binds the three tab frames of a TabStyleWrapper from a layout source and routes a click on each
 * one to selectTab. bind looks up each view by id, stores it cast into the target's field, keeps
 * it in the unbinder, then attaches a debouncing click listener. The returned unbinder can be used
 * once: it removes the listeners and clears the target's frame fields.
 */
package com.ixbetia.eagle.ui.view_model.round;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class TabStyleWrapper$$ViewBinder<T extends TabStyleWrapper> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is protected so a subclass binder can return its own InnerUnbinder that
    // clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the source, and the description string
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.fl_tab1, "field 'mFlTab1'");
    target.mFlTab1 = finder.castView(view, R.id.fl_tab1, "field 'mFlTab1'");
    // The view is kept here so unbind can detach its listener after the target field has been
    // cleared.
    unbinder.tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTab(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_tab2, "field 'mFlTab2'");
    target.mFlTab2 = finder.castView(view, R.id.fl_tab2, "field 'mFlTab2'");
    unbinder.tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTab(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_tab3, "field 'mFlTab3'");
    target.mFlTab3 = finder.castView(view, R.id.fl_tab3, "field 'mFlTab3'");
    unbinder.tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTab(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  public static class InnerUnbinder<T extends TabStyleWrapper> implements Unbinder {
    private T target;

    View tab1View;

    View tab2View;

    View tab3View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is nulled only after the first call has
      // cleared the bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      tab1View.setOnClickListener(null);
      target.mFlTab1 = null;
      tab2View.setOnClickListener(null);
      target.mFlTab2 = null;
      tab3View.setOnClickListener(null);
      target.mFlTab3 = null;
    }
  }
}
