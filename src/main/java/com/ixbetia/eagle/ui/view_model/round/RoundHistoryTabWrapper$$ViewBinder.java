/*
 * Binds the four views that RoundHistoryTabWrapper reads by id: bind looks up each required view
 * in the given source and casts it into the target's field. The returned unbinder later sets the
 * same four fields back to null. bind must run before the target touches those fields.
 */
package com.ixbetia.eagle.ui.view_model.round;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class RoundHistoryTabWrapper$$ViewBinder<T extends RoundHistoryTabWrapper> implements ViewBinder<T> {
  /**
   * Butter Knife's findRequiredView fails with the quoted field description when an id is absent,
   * so a layout missing any of the four ids fails here rather than later.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fl_tab1, "field 'mFlTab1'");
    target.mFlTab1 = (FrameLayout) finder.castView(view, R.id.fl_tab1, "field 'mFlTab1'");
    view = finder.findRequiredView(source, R.id.fl_tab2, "field 'mFlTab2'");
    target.mFlTab2 = (FrameLayout) finder.castView(view, R.id.fl_tab2, "field 'mFlTab2'");
    view = finder.findRequiredView(source, R.id.fl_tab3, "field 'mFlTab3'");
    target.mFlTab3 = (FrameLayout) finder.castView(view, R.id.fl_tab3, "field 'mFlTab3'");
    view = finder.findRequiredView(source, R.id.tv_tab_bg, "field 'mIvTabBg'");
    target.mIvTabBg = (ImageView) finder.castView(view, R.id.tv_tab_bg, "field 'mIvTabBg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  public static class InnerUnbinder<T extends RoundHistoryTabWrapper> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding twice throws, because target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mFlTab1 = null;
      target.mFlTab2 = null;
      target.mFlTab3 = null;
      target.mIvTabBg = null;
    }
  }
}
