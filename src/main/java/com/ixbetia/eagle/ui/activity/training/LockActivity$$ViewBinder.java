/*
 * Looks up the five lock-screen views that LockActivity needs by resource id, casts each one to
 * its field type and assigns it to the target. Binding fails if any id is missing from the layout.
 * No listeners are attached, so the Binding only remembers the target, and on unbind it nulls
 * those five fields.
 */
package com.ixbetia.eagle.ui.activity.training;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class LockActivity$$ViewBinder<T extends LockActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, T target, Object source) {
    Binding<T> binding = createUnbinder(target);
    target.shimmer_view_container = finder.castView(finder.findRequiredView(source, R.id.shimmer_view_container, "field 'shimmer_view_container'"), R.id.shimmer_view_container, "field 'shimmer_view_container'");
    target.ftv_lock = finder.castView(finder.findRequiredView(source, R.id.ftv_lock, "field 'ftv_lock'"), R.id.ftv_lock, "field 'ftv_lock'");
    target.ll_swing_now = finder.castView(finder.findRequiredView(source, R.id.ll_swing_now, "field 'll_swing_now'"), R.id.ll_swing_now, "field 'll_swing_now'");
    target.tv_swing_now = finder.castView(finder.findRequiredView(source, R.id.tv_swing_now, "field 'tv_swing_now'"), R.id.tv_swing_now, "field 'tv_swing_now'");
    target.ll_swing_data = finder.castView(finder.findRequiredView(source, R.id.ll_swing_data, "field 'll_swing_data'"), R.id.ll_swing_data, "field 'll_swing_data'");
    return binding;
  }

  protected Binding<T> createUnbinder(T target) {
    return new Binding<>(target);
  }

  public static class Binding<T extends LockActivity> implements Unbinder {
    private T target;

    protected Binding(T target) {
      this.target = target;
    }

    /**
     * The target is cleared after unbinding, so a second call throws instead of running again.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }

    /**
     * Only fields are reset here; there are no listeners to detach.
     */
    protected void unbindViews(T target) {
      target.shimmer_view_container = null;
      target.ftv_lock = null;
      target.ll_swing_now = null;
      target.tv_swing_now = null;
      target.ll_swing_data = null;
    }
  }
}
