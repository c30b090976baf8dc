/*
 * Connects the report detail activity's views to its fields through ButterKnife's Finder and
 * returns an Unbinder that reverses the connection. bindViews first creates a DetailViewBindings
 * holder. It then finds each required view by id, casts it into the matching target field, and
 * routes taps on the back icon to closeHistoryReportDetailActivity. The holder keeps the back icon
 * view so that unbind can remove its listener and null every bound field.
 */
package com.ixbetia.eagle.ui.activity.history;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class HistoryDayReportDetailActivity$$ViewBinder<T extends HistoryDayReportDetailActivity> implements
        ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // bind does no lookups of its own; all of the work happens in bindViews.
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The holder is created before any lookup so the clickable view can be stored on it as
        // soon as it is found.
        DetailViewBindings<T> viewBindings = createBinding(target);

        View view;


        view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'closeHistoryReportDetailActivity'");
        target.mIvTopBarLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'");
        // unbind later removes the click listener through this reference.
        viewBindings.topBarLeftView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a burst of taps closes the
        // activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeHistoryReportDetailActivity();
            }
        });

        target.mTvTopBarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'"), R.id.tv_top_bar_title, "field 'mTvTopBarTitle'");
        target.mBottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
        target.mProfileInfoChildItemView = finder.castView(finder.findRequiredView(source, R.id.profile_info_child_item_view, "field 'mProfileInfoChildItemView'"), R.id.profile_info_child_item_view, "field 'mProfileInfoChildItemView'");
        target.mLlRoot = finder.castView(finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'"), R.id.ll_root, "field 'mLlRoot'");
        return viewBindings;
    }

    protected DetailViewBindings<T> createBinding(T target) {
        return new DetailViewBindings<T>(target);
    }

    public static class DetailViewBindings<T extends HistoryDayReportDetailActivity> implements Unbinder {

        private T target;

        View topBarLeftView;


        protected DetailViewBindings(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind throws, because target is set to null after the first one finishes.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

                clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {

            // This line needs topBarLeftView, so bindViews must have run on this holder before
            // unbind is called.
            topBarLeftView.setOnClickListener(null);
            target.mIvTopBarLeft = null;
            target.mTvTopBarTitle = null;
            target.mBottomLine = null;
            target.mProfileInfoChildItemView = null;
            target.mLlRoot = null;
        }
    }
}
