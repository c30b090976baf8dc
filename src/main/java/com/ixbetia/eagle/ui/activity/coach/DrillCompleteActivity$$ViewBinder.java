/*
 * Binds the views of DrillCompleteActivity to its fields and wires the back image's click to its
 * back method, then returns an Unbinder that undoes both. bindViews looks each view up by id in
 * the source, casts it into the matching field, and keeps the back view in a DrillCompleteBinding
 * so its listener can be removed later. unbind may run only once after bind; a second call throws.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.ClickZoomView;

public class DrillCompleteActivity$$ViewBinder<T extends DrillCompleteActivity> implements ViewBinder {
    @Override public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        DrillCompleteBinding<T> unbinder = createUnbinder(target);

        View view;
        // findRequiredView throws when the id is absent from the source, and the quoted
        // description names the field in that error. castView then casts the view to the field's
        // type, so a layout view of another class fails here instead of at first use.
        target.mNextIv = finder.castView((view = finder.findRequiredView(source, R.id.iv_drill_complete_or_next, "field 'mNextIv'")), R.id.iv_drill_complete_or_next, "field 'mNextIv'");
        target.mNextTv = finder.castView((view = finder.findRequiredView(source, R.id.tv_drill_complete_or_next, "field 'mNextTv'")), R.id.tv_drill_complete_or_next, "field 'mNextTv'");
        target.mNextClickView = finder.castView((view = finder.findRequiredView(source, R.id.click_zoom_next, "field 'mNextClickView'")), R.id.click_zoom_next, "field 'mNextClickView'");
        target.mTestClickView = finder.castView((view = finder.findRequiredView(source, R.id.click_zoom_test, "field 'mTestClickView'")), R.id.click_zoom_test, "field 'mTestClickView'");
        target.mTvDescComplete = finder.castView((view = finder.findRequiredView(source, R.id.tv_desc_complete, "field 'mTvDescComplete'")), R.id.tv_desc_complete, "field 'mTvDescComplete'");
        // The back image is needed only for its click, so it gets no field. The unbinder keeps it
        // so unbind can clear its listener.
        view = finder.findRequiredView(source, R.id.iv_complete_back, "method 'back'");
        unbinder.backView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap calls back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back();
            }
        });
        return unbinder;
    }

    protected DrillCompleteBinding<T> createUnbinder(T target) {
        return new DrillCompleteBinding<>(target);
    }

    public static class DrillCompleteBinding<T extends DrillCompleteActivity> implements Unbinder {
        View        backView;
        private T   target;

        protected DrillCompleteBinding(T target) {
            this.target = target;
        }

        /**
         * Nulling target after unbind(target) marks the binding as cleared. The check above then
         * turns a repeat call into an IllegalStateException instead of clearing a second time.
         */
        @Override public final void unbind() {

            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.mNextIv = null;
            target.mNextTv = null;
            target.mNextClickView = null;
            target.mTestClickView = null;
            target.mTvDescComplete = null;

            // Removing the listener drops the anonymous class that captured target, so the back
            // view no longer refers to the activity.
            backView.setOnClickListener(null);
        }
    }
}
