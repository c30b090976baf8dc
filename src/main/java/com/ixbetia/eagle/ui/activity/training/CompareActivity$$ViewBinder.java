/*
 * Binds CompareActivity's views and its "done" click handler, and later clears them again.
 * CompareActivity calls ButterKnife.bind(this), which uses this binder: bind looks up each view by
 * id in the source, casts it and stores it in the activity's field, then returns a BindingHolder.
 * The holder keeps the target and the one view that got a click listener, so that unbind can null
 * every field and detach that listener. Bind and unbind are paired: unbind may run only once for
 * each bind.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.CustomeRadioGroup;
import com.ixbetia.eagle.ui.widget.SubUserItemPhotoView;

public class CompareActivity$$ViewBinder<T extends CompareActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The holder is created first so the clickable view can be recorded in it while binding
        // proceeds.
        BindingHolder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with an exception if the id is absent from the layout; the quoted
        // description is the text used in that error message.
        target.head_top_view = finder.findRequiredView(source, R.id.head_top_view, "field 'head_top_view'");
        // castView checks the found view against the field's type and reports a mismatch using the
        // same description, so a wrong widget type in the layout fails here at bind time.
        target.tv_top_bar_title = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tv_top_bar_title'"), R.id.tv_top_bar_title, "field 'tv_top_bar_title'");
        target.iv_top_bar_left = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'iv_top_bar_left'"), R.id.iv_top_bar_left, "field 'iv_top_bar_left'");

        // This single lookup serves two purposes: it fills the field and becomes the click target
        // for onBack, which is why its description mentions both.
        View view = finder.findRequiredView(source, R.id.iv_top_bar_right_tv, "field 'iv_top_bar_right_tv' and method 'onBack'");
        target.iv_top_bar_right_tv = (TextView) finder.castView(view, R.id.iv_top_bar_right_tv, "field 'iv_top_bar_right_tv'");
        // Kept so clearFields can later remove the listener, which holds a reference to the
        // target.
        unbinder.backClickView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls onBack
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });

        target.head_top_view_divide = finder.findRequiredView(source, R.id.head_top_view_divide, "field 'head_top_view_divide'");
        target.compare_user_view = finder.findRequiredView(source, R.id.compare_user_view, "field 'compare_user_view'");
        target.compare_left_user_view = (SubUserItemPhotoView) finder.castView(finder.findRequiredView(source, R.id.compare_left_user_view, "field 'compare_left_user_view'"), R.id.compare_left_user_view, "field 'compare_left_user_view'");
        target.compare_right_user_view = (SubUserItemPhotoView) finder.castView(finder.findRequiredView(source, R.id.compare_right_user_view, "field 'compare_right_user_view'"), R.id.compare_right_user_view, "field 'compare_right_user_view'");
        target.compare_left_user_name = (TextView) finder.castView(finder.findRequiredView(source, R.id.compare_left_user_name, "field 'compare_left_user_name'"), R.id.compare_left_user_name, "field 'compare_left_user_name'");
        target.compare_right_user_name = (TextView) finder.castView(finder.findRequiredView(source, R.id.compare_right_user_name, "field 'compare_right_user_name'"), R.id.compare_right_user_name, "field 'compare_right_user_name'");
        target.compare_container = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.compare_container, "field 'compare_container'"), R.id.compare_container, "field 'compare_container'");
        target.compare_bottom_radio_group = (CustomeRadioGroup) finder.castView(finder.findRequiredView(source, R.id.compare_bottom_radio_group, "field 'compare_bottom_radio_group'"), R.id.compare_bottom_radio_group, "field 'compare_bottom_radio_group'");
        target.compare_bottom_dashboard = (RadioButton) finder.castView(finder.findRequiredView(source, R.id.compare_bottom_dashboard, "field 'compare_bottom_dashboard'"), R.id.compare_bottom_dashboard, "field 'compare_bottom_dashboard'");
        target.compare_bottom_3d = (RadioButton) finder.castView(finder.findRequiredView(source, R.id.compare_bottom_3d, "field 'compare_bottom_3d'"), R.id.compare_bottom_3d, "field 'compare_bottom_3d'");
        target.compare_bottom_video = (RadioButton) finder.castView(finder.findRequiredView(source, R.id.compare_bottom_video, "field 'compare_bottom_video'"), R.id.compare_bottom_video, "field 'compare_bottom_video'");
        target.compare_bottom_video_view = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.compare_bottom_video_view, "field 'compare_bottom_video_view'"), R.id.compare_bottom_video_view, "field 'compare_bottom_video_view'");
        // All fields are set by now; any missing or mistyped view has already thrown.
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply its own holder type.
     */
    protected BindingHolder<T> createUnbinder(T target) {
        return new BindingHolder<>(target);
    }

    /**
     * Holds the target between bind and unbind; a null target marks the bindings as already
     * cleared.
     */
    public static class BindingHolder<T extends CompareActivity> implements Unbinder {
        View backClickView;
        private T target;

        protected BindingHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind call fails fast here instead of nulling fields on an activity that
            // may be bound again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            // Dropped after clearing so the holder no longer keeps the activity reachable.
            this.target = null;
        }

        protected void clearFields(T target) {
            target.head_top_view = null;
            target.tv_top_bar_title = null;
            target.iv_top_bar_left = null;
            // Removing the listener releases the anonymous listener's reference to the target from
            // the view.
            backClickView.setOnClickListener(null);

            target.iv_top_bar_right_tv = null;
            target.head_top_view_divide = null;
            target.compare_user_view = null;
            target.compare_left_user_view = null;
            target.compare_right_user_view = null;
            target.compare_left_user_name = null;
            target.compare_right_user_name = null;
            target.compare_container = null;
            target.compare_bottom_radio_group = null;
            target.compare_bottom_dashboard = null;
            target.compare_bottom_3d = null;
            target.compare_bottom_video = null;
            target.compare_bottom_video_view = null;
        }
    }
}
