/*
 * Connects BatPositionActivity's title, back icon, left and right arrow buttons and image view to
 * the views of its layout, and returns an unbinder that reverses it. bindViews looks up each
 * required view by id and casts it into the activity's field. It then attaches debounced click
 * listeners that call back, setLeftPosture and setRightPosture. The three clickable views are
 * stored on the unbinder so their listeners can be cleared; unbind nulls the activity's fields and
 * may run only once.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class BatPositionActivity$$ViewBinder<T extends com.ixbetia.eagle.ui.activity.profile.BatPositionActivity>
        implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // Unchecked cast to the activity type; any other target fails with a ClassCastException.
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        com.ixbetia.eagle.ui.activity.profile.BatPositionActivity$$ViewBinder.BatPositionUnbinder<T> unbinder =
            createUnbinder(target);
        // Reused for each clickable view, which is needed both for its field and for its listener.
        View view;
        target.tv_top_bar_title =
            finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tv_top_bar_title'"),
                R.id.tv_top_bar_title, "field 'tv_top_bar_title'");
        // The description names both the field and the method; findRequiredView puts it in the
        // exception thrown when the id is missing.
        view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'iv_top_bar_left' and method 'back'");
        target.iv_top_bar_left = finder.castView(view, R.id.iv_top_bar_left, "field 'iv_top_bar_left'");
        unbinder.backView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap does not step the posture twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.left_btn, "field 'left_btn' and method 'setLeftPosture'");
        target.left_btn = finder.castView(view, R.id.left_btn, "field 'left_btn'");
        unbinder.leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setLeftPosture();
            }
        });
        view = finder.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'setRightPosture'");
        target.right_btn = finder.castView(view, R.id.right_btn, "field 'right_btn'");
        unbinder.rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setRightPosture();
            }
        });
        target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field"
            + " 'img'");
        return unbinder;
    }

    protected BatPositionUnbinder<T> createUnbinder(T target) {
        return new BatPositionUnbinder(target);
    }

    public static class BatPositionUnbinder<T extends com.ixbetia.eagle.ui.activity.profile.BatPositionActivity>
            implements Unbinder {
        private T target;

        View backView;

        View leftView;

        View rightView;

        protected BatPositionUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A null target marks the bindings as already cleared, so a second unbind throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        /**
         * Listeners are removed before fields are nulled; after this only the unbinder still holds
         * the clickable views.
         */
        protected void unbindViews(T target) {
            target.tv_top_bar_title = null;
            backView.setOnClickListener(null);
            target.iv_top_bar_left = null;
            leftView.setOnClickListener(null);
            target.left_btn = null;
            rightView.setOnClickListener(null);
            target.right_btn = null;
            target.img = null;
        }
    }
}
