/*
 * Wires the four view fields of the adapter's insight progress holder to views in its inflated row
 * and lets them be cleared later. bind hands off to bindViews, which finds each id in source,
 * casts it and stores it, then returns an unbinder holding the same holder; unbind on it nulls the
 * fields once.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class HistoryBaseRecyclerViewAdapter$InsightProgressViewHolder$$ViewBinder<T extends HistoryBaseRecyclerViewAdapter.InsightProgressViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        InsightProgressViewHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // mPieView comes from id swing_eval_counts_view and must be a SwingEvalCountsView; a
        // missing id or other view type throws before the remaining three fields are set.
        view = finder.findRequiredView(source, R.id.swing_eval_counts_view, "field 'mPieView'");
        target.mPieView = finder.castView(view, R.id.swing_eval_counts_view, "field 'mPieView'");
        view = finder.findRequiredView(source, R.id.ftv_title, "field 'mFtvTitle'");
        // mFtvTitle and mFtvContent are package-private in the holder, reachable because this
        // binder shares its package.
        target.mFtvTitle = finder.castView(view, R.id.ftv_title, "field 'mFtvTitle'");
        view = finder.findRequiredView(source, R.id.ftv_content, "field 'mFtvContent'");
        target.mFtvContent = finder.castView(view, R.id.ftv_content, "field 'mFtvContent'");
        view = finder.findRequiredView(source, R.id.iv_show_info, "field 'mIvShowInfo'");
        target.mIvShowInfo = finder.castView(view, R.id.iv_show_info, "field 'mIvShowInfo'");
        return unbinder;
    }

    /** Creates a unbinder for the specified target. */
    protected InsightProgressViewHolderUnbinder<T> createUnbinder(T target) {
        return new InsightProgressViewHolderUnbinder<>(target);
    }

    /** A basic implementation for {@link butterknife.Unbinder}. */
    public static class InsightProgressViewHolderUnbinder<T extends HistoryBaseRecyclerViewAdapter.InsightProgressViewHolder> implements Unbinder {
        private T target;

        protected InsightProgressViewHolderUnbinder(T target) {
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
            target.mPieView = null;
            target.mFtvTitle = null;
            target.mFtvContent = null;
            target.mIvShowInfo = null;
        }
    }
}
