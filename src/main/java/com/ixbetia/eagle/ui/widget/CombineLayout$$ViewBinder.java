/*
 * Connects CombineLayout's view fields to the children of an inflated layout, and undoes that.
 * bind looks up each required view by id in source, casts it to the field's type and assigns it to
 * target. It then returns an unbinder that can null the same fields once.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class CombineLayout$$ViewBinder<T extends CombineLayout> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from source; the quoted field name is used in
    // the messages of that lookup and of the cast.
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_layout_title, "field 'mTvTitle'"), R.id.tv_layout_title, "field 'mTvTitle'");
    target.mTvValue = finder.castView((View) finder.findRequiredView(source, R.id.tv_layout_value, "field 'mTvValue'"), R.id.tv_layout_value, "field 'mTvValue'");
    target.mTvUnit = finder.castView((View) finder.findRequiredView(source, R.id.tv_layout_unit, "field 'mTvUnit'"), R.id.tv_layout_unit, "field 'mTvUnit'");
    target.mLayoutCombin = finder.castView((View) finder.findRequiredView(source, R.id.layout_combin, "field 'mLayoutCombin'"), R.id.layout_combin, "field 'mLayoutCombin'");
    target.mTvBottom = finder.castView((View) finder.findRequiredView(source, R.id.tv_bottomText, "field 'mTvBottom'"), R.id.tv_bottomText, "field 'mTvBottom'");
    target.mLayoutContent = finder.castView((View) finder.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'"), R.id.layout_content, "field 'mLayoutContent'");
    target.mLayoutSmallContent = finder.castView((View) finder.findRequiredView(source, R.id.layout_small_content, "field 'mLayoutSmallContent'"), R.id.layout_small_content, "field 'mLayoutSmallContent'");
    target.mSmallValue = finder.castView((View) finder.findRequiredView(source, R.id.tv_small_value, "field 'mSmallValue'"), R.id.tv_small_value, "field 'mSmallValue'");
    target.mTvSmallUnit = finder.castView((View) finder.findRequiredView(source, R.id.tv_small_unit, "field 'mTvSmallUnit'"), R.id.tv_small_unit, "field 'mTvSmallUnit'");
    target.mTvSmallBottom = finder.castView((View) finder.findRequiredView(source, R.id.tv_small_bottom, "field 'mTvSmallBottom'"), R.id.tv_small_bottom, "field 'mTvSmallBottom'");
    target.mTvLayoutUnitNoRitation = finder.castView((View) finder.findRequiredView(source, R.id.tv_layout_unit_no_roataion, "field 'mTvLayoutUnitNoRitation'"), R.id.tv_layout_unit_no_roataion, "field 'mTvLayoutUnitNoRitation'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return its own unbinder type.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<>(target);
  }

  /* Binding class definitions */
  public static class BindingUnbinder<T extends CombineLayout> implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws instead of clearing twice, and the target is dropped afterwards so
      // the unbinder no longer references the layout.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      this.target = null;
    }

    /**
     * Nulls exactly the eleven fields bind assigns; a subclass can override it to clear more.
     */
    protected void clearBindings(T target) {
      target.mTvTitle = null;
      target.mTvValue = null;
      target.mTvUnit = null;
      target.mLayoutCombin = null;
      target.mTvBottom = null;
      target.mLayoutContent = null;
      target.mLayoutSmallContent = null;
      target.mSmallValue = null;
      target.mTvSmallUnit = null;
      target.mTvSmallBottom = null;
      target.mTvLayoutUnitNoRitation = null;
    }
  }
}
