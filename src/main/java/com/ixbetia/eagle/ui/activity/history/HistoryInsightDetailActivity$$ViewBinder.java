/*
 * Connects the insight detail activity's top bar, page indicator row and ViewPager to its fields,
 * and returns an InsightViewBindings that reverses the connection. bindViews creates the holder,
 * then resolves each required view by id. Only the back icon gets a click handler, which calls
 * closeHistoryInsightActivity through a debouncing listener. The holder keeps that icon so that
 * unbind can remove the handler before it nulls the five fields.
 */
package com.ixbetia.eagle.ui.activity.history;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class HistoryInsightDetailActivity$$ViewBinder<T extends HistoryInsightDetailActivity> implements
        ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The holder exists before the lookups so the back icon can be recorded on it as soon as
        // it is found.
        InsightViewBindings<T> viewBindings = createBinding(target);

        View view;


        // The description string names the field and the method in the error raised when the view
        // is missing.
        view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'closeHistoryInsightActivity'");
        target.mIvTopBarLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'");
        // unbind later removes the click listener through this stored view.
        viewBindings.topBarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeHistoryInsightActivity();
            }
        });

        target.mTvTopBarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'"), R.id.tv_top_bar_title, "field 'mTvTopBarTitle'");
        target.mBottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
        target.mLayoutPoint = finder.castView(finder.findRequiredView(source, R.id.layout_point, "field 'mLayoutPoint'"), R.id.layout_point, "field 'mLayoutPoint'");
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
        return viewBindings;
    }

    protected InsightViewBindings<T> createBinding(T target) {
        return new InsightViewBindings<T>(target);
    }

    public static class InsightViewBindings<T extends HistoryInsightDetailActivity> implements Unbinder {

        private T target;

        View topBarLeftView;


        protected InsightViewBindings(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // Guards against a second unbind, because target is set to null after clearing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

                clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {

            // The listener is removed through the stored view, and then each bound field is set to
            // null.
            topBarLeftView.setOnClickListener(null);
            target.mIvTopBarLeft = null;
            target.mTvTopBarTitle = null;
            target.mBottomLine = null;
            target.mLayoutPoint = null;
            target.mViewPager = null;
        }
    }
}
