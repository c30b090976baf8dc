/*
 * Wires the thirteen view fields of the adapter's shared swing row holder to views in its inflated
 * row and lets them be cleared later. bind hands off to bindViews, which finds each id in source,
 * casts it to the field's type and stores it, then returns an unbinder holding the same holder;
 * that unbinder's unbind nulls the fields. The adapter builds this holder from two different
 * layouts, so every id below must exist in both.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class HistoryBaseRecyclerViewAdapter$CommonItemViewHolder$$ViewBinder<T extends HistoryBaseRecyclerViewAdapter.CommonItemViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    /**
     * Lookups run in field order; a missing id or a view of the wrong type throws, and the fields
     * after it stay unset. rootView and circleProgressView are not bound here.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        CommonItemViewHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.civ_left_pic, "field 'mCivLeftPic'");
        target.mCivLeftPic = finder.castView(view, R.id.civ_left_pic, "field 'mCivLeftPic'");
        view = finder.findRequiredView(source, R.id.ftv_left_value, "field 'mFtvLeftValue'");
        target.mFtvLeftValue = finder.castView(view, R.id.ftv_left_value, "field 'mFtvLeftValue'");
        view = finder.findRequiredView(source, R.id.ll_left_text_container, "field 'mLlLeftTextContainer'");
        target.mLlLeftTextContainer = finder.castView(view, R.id.ll_left_text_container, "field 'mLlLeftTextContainer'");
        view = finder.findRequiredView(source, R.id.fl_left_container, "field 'mFlLeftContainer'");
        // mFlLeftContainer and, further down, ivTitle2 are package-private in the holder; this
        // binder can set them only because it shares the holder's package.
        target.mFlLeftContainer = finder.castView(view, R.id.fl_left_container, "field 'mFlLeftContainer'");
        view = finder.findRequiredView(source, R.id.ftv_title, "field 'mFtvTitle'");
        target.mFtvTitle = finder.castView(view, R.id.ftv_title, "field 'mFtvTitle'");
        view = finder.findRequiredView(source, R.id.iv_title, "field 'mIvTitle'");
        target.mIvTitle = finder.castView(view, R.id.iv_title, "field 'mIvTitle'");
        view = finder.findRequiredView(source, R.id.ftv_content, "field 'mFtvContent'");
        target.mFtvContent = finder.castView(view, R.id.ftv_content, "field 'mFtvContent'");
        view = finder.findRequiredView(source, R.id.swipelayout, "field 'mSwipelayout'");
        // mSwipelayout must be a SubUserSlideView, the field's declared type, for the cast to
        // succeed.
        target.mSwipelayout = finder.castView(view, R.id.swipelayout, "field 'mSwipelayout'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
        target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
        view = finder.findRequiredView(source, R.id.iv_right_star, "field 'iv_right_star'");
        target.iv_right_star = finder.castView(view, R.id.iv_right_star, "field 'iv_right_star'");
        view = finder.findRequiredView(source, R.id.ftv_unit, "field 'ftv_unit'");
        target.ftv_unit = finder.castView(view, R.id.ftv_unit, "field 'ftv_unit'");
        view = finder.findRequiredView(source, R.id.iv_title2, "field 'ivTitle2'");
        target.ivTitle2 = finder.castView(view, R.id.iv_title2, "field 'ivTitle2'");
        return unbinder;
    }

    /** Creates a unbinder for the specified target. */
    protected CommonItemViewHolderUnbinder<T> createUnbinder(T target) {
        return new CommonItemViewHolderUnbinder<>(target);
    }

    /** A basic implementation for {@link butterknife.Unbinder}. */
    public static class CommonItemViewHolderUnbinder<T extends HistoryBaseRecyclerViewAdapter.CommonItemViewHolder> implements Unbinder {
        /**
         * The bound holder, or null once unbind has run.
         */
        private T target;

        protected CommonItemViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Throws on a second call because target is already null, so release happens once per
            // unbinder.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }

        /**
         * Nulls the same thirteen fields bindViews set, so the holder stops referring to the row's
         * views.
         */
        protected void releaseViews(T target) {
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
            target.ivTitle2 = null;
        }
    }
}
