/*
 * Binds the frame guide view's image and text children into the target's fields, and returns an
 * unbinder that sets those fields back to null. bind casts the target and passes it to bindViews.
 * bindViews creates the unbinder first, then finds each required view by id in the source and
 * casts it to the field's type. The unbinder keeps the target only until its single permitted
 * unbind call.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class TakeVideoFrameGuideView$$ViewBinder<T extends TakeVideoFrameGuideView>
        implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast is unchecked, so a target of another type fails only when a field is assigned.
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        FrameGuideViewUnbinder<T> viewBinding = createUnbinder(target);

        View view;
        // If a required lookup fails, the error names the quoted field.
        view = finder.findRequiredView(source, R.id.take_video_frame_guide_img, "field 'take_video_frame_guide_img'");
        target.take_video_frame_guide_img = (ImageView) finder.castView(view, R.id.take_video_frame_guide_img, "field 'take_video_frame_guide_img'");
        view = finder.findRequiredView(source, R.id.take_video_frame_guide_tv, "field 'take_video_frame_guide_tv'");
        target.take_video_frame_guide_tv = (TextView) finder.castView(view, R.id.take_video_frame_guide_tv, "field 'take_video_frame_guide_tv'");
        return viewBinding;
    }

    protected FrameGuideViewUnbinder<T> createUnbinder(T target) {
        return new FrameGuideViewUnbinder<>(target);
    }

    public static class FrameGuideViewUnbinder<T extends TakeVideoFrameGuideView> implements Unbinder {
        private T target;

        protected FrameGuideViewUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            T target = this.target;
            // A second unbind lands here, because the first call cleared the target below.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);

            // Dropping the target marks these bindings as released, so a repeated unbind fails
            // fast instead of clearing the fields again.
            this.target = null;
        }

        protected void releaseViews(T target) {
            target.take_video_frame_guide_img = null;
            target.take_video_frame_guide_tv = null;
        }
    }
}
