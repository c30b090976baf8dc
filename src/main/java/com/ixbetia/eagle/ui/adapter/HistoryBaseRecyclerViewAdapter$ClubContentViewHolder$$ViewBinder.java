/*
 * Wires the six view fields of the adapter's club row holder to views in the inflated row and lets
 * them be cleared later. bind hands off to bindViews, which looks up each id in source, casts the
 * view to the field's type and stores it, then returns an unbinder holding the same holder. That
 * unbinder's unbind nulls the fields again.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class HistoryBaseRecyclerViewAdapter$ClubContentViewHolder$$ViewBinder<T extends HistoryBaseRecyclerViewAdapter.ClubContentViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    /**
     * The unbinder is made before any lookup. Lookups run in field order; if the row lacks an id
     * or holds a view of the wrong type the call throws, and the fields after it stay unset.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        ClubContentViewHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.club_length, "field 'length_tv'");
        // length_tv is filled from id club_length; the quoted description names the field, not the
        // id.
        target.length_tv = finder.castView(view, R.id.club_length, "field 'length_tv'");
        view = finder.findRequiredView(source, R.id.club_image, "field 'club_image'");
        target.club_image = finder.castView(view, R.id.club_image, "field 'club_image'");
        view = finder.findRequiredView(source, R.id.club_make, "field 'club_make'");
        target.club_make = finder.castView(view, R.id.club_make, "field 'club_make'");
        view = finder.findRequiredView(source, R.id.club_model, "field 'club_model'");
        target.club_model = finder.castView(view, R.id.club_model, "field 'club_model'");
        view = finder.findRequiredView(source, R.id.club_short_name, "field 'club_short_name'");
        target.club_short_name = finder.castView(view, R.id.club_short_name, "field 'club_short_name'");
        view = finder.findRequiredView(source, R.id.club_short_name2, "field 'club_short_name2'");
        target.club_short_name2 = finder.castView(view, R.id.club_short_name2, "field 'club_short_name2'");
        return unbinder;
    }

    /** Creates a unbinder for the specified target. */
    protected ClubContentViewHolderUnbinder<T> createUnbinder(T target) {
        return new ClubContentViewHolderUnbinder<>(target);
    }

    /** A basic implementation for {@link butterknife.Unbinder}. */
    public static class ClubContentViewHolderUnbinder<T extends HistoryBaseRecyclerViewAdapter.ClubContentViewHolder> implements Unbinder {
        /**
         * The bound holder, or null once unbind has run.
         */
        private T target;

        protected ClubContentViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target null and throws, so each unbinder releases its holder
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }

        protected void releaseViews(T target) {
            target.length_tv = null;
            target.club_image = null;
            target.club_make = null;
            target.club_model = null;
            target.club_short_name = null;
            target.club_short_name2 = null;
        }
    }
}
