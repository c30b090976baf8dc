/*
 * Extends the history base binder with the edit, delete and close controls of the day report list
 * activity. Every entry point casts the target to T and routes to the T-typed bindViews. That
 * method first runs the superclass binding, then finds three required views, stores them on the
 * target, and sends their taps to deleteSwingMode, deleteSwings and closeAllHistory.
 * ListViewBindings keeps those three views so that unbindViews can detach their listeners after
 * the base class has cleared its own bindings.
 */
package com.ixbetia.eagle.ui.activity.history;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixbetia.eagle.R;

public class HistoryDayReportListBaseActivity$$ViewBinder<T extends HistoryDayReportListBaseActivity> extends HistoryBaseActivity$$ViewBinder {

    @Override public Unbinder bindViews(Finder finder, HistoryBaseActivity target, Object source) {
        // The unchecked cast sends calls made through the base type to the T-typed overload below.
        return bindViews(finder, (T) target, source);
    }

    @Override protected ListViewBindings<T> createHolder(HistoryBaseActivity target) {
        // Returning ListViewBindings here means the superclass builds this subclass's holder
        // during super.bindViews.
        return createHolder((T) target);
    }

    @Override public Unbinder bind(Finder finder, Object target, Object source) {
        // bind goes straight to the T-typed overload.
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The superclass binds the shared views first. The cast holds because createHolder is
        // overridden to return ListViewBindings.
        ListViewBindings<T> viewBindings = (ListViewBindings<T>) super.bindViews(finder, target, source);

        View view;


        // Each of the three controls follows the same steps: find the view, cast it into the
        // target field, keep the raw view on the holder, and attach a debounced click handler.
        view = finder.findRequiredView(source, R.id.ftv_delete, "field 'ftv_delete' and method 'deleteSwingMode'");
        target.ftv_delete = finder.castView(view, R.id.ftv_delete, "field 'ftv_delete'");
        viewBindings.deleteTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteSwingMode();
            }
        });

        // A tap on fb_delete calls deleteSwings on the target.
        view = finder.findRequiredView(source, R.id.fb_delete, "field 'fb_delete' and method 'deleteSwings'");
        target.fb_delete = finder.castView(view, R.id.fb_delete, "field 'fb_delete'");
        viewBindings.deleteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteSwings();
            }
        });

        // A tap on ftv_close calls closeAllHistory, which sets the result and leaves.
        view = finder.findRequiredView(source, R.id.ftv_close, "field 'ftv_close' and method 'closeAllHistory'");
        target.ftv_close = finder.castView(view, R.id.ftv_close, "field 'ftv_close'");
        viewBindings.closeTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeAllHistory();
            }
        });

        return viewBindings;
    }

    protected ListViewBindings<T> createHolder(T target) {
        return new ListViewBindings<T>(target);
    }

    public static class ListViewBindings<T extends HistoryDayReportListBaseActivity> extends HistoryBaseActivity$$ViewBinder.HistoryBaseActivityViewHolder<T> {

        /**
         * Kept only so that unbindViews can clear their listeners.
         */
        View deleteTextView;
        View deleteButtonView;
        View closeTextView;


        protected ListViewBindings(T target) {
            super(target);
        }

        @Override protected void unbindViews(T target) {
            // The base bindings are cleared first, then this class's three listeners and fields.
            super.unbindViews(target);

            deleteTextView.setOnClickListener(null);
            target.ftv_delete = null;
            deleteButtonView.setOnClickListener(null);
            target.fb_delete = null;
            closeTextView.setOnClickListener(null);
            target.ftv_close = null;
        }
    }

}
