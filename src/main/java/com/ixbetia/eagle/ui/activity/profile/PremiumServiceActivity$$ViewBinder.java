/*
 * Binds PremiumServiceActivity's top-bar back image, title, two sync switches and sync-on-Wi-Fi
 * layout, and wires the back image's click to onViewClick. bind delegates to bindViews, which
 * creates the unbinder, assigns each field from source and returns the unbinder. Later, the
 * unbinder detaches the listener and nulls the same fields.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

@SuppressWarnings("unused")
public class PremiumServiceActivity$$ViewBinder<T extends PremiumServiceActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        PremiumServiceViewUnbinder unbinder = createUnbinder(target);
        View view;
        // One lookup serves both the mTopBack field and the click binding, and the view is kept on
        // the unbinder so its listener can be removed later.
        view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mTopBack' and method 'onViewClick'");
        target.mTopBack = finder.castView(view, R.id.iv_top_bar_left, "field 'mTopBack'");
        unbinder.topBackView = view;
        // The debounced click forwards the clicked view, so onViewClick can check its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTopTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTopTitle'"), R.id.tv_top_bar_title, "field 'mTopTitle'");
        target.mSyncView = finder.castView((View) finder.findRequiredView(source, R.id.switch_only_sync, "field 'mSyncView'"), R.id.switch_only_sync, "field 'mSyncView'");
        target.mAutoSync = finder.castView((View) finder.findRequiredView(source, R.id.switch_auto_sync, "field 'mAutoSync'"), R.id.switch_auto_sync, "field 'mAutoSync'");
        target.mLayoutSyncOnWifi = finder.castView((View) finder.findRequiredView(source, R.id.layout_sync_on_wify, "field 'mLayoutSyncOnWifi'"), R.id.layout_sync_on_wify, "field 'mLayoutSyncOnWifi'");
        return unbinder;
    }

    protected PremiumServiceViewUnbinder<T> createUnbinder(T target) {
        return new PremiumServiceViewUnbinder(target);
    }

    /**
     * Single use: target is held until unbind nulls it, so a second unbind throws
     * IllegalStateException.
     */
    public static class PremiumServiceViewUnbinder<T extends PremiumServiceActivity> implements Unbinder {

        private T target;

        View topBackView;

        protected PremiumServiceViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            this.target = null;
        }

        /**
         * The listener is detached before the fields are nulled; unbind calls this once, while
         * target is still set.
         */
        protected void unbindViews(T target) {
            topBackView.setOnClickListener(null);
            target.mTopBack = null;
            target.mTopTitle = null;
            target.mSyncView = null;
            target.mAutoSync = null;
            target.mLayoutSyncOnWifi = null;
        }
    }
}
