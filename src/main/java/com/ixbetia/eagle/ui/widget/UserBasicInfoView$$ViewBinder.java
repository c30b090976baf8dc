/*
 * Binds the view_sport field of UserBasicInfoView from the source view and returns an unbinder
 * that nulls it again. The unbinder can be used only once, because it drops its target reference
 * after the first unbind.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

// Generated code from Butter Knife. Do not modify!
public class UserBasicInfoView$$ViewBinder<T extends UserBasicInfoView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.view_sport, "field 'view_sport'");
    target.view_sport = finder.castView(view, R.id.view_sport, "field 'view_sport'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  public static class ViewUnbinder<T extends UserBasicInfoView> implements Unbinder {
    private T view;

    protected ViewUnbinder(T target) {
      this.view = target;
    }

    @Override
    public final void unbind() {
      T target = this.view;
      // A null target means unbind already ran; the reference is cleared after the field is
      // nulled.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      this.view = null;
    }

    protected void unbind(T target) {
      target.view_sport = null;
    }
  }
}
