/*
 * Wires the section header holder's two text fields to views in its inflated row and lets them be
 * cleared later. bindViews finds each id in source, casts it and stores it, then returns an
 * unbinder holding the holder; unbind on it nulls both fields once.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class HistoryBaseRecyclerViewAdapter$SectionHeaderViewHolder$$ViewBinder<T extends HistoryBaseRecyclerViewAdapter.SectionHeaderViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        SectionHeaderViewHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.ftv_title, "field 'ftv_title'");
        target.ftv_title = finder.castView(view, R.id.ftv_title, "field 'ftv_title'");
        // Both ids are required even though the adapter's binding sets text only on ftv_title; a
        // row without ftv_title_right throws here.
        view = finder.findRequiredView(source, R.id.ftv_title_right, "field 'ftv_title_right'");
        target.ftv_title_right = finder.castView(view, R.id.ftv_title_right, "field 'ftv_title_right'");
        return unbinder;
    }

    /** Creates a unbinder for the specified target. */
    protected SectionHeaderViewHolderUnbinder<T> createUnbinder(T target) {
        return new SectionHeaderViewHolderUnbinder<>(target);
    }

    /** A basic implementation for {@link butterknife.Unbinder}. */
    public static class SectionHeaderViewHolderUnbinder<T extends HistoryBaseRecyclerViewAdapter.SectionHeaderViewHolder> implements Unbinder {
        /**
         * The bound holder, or null once unbind has run.
         */
        private T target;

        protected SectionHeaderViewHolderUnbinder(T target) {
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
            target.ftv_title_right = null;
        }
    }
}
