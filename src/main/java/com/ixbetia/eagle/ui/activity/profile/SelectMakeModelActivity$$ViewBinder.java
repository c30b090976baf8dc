/*
 * Looks up the top bar's left image, title, right image and right text view in source and assigns
 * them to a SelectMakeModelActivity. No listeners are bound here, because the activity sets its
 * own. The returned unbinder holds the target until its single unbind clears the four fields.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class SelectMakeModelActivity$$ViewBinder<T extends SelectMakeModelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    SelectMakeModelViewUnbinder unbinder = createUnbinder(target);
    // findRequiredView raises ButterKnife's error naming the field if the id is absent, and
    // castView raises one if the view has the wrong type.
    target.mIvLeft = finder.castView((View) finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft'"), R.id.iv_top_bar_left, "field 'mIvLeft'");
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
    target.mIvRight = finder.castView((View) finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'mIvRight'"), R.id.iv_top_bar_right, "field 'mIvRight'");
    target.iv_top_bar_right_tv = finder.castView((View) finder.findRequiredView(source, R.id.iv_top_bar_right_tv, "field 'iv_top_bar_right_tv'"), R.id.iv_top_bar_right_tv, "field 'iv_top_bar_right_tv'");
    return unbinder;
  }

  protected SelectMakeModelViewUnbinder<T> createUnbinder(T target) {
    return new SelectMakeModelViewUnbinder(target);
  }

  public static class SelectMakeModelViewUnbinder<T extends SelectMakeModelActivity> implements Unbinder {
    private T target;

    protected SelectMakeModelViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second unbind throws, because the first one nulled target.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.mIvLeft = null;
      target.mTvTitle = null;
      target.mIvRight = null;
      target.iv_top_bar_right_tv = null;
    }
  }
}
