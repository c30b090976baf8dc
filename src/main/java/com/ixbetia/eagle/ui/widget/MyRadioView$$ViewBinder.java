/*
 * Binds the views of the radio layout into the fields of a MyRadioView. These are a title, six
 * description texts, six check images, six row containers, two extra texts and six containers
 * beside the checks. Every lookup is required, so a missing id fails while binding; typed fields
 * go through castView, while plain View fields take the found view as is. No listeners are set
 * here, since MyRadioView attaches its own after binding. The returned unbinder nulls each field
 * once and rejects a second unbind.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class MyRadioView$$ViewBinder<T extends MyRadioView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    RadioViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent in source, and castView throws if the view is
    // not of the field's type; the description string names the field in either error.
    target.mTitle = finder.castView(finder.<View>findRequiredView(source, R.id.radio_title, "field 'mTitle'"), R.id.radio_title, "field 'mTitle'");
    target.mDesc1 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_desc_1, "field 'mDesc1'"), R.id.tv_desc_1, "field 'mDesc1'");
    target.mArraw1 = finder.castView(finder.<View>findRequiredView(source, R.id.iv_arraw_1, "field 'mArraw1'"), R.id.iv_arraw_1, "field 'mArraw1'");
    target.mDesc2 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_desc_2, "field 'mDesc2'"), R.id.tv_desc_2, "field 'mDesc2'");
    target.mArraw2 = finder.castView(finder.<View>findRequiredView(source, R.id.iv_arraw_2, "field 'mArraw2'"), R.id.iv_arraw_2, "field 'mArraw2'");
    target.mDesc3 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_desc_3, "field 'mDesc3'"), R.id.tv_desc_3, "field 'mDesc3'");
    target.mArraw3 = finder.castView(finder.<View>findRequiredView(source, R.id.iv_arraw_3, "field 'mArraw3'"), R.id.iv_arraw_3, "field 'mArraw3'");
    target.mDesc4 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_desc_4, "field 'mDesc4'"), R.id.tv_desc_4, "field 'mDesc4'");
    target.mArraw4 = finder.castView(finder.<View>findRequiredView(source, R.id.iv_arraw_4, "field 'mArraw4'"), R.id.iv_arraw_4, "field 'mArraw4'");
    target.mDesc5 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_desc_5, "field 'mDesc5'"), R.id.tv_desc_5, "field 'mDesc5'");
    target.mArraw5 = finder.castView(finder.<View>findRequiredView(source, R.id.iv_arraw_5, "field 'mArraw5'"), R.id.iv_arraw_5, "field 'mArraw5'");
    target.mDesc6 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_desc_6, "field 'mDesc6'"), R.id.tv_desc_6, "field 'mDesc6'");
    target.mArraw6 = finder.castView(finder.<View>findRequiredView(source, R.id.iv_arraw_6, "field 'mArraw6'"), R.id.iv_arraw_6, "field 'mArraw6'");
    // The six row containers are declared as plain View, so no cast is needed and any view type is
    // accepted.
    target.mLayout1 = finder.findRequiredView(source, R.id.layout_1, "field 'mLayout1'");
    target.mLayout2 = finder.findRequiredView(source, R.id.layout_2, "field 'mLayout2'");
    target.mLayout3 = finder.findRequiredView(source, R.id.layout_3, "field 'mLayout3'");
    target.mLayout4 = finder.findRequiredView(source, R.id.layout_4, "field 'mLayout4'");
    target.mLayout5 = finder.findRequiredView(source, R.id.layout_5, "field 'mLayout5'");
    target.mLayout6 = finder.findRequiredView(source, R.id.layout_6, "field 'mLayout6'");
    // Only two of these texts exist, unlike the six-member groups around them.
    target.mArrawText1 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_arraw_text1, "field 'mArrawText1'"), R.id.tv_arraw_text1, "field 'mArrawText1'");
    target.mArrawText2 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_arraw_text2, "field 'mArrawText2'"), R.id.tv_arraw_text2, "field 'mArrawText2'");
    // These containers are the ones MyRadioView.setupLayoutParams resizes for rows 1 and 2.
    target.mLayoutArraw1 = finder.findRequiredView(source, R.id.layout_arraw1, "field 'mLayoutArraw1'");
    target.mLayoutArraw2 = finder.findRequiredView(source, R.id.layout_arraw2, "field 'mLayoutArraw2'");
    target.mLayoutArraw3 = finder.findRequiredView(source, R.id.layout_arraw3, "field 'mLayoutArraw3'");
    target.mLayoutArraw4 = finder.findRequiredView(source, R.id.layout_arraw4, "field 'mLayoutArraw4'");
    target.mLayoutArraw5 = finder.findRequiredView(source, R.id.layout_arraw5, "field 'mLayoutArraw5'");
    target.mLayoutArraw6 = finder.findRequiredView(source, R.id.layout_arraw6, "field 'mLayoutArraw6'");
    // Binding has no side effects besides the field writes, so the unbinder only has fields to
    // clear.
    return unbinder;
  }

  /**
   * Simple unbinder whose job is to clear references to views that were injected in the given
   * {@code target} by the {@link #bind(Finder, Object, Object) bind} method.
   */
  public static class RadioViewUnbinder<T extends MyRadioView> implements Unbinder {
    /**
     * Nulled after the first unbind; that null is what marks the bindings as cleared.
     */
    private T target;

    protected RadioViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind fails fast instead of clearing fields that may since have been bound
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);

      this.target = null;
    }

    /**
     * The row click listeners that MyRadioView attaches after binding are left in place; only the
     * references are dropped.
     */
    protected void clearFields(T target) {
      target.mTitle = null;
      target.mDesc1 = null;
      target.mArraw1 = null;
      target.mDesc2 = null;
      target.mArraw2 = null;
      target.mDesc3 = null;
      target.mArraw3 = null;
      target.mDesc4 = null;
      target.mArraw4 = null;
      target.mDesc5 = null;
      target.mArraw5 = null;
      target.mDesc6 = null;
      target.mArraw6 = null;
      target.mLayout1 = null;
      target.mLayout2 = null;
      target.mLayout3 = null;
      target.mLayout4 = null;
      target.mLayout5 = null;
      target.mLayout6 = null;
      target.mArrawText1 = null;
      target.mArrawText2 = null;
      target.mLayoutArraw1 = null;
      target.mLayoutArraw2 = null;
      target.mLayoutArraw3 = null;
      target.mLayoutArraw4 = null;
      target.mLayoutArraw5 = null;
      target.mLayoutArraw6 = null;
    }
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder.
   */
  protected RadioViewUnbinder<T> createUnbinder(T target) {
    return new RadioViewUnbinder<T>(target);
  }
}
