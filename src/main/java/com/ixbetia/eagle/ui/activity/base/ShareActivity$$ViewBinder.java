/*
 * Binds three views of ShareActivity's layout onto its fields and later clears them. bind hands
 * off to bindViews, which creates the unbinder first. It then looks up each id as a required view
 * and casts it to the field's type. The returned ActivityUnbinder holds the target until unbind
 * nulls those same three fields.
 */
package com.ixbetia.eagle.ui.activity.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Each lookup is required, so a layout without one of these three ids fails here instead of
   * leaving a field null.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.mTvPublic = finder.castView(finder.findRequiredView(source, R.id.tv_is_public, "field 'mTvPublic'"), R.id.tv_is_public, "field 'mTvPublic'");
    target.mIvPublic = finder.castView(finder.findRequiredView(source, R.id.iv_is_public, "field 'mIvPublic'"), R.id.iv_is_public, "field 'mIvPublic'");
    target.tv_share_content = finder.castView(finder.findRequiredView(source, R.id.tv_share_content, "field 'tv_share_content'"), R.id.tv_share_content, "field 'tv_share_content'");
    return unbinder;
  }

  public static class ActivityUnbinder<T extends ShareActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first call clears the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      target.mTvPublic = null;
      target.mIvPublic = null;
      target.tv_share_content = null;
    }
  }
}
