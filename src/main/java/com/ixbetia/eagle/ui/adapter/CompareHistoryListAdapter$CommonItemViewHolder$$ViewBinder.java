/*
 * Binds each view field of a compare-history row holder to the view with the matching resource id,
 * and returns an unbinder that later sets those same fields back to null. bind looks up every view
 * as required and casts it to its field's type. The returned unbinder holds the holder until
 * unbind is called, which it accepts only once.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;

import com.ixbetia.eagle.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CompareHistoryListAdapter$CommonItemViewHolder$$ViewBinder<T extends CompareHistoryListAdapter.CommonItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and keeps the target; a subclass can override
    // createUnbinder to supply its own unbinder type.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails when source has no view with this id; the quoted text names the field
    // in that failure, so it should match the field being filled.
    view = finder.findRequiredView(source, R.id.civ_left_pic, "field 'mCivLeftPic'");
    target.mCivLeftPic = finder.castView(view, R.id.civ_left_pic, "field 'mCivLeftPic'");
    view = finder.findRequiredView(source, R.id.ftv_left_value, "field 'mFtvLeftValue'");
    target.mFtvLeftValue = finder.castView(view, R.id.ftv_left_value, "field 'mFtvLeftValue'");
    view = finder.findRequiredView(source, R.id.ll_left_text_container, "field 'mLlLeftTextContainer'");
    target.mLlLeftTextContainer = finder.castView(view, R.id.ll_left_text_container, "field 'mLlLeftTextContainer'");
    view = finder.findRequiredView(source, R.id.fl_left_container, "field 'mFlLeftContainer'");
    target.mFlLeftContainer = finder.castView(view, R.id.fl_left_container, "field 'mFlLeftContainer'");
    view = finder.findRequiredView(source, R.id.ftv_title, "field 'mFtvTitle'");
    target.mFtvTitle = finder.castView(view, R.id.ftv_title, "field 'mFtvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title, "field 'mIvTitle'");
    target.mIvTitle = finder.castView(view, R.id.iv_title, "field 'mIvTitle'");
    view = finder.findRequiredView(source, R.id.ftv_content, "field 'mFtvContent'");
    target.mFtvContent = finder.castView(view, R.id.ftv_content, "field 'mFtvContent'");
    // Each field name used here must match a field declared on CommonItemViewHolder, ftv_unit
    // included, or this class will not compile.
    view = finder.findRequiredView(source, R.id.ftv_unit, "field 'ftv_unit'");
    target.ftv_unit = finder.castView(view, R.id.ftv_unit, "field 'ftv_unit'");
    return unbinder;
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<>(target);
  }

  public static class ViewHolderUnbinder<T extends CompareHistoryListAdapter.CommonItemViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      this.target = null;
    }

    /**
     * Clears the same eight fields that bind sets; a field added to bind must also be cleared
     * here.
     */
    protected void clearBindings(T target) {
      target.mCivLeftPic = null;
      target.mFtvLeftValue = null;
      target.mLlLeftTextContainer = null;
      target.mFlLeftContainer = null;
      target.mFtvTitle = null;
      target.mIvTitle = null;
      target.mFtvContent = null;
      target.ftv_unit = null;
    }
  }
}
