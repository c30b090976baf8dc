/*
 * Binds thirteen views of a test result row into a TestContentViewHolder by resource ID, casting
 * each to its field's declared type. Every lookup is required, so the row layout must contain all
 * thirteen IDs, each with a matching view type. No click listeners are attached here, so the
 * unbinder's clearViews only nulls the same thirteen fields. After the first unbind, the unbinder
 * drops its holder reference, and any further unbind throws.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meg7.widget.CircleImageView;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.SubUserSlideView;
import com.ixbetia.z3a.common.view.FontTextView;

public class TestHistoryListActivity$TestContentViewHolder$$ViewBinder<T extends TestHistoryListActivity.TestContentViewHolder> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("ConstantConditions")
  public Unbinder bind(final Finder finder, final T target, Object source) {
    TestContentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // castView casts to the field's declared type, here a CircleImageView; a view of another type
    // at this ID fails during binding rather than at first use.
    view = finder.findRequiredView(source, R.id.civ_left_pic, "field 'mCivLeftPic'");
    target.mCivLeftPic = finder.castView(view, R.id.civ_left_pic, "field 'mCivLeftPic'");
    view = finder.findRequiredView(source, R.id.ftv_left_value, "field 'mFtvLeftValue'");
    target.mFtvLeftValue = finder.castView(view, R.id.ftv_left_value, "field 'mFtvLeftValue'");
    view = finder.findRequiredView(source, R.id.ll_left_text_container, "field 'mLlLeftTextContainer'");
    target.mLlLeftTextContainer = finder.castView(view, R.id.ll_left_text_container, "field 'mLlLeftTextContainer'");
    view = finder.findRequiredView(source, R.id.fl_left_container, "field 'mFlLeftContainer'");
    target.mFlLeftContainer = finder.castView(view, R.id.fl_left_container, "field 'mFlLeftContainer'");
    // The ftv_title ID is shared with the section header layout; the lookup only searches this
    // row's view, so the header's view is never picked up.
    view = finder.findRequiredView(source, R.id.ftv_title, "field 'mFtvTitle'");
    target.mFtvTitle = finder.castView(view, R.id.ftv_title, "field 'mFtvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title, "field 'mIvTitle'");
    target.mIvTitle = finder.castView(view, R.id.iv_title, "field 'mIvTitle'");
    view = finder.findRequiredView(source, R.id.ftv_content, "field 'mFtvContent'");
    target.mFtvContent = finder.castView(view, R.id.ftv_content, "field 'mFtvContent'");
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'mSwipelayout'");
    target.mSwipelayout = finder.castView(view, R.id.swipelayout, "field 'mSwipelayout'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.iv_right_star, "field 'iv_right_star'");
    target.iv_right_star = finder.castView(view, R.id.iv_right_star, "field 'iv_right_star'");
    // ftv_unit and tv_right_unit are alternative unit labels; onBindViewHolder shows one or
    // neither depending on the unit, so both must exist in every row.
    view = finder.findRequiredView(source, R.id.ftv_unit, "field 'ftv_unit'");
    target.ftv_unit = finder.castView(view, R.id.ftv_unit, "field 'ftv_unit'");
    view = finder.findRequiredView(source, R.id.tv_right_unit, "field 'tv_right_unit'");
    target.tv_right_unit = finder.castView(view, R.id.tv_right_unit, "field 'tv_right_unit'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass can return an unbinder that clears more fields.
   */
  protected TestContentUnbinder<T> createUnbinder(T target) {
    return new TestContentUnbinder<T>(target);
  }

  public static class TestContentUnbinder<T extends TestHistoryListActivity.TestContentViewHolder> implements Unbinder {
    private T target;

    protected TestContentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled only after clearViews has run, and the null check makes a repeated
      // unbind throw instead of clearing twice.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }

    /**
     * Must stay in step with bind: a view bound there but not nulled here stays referenced by the
     * holder after unbind.
     */
    protected void clearViews(T target) {
      target.mCivLeftPic = null;
      target.mFtvLeftValue = null;
      target.mLlLeftTextContainer = null;
      target.mFlLeftContainer = null;
      target.mFtvTitle = null;
      target.mIvTitle = null;
      target.mFtvContent = null;
      target.mSwipelayout = null;
      target.checkbox = null;
      target.iv_delete = null;
      target.iv_right_star = null;
      target.ftv_unit = null;
      target.tv_right_unit = null;
    }
  }
}
