/*
 * Binds the progress view's single ProgressBar child into the target's field, and returns an
 * unbinder that clears that field again. bind casts the target and passes it to bindViews, which
 * creates the unbinder and then finds the required bar by id. The unbinder holds the target until
 * its one permitted unbind call.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class TakeVideoProView$$ViewBinder<T extends TakeVideoProView> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        ProViewUnbinder<T> viewBinding = createUnbinder(target);

        View view;
        // If the required lookup fails, the error names the quoted field.
        view = finder.findRequiredView(source, R.id.take_video_pro_bar, "field 'take_video_pro_bar'");
        target.take_video_pro_bar = (ProgressBar) finder.castView(view, R.id.take_video_pro_bar, "field 'take_video_pro_bar'");
        return viewBinding;
    }

    protected ProViewUnbinder<T> createUnbinder(T target) {
        return new ProViewUnbinder<>(target);
    }

    public static class ProViewUnbinder<T extends TakeVideoProView> implements Unbinder {
        private T target;

        protected ProViewUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            T target = this.target;
            // A second unbind throws here, because the first call set the target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);

            // Clearing the target makes any later unbind fail fast.
            this.target = null;
        }

        protected void releaseViews(T target) {
            target.take_video_pro_bar = null;
        }
    }
}
