/*
 * Connects a SettingSwitchPerspectiveView to four child views: the label, the radio group and the
 * group's two radio buttons. bind resolves each view by resource id within source, casts it to the
 * field's declared type and assigns it. A missing id fails the lookup with the field description
 * shown. The returned unbinder nulls the same four fields, and its public unbind throws on a
 * second call because its target reference has already been cleared.
 */
package com.ixbetia.eagle.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class SettingSwitchPerspectiveView$$ViewBinder<T extends SettingSwitchPerspectiveView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PerspectiveViewUnbinder<T> unbinder = createUnbinder(target);
    target.mTvPerspective = finder.castView(finder.findRequiredView(source, R.id.camera_perspective_tv, "field 'mTvPerspective'"), R.id.camera_perspective_tv, "field 'mTvPerspective'");
    target.mRadioButton = finder.castView(finder.findRequiredView(source, R.id.camera_perspective_view, "field 'mRadioButton'"), R.id.camera_perspective_view, "field 'mRadioButton'");
    target.mPerspectiveBack = finder.castView(finder.findRequiredView(source, R.id.camera_perspective_back, "field 'mPerspectiveBack'"), R.id.camera_perspective_back, "field 'mPerspectiveBack'");
    target.mPerspectiveFaceOn = finder.castView(finder.findRequiredView(source, R.id.camera_perspective_face_on, "field 'mPerspectiveFaceOn'"), R.id.camera_perspective_face_on, "field 'mPerspectiveFaceOn'");
    return unbinder;
  }

  /**
   * A subclass binder may override this to supply a different unbinder.
   */
  protected PerspectiveViewUnbinder<T> createUnbinder(T target) {
    return new PerspectiveViewUnbinder<>(target);
  }

  public static class PerspectiveViewUnbinder<T extends SettingSwitchPerspectiveView> implements Unbinder {
    private T target;

    protected PerspectiveViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);

      target = null;
    }

    protected void unbind(T target) {
      target.mTvPerspective = null;
      target.mRadioButton = null;
      target.mPerspectiveBack = null;
      target.mPerspectiveFaceOn = null;
    }
  }
}
