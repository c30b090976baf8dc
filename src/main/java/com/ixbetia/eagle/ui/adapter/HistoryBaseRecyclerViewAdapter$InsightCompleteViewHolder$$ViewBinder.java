/*
 * Wires the three view fields of the adapter's completed insight holder to views in its inflated
 * row and lets them be cleared later. bind hands off to bindViews, which finds each id in source,
 * casts it and stores it, then returns an unbinder holding the same holder; unbind on it nulls the
 * fields once.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class HistoryBaseRecyclerViewAdapter$InsightCompleteViewHolder$$ViewBinder<T extends HistoryBaseRecyclerViewAdapter.InsightCompleteViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    /**
     * Lookups run in field order; a missing id or wrong view type throws and leaves the later
     * fields unset. ftv_title and ftv_content are ids other holders use too, each looked up only
     * inside this row.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        InsightCompleteViewHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.ftv_title, "field 'mFtvTitle'");
        target.mFtvTitle = finder.castView(view, R.id.ftv_title, "field 'mFtvTitle'");
        view = finder.findRequiredView(source, R.id.ftv_content, "field 'mFtvContent'");
        target.mFtvContent = finder.castView(view, R.id.ftv_content, "field 'mFtvContent'");
        view = finder.findRequiredView(source, R.id.iv_show_info, "field 'mIvShowInfo'");
        target.mIvShowInfo = finder.castView(view, R.id.iv_show_info, "field 'mIvShowInfo'");
        return unbinder;
    }

    /** Creates a unbinder for the specified target. */
    protected InsightCompleteViewHolderUnbinder<T> createUnbinder(T target) {
        return new InsightCompleteViewHolderUnbinder<>(target);
    }

    /** A basic implementation for {@link butterknife.Unbinder}. */
    public static class InsightCompleteViewHolderUnbinder<T extends HistoryBaseRecyclerViewAdapter.InsightCompleteViewHolder> implements Unbinder {
        private T target;

        protected InsightCompleteViewHolderUnbinder(T target) {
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
            target.mFtvTitle = null;
            target.mFtvContent = null;
            target.mIvShowInfo = null;
        }
    }
}
