/*
 * Wires the seven view fields of the adapter's top bat header holder to views in its inflated row
 * and lets them be cleared later. bind hands off to bindViews, which finds each id in source,
 * casts it and stores it, then returns an unbinder holding the same holder; unbind on it nulls the
 * fields once. All seven fields are package-private, so this binder must stay in the holder's
 * package.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class HistoryBaseRecyclerViewAdapter$TopHeaderBatViewHolder$$ViewBinder<T extends HistoryBaseRecyclerViewAdapter.TopHeaderBatViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    /**
     * Lookups run in field order; a missing id or wrong view type throws and leaves the later
     * fields unset.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        TopHeaderBatViewHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.ftv_title, "field 'ftv_title'");
        target.ftv_title = finder.castView(view, R.id.ftv_title, "field 'ftv_title'");
        view = finder.findRequiredView(source, R.id.ftv_content01, "field 'ftv_content_01'");
        // The two content fields use ids ftv_content01 and ftv_content02, without the underscore
        // their field names have, so search by id rather than field name when editing the layout.
        target.ftv_content_01 = finder.castView(view, R.id.ftv_content01, "field 'ftv_content_01'");
        view = finder.findRequiredView(source, R.id.ftv_content02, "field 'ftv_content_02'");
        target.ftv_content_02 = finder.castView(view, R.id.ftv_content02, "field 'ftv_content_02'");
        view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon'");
        target.iv_right_icon = finder.castView(view, R.id.iv_right_icon, "field 'iv_right_icon'");
        view = finder.findRequiredView(source, R.id.ll_left_text_container, "field 'll_left_text_container'");
        // ll_left_text_container, ftv_left_value and ftv_unit form the score badge that the
        // adapter shows or hides by score.
        target.ll_left_text_container = finder.castView(view, R.id.ll_left_text_container, "field 'll_left_text_container'");
        view = finder.findRequiredView(source, R.id.ftv_left_value, "field 'ftv_left_value'");
        target.ftv_left_value = finder.castView(view, R.id.ftv_left_value, "field 'ftv_left_value'");
        view = finder.findRequiredView(source, R.id.ftv_unit, "field 'ftv_unit'");
        target.ftv_unit = finder.castView(view, R.id.ftv_unit, "field 'ftv_unit'");
        return unbinder;
    }

    /** Creates a unbinder for the specified target. */
    protected TopHeaderBatViewHolderUnbinder<T> createUnbinder(T target) {
        return new TopHeaderBatViewHolderUnbinder<>(target);
    }

    /** A basic implementation for {@link butterknife.Unbinder}. */
    public static class TopHeaderBatViewHolderUnbinder<T extends HistoryBaseRecyclerViewAdapter.TopHeaderBatViewHolder> implements Unbinder {
        private T target;

        protected TopHeaderBatViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Throws on a second call, since target was nulled by the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }

        protected void releaseViews(T target) {
            target.ftv_title = null;
            target.ftv_content_01 = null;
            target.ftv_content_02 = null;
            target.iv_right_icon = null;
            target.ll_left_text_container = null;
            target.ftv_left_value = null;
            target.ftv_unit = null;
        }
    }
}
