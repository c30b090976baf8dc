/*
 * Connects BatListActivity's view fields and click handlers to the views of its inflated layout,
 * and returns an unbinder that undoes this. bind casts the target and hands off to bindViews.
 * bindViews looks up each required view by id, stores it in the activity's field, and attaches
 * debounced click listeners for the back and add icons. The two clickable views are also kept in
 * the unbinder so their listeners can be removed later, and unbind may be called only once.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class BatListActivity$$ViewBinder<T extends com.ixbetia.eagle.ui.activity.profile.BatListActivity>
        implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // Unchecked cast, so a target that is not a BatListActivity fails here with a
        // ClassCastException.
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        // Created before any lookup so the clickable views can be recorded in it as they are
        // found.
        com.ixbetia.eagle.ui.activity.profile.BatListActivity$$ViewBinder.BatListUnbinder<T> unbinder =
            createUnbinder(target);
        View view;
        // findRequiredView throws if the id is absent from the source, so a layout missing any of
        // these ids fails at bind time rather than later with a null field.
        view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvBack'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.mTvTitle = finder.castView(
            finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title,
            "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'mIvRight' and method 'onAddBatClick'");
        target.mIvRight = finder.castView(view, R.id.iv_top_bar_right, "field 'mIvRight'");
        unbinder.addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onAddBatClick();
            }
        });
        target.mGridView =
            finder.castView(finder.findRequiredView(source, R.id.gv_gridview, "field 'mGridView'"), R.id.gv_gridview,
                "field " + "'mGridView'");
        target.mBottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply its own unbinder.
     */
    protected BatListUnbinder<T> createUnbinder(T target) {
        return new BatListUnbinder(target);
    }

    public static class BatListUnbinder<T extends com.ixbetia.eagle.ui.activity.profile.BatListActivity> implements Unbinder {
        private T target;

        View backView;

        View addView;

        protected BatListUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target doubles as the still-bound flag: it is nulled after the first unbind, so a
            // second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        /**
         * Only the back and add views carry listeners, so only those two need clearing; the rest
         * are just nulled on the activity.
         */
        protected void unbindViews(T target) {
            backView.setOnClickListener(null);
            target.mIvBack = null;
            target.mTvTitle = null;
            addView.setOnClickListener(null);
            target.mIvRight = null;
            target.mGridView = null;
            target.mBottomLine = null;
        }
    }
}
