/*
 * Finds views in the source and assigns them to the activity's fields, required ones first and the
 * optional pickers after. It then returns an unbinder that nulls the same fields. bind only
 * delegates to bindViews.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

/**
 * Binds the title, bottom line and height label shared by the account screens, and the role,
 * gender and handed pickers where the layout has them. Subclasses bind
 * their own views after calling bindViews and widen the unbinder through createUnbinder.
 */
public class BaseAccountActivity$$ViewBinder<T extends BaseAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Typed on BaseAccountActivity rather than T, so a subclass binder can call it for the shared
   * fields; the unbinder is created before any lookup.
   */
  public Unbinder bindViews(Finder finder, BaseAccountActivity target, Object source) {
    BaseAccountViewUnbinder unbinder = createUnbinder(target);
    View view;
    // A required lookup throws if the layout lacks the id, and the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_top_bar_title, "field 'mTvTitle'");
    target.mBottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'mTvHeight'");
    target.mTvHeight = finder.castView(view, R.id.tv_height, "field 'mTvHeight'");
    // An optional lookup leaves the field null when the view is absent, so code using these three
    // fields must check them for null.
    target.mRoleView = finder.findOptionalView(source, R.id.view_role, "field 'mRoleView'");
    target.mGenderView = finder.findOptionalView(source, R.id.view_gender, "field 'mGenderView'");
    target.mHandedView = finder.findOptionalView(source, R.id.view_handed, "field 'mHandedView'");
    return unbinder;
  }

  /**
   * Override point: a subclass binder returns its own unbinder that also clears the subclass's
   * fields.
   */
  protected BaseAccountViewUnbinder createUnbinder(BaseAccountActivity target) {
    return new BaseAccountViewUnbinder<>(target);
  }

  public static class BaseAccountViewUnbinder<T extends BaseAccountActivity> implements Unbinder {
    private T target;

    protected BaseAccountViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind throws rather than passing silently.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // Clears the fields through the overridable hook, then drops the target so this unbinder no
      // longer holds the activity.
      unbind(target);
      target = null;
    }

    /**
     * An override must call super, or these six fields stay set.
     */
    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mBottomLine = null;
      target.mTvHeight = null;
      target.mRoleView = null;
      target.mGenderView = null;
      target.mHandedView = null;
    }
  }
}
