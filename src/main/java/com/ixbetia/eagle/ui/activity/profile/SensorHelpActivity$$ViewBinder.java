/*
 * Connects SensorHelpActivity's views and click handlers to its layout through ButterKnife. bind
 * looks up each required view by id and casts it into the activity's field. It routes the back
 * image and the Next button to onBackClick and onNextClick, and keeps those two views in a
 * SensorHelpBindings object. That object's unbind later removes the listeners and nulls the
 * activity fields. It may be called only once.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class SensorHelpActivity$$ViewBinder<T extends SensorHelpActivity>
      implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The bindings object is created first so the click views can be recorded in it as they
        // are found. createUnbinder is protected so a subclass binder can return its own bindings
        // type.
        SensorHelpActivity$$ViewBinder.SensorHelpBindings<T> unbinder = createUnbinder(target);

        View view;
        // findRequiredView raises an error that includes this description text if the layout has
        // no such id, so every id bound here must exist in activity_sensorhelp.
        view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvBack'");
        // Kept on the bindings so clearViews can remove this listener later.
        unbinder.backView = view;
        // ButterKnife's debouncing listener ignores further clicks that arrive before the first
        // one is handled, so a quick double tap calls onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
        target.mLayoutContainer = finder.castView(finder.findRequiredView(source, R.id.container, "field 'mLayoutContainer'"), R.id.container, "field 'mLayoutContainer'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onNextClick'");
        target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
        unbinder.nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
        target.mLayoutMain = finder.castView(finder.findRequiredView(source, R.id.layout_main, "field 'mLayoutMain'"), R.id.layout_main, "field 'mLayoutMain'");
        // bottom_line is stored as a plain View with no cast, so any view type in the layout fits
        // the field.
        target.mTopLine = finder.findRequiredView(source, R.id.bottom_line, "field 'mTopLine'");
        return unbinder;
    }

    protected SensorHelpActivity$$ViewBinder.SensorHelpBindings<T> createUnbinder(T target) {
        return new SensorHelpActivity$$ViewBinder.SensorHelpBindings<>(target);
    }

    public static class SensorHelpBindings<T extends SensorHelpActivity> implements Unbinder {
        private T target;

        View backView;

        View nextView;

        protected SensorHelpBindings(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind finds target null and throws, because the target is cleared only
            // after clearViews has run.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            clearViews(target);

            this.target = null;
        }

        /**
         * Both click listeners are removed before the fields are nulled, so the views stop holding
         * the anonymous listeners that reference the activity.
         */
        protected void clearViews(T target) {
            backView.setOnClickListener(null);
            target.mIvBack = null;
            target.mTvTitle = null;
            target.mLayoutContainer = null;
            nextView.setOnClickListener(null);
            target.mBtnNext = null;
            target.mLayoutMain = null;
            target.mTopLine = null;
        }
    }
}
