/*
 * Wires seven TextView fields of a RoundReportSwingItemView to the views with matching ids in a
 * source, and returns an Unbinder that later clears the same fields. bind only delegates to
 * createBinding. createBinding builds the unbinder first and then resolves each id through
 * findRequiredView and castView, so a missing or wrongly typed view stops binding at that field.
 * The unbinder keeps the target until unbind nulls its fields.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class RoundReportSwingItemView$$ViewBinder<T extends RoundReportSwingItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return createBinding(finder, target, source);
  }

  /**
   * The description passed with each id names the field being set, so the Finder's error points at
   * that field. Fields are assigned in order, so a failure at one field leaves the fields after it
   * unset.
   */
  public Unbinder createBinding(Finder finder, final T target, Object source) {
    SwingItemViewUnbinder<T> unbinder = createUnbinder(target);
    target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvValueLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_value_left, "field 'mTvValueLeft'"), R.id.tv_value_left, "field 'mTvValueLeft'");
    target.mTvUnitLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_layout_unit_left, "field 'mTvUnitLeft'"), R.id.tv_layout_unit_left, "field 'mTvUnitLeft'");
    target.mTvBottomLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bottomText_left, "field 'mTvBottomLeft'"), R.id.tv_bottomText_left, "field 'mTvBottomLeft'");
    target.mValueRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_value_right, "field 'mValueRight'"), R.id.tv_value_right, "field 'mValueRight'");
    target.mTvUnitRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_layout_unit_right, "field 'mTvUnitRight'"), R.id.tv_layout_unit_right, "field 'mTvUnitRight'");
    target.mTvBottomRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bottomText_right, "field 'mTvBottomRight'"), R.id.tv_bottomText_right, "field 'mTvBottomRight'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own unbinder type.
   */
  protected SwingItemViewUnbinder<T> createUnbinder(T target) {
    return new SwingItemViewUnbinder<T>(target);
  }

  public static class SwingItemViewUnbinder<T extends RoundReportSwingItemView> implements Unbinder {
    private T target;

    protected SwingItemViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after clearing makes the unbinder single-use: a second call throws instead of
     * clearing again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }

    /**
     * This must null the same fields that createBinding assigns, so both lists change together.
     */
    protected void clearViews(T target) {
      target.mTvTitle = null;
      target.mTvValueLeft = null;
      target.mTvUnitLeft = null;
      target.mTvBottomLeft = null;
      target.mValueRight = null;
      target.mTvUnitRight = null;
      target.mTvBottomRight = null;
    }
  }
}
