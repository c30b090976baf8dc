/*
 * Binds DrillDetailActivity's views to its fields and connects its four clickable views to
 * methods, returning a DrillDetailBinding that can undo both. The test and start-video images are
 * both fields and click targets, so a single lookup serves each of them. The back image and
 * practice button only get listeners. The binding keeps every clickable view, and its unbind
 * clears fields and listeners once and throws if called again.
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

public class DrillDetailActivity$$ViewBinder<T extends DrillDetailActivity> implements ViewBinder {
    @Override public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        DrillDetailBinding<T> unbinder = createUnbinder(target);

        View view;
        // Each required lookup throws when the id is missing from the source. The quoted
        // description names the field or method in that error.
        target.mVideoImage = finder.castView((view = finder.findRequiredView(source, R.id.iv_drill_image, "field 'mVideoImage'")), R.id.iv_drill_image, "field 'mVideoImage'");
        target.mTitleTv = finder.castView((view = finder.findRequiredView(source, R.id.tv_drill_title, "field 'mTitleTv'")), R.id.tv_drill_title, "field 'mTitleTv'");
        target.mDescTv = finder.castView((view = finder.findRequiredView(source, R.id.tv_drill_desc, "field 'mDescTv'")), R.id.tv_drill_desc, "field 'mDescTv'");
        // One lookup serves both field and listener, so the description names both. The same view
        // object then goes to castView, the unbinder and setOnClickListener.
        view = finder.findRequiredView(source, R.id.iv_drill_test, "field 'mTestIv' and method 'showTestPop'");
        target.mTestIv = finder.castView(view, R.id.iv_drill_test, "field 'mTestIv'");
        unbinder.testView = view;
        // Debouncing drops a click that follows another too quickly, so a fast double tap starts
        // one test or one video.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showTestPop();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_start_video, "field 'mStartVideoIv' and method 'startVideo'");
        target.mStartVideoIv = finder.castView(view, R.id.iv_start_video, "field 'mStartVideoIv'");
        unbinder.startVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.startVideo();
            }
        });
        // Back and practice have no fields. Only the unbinder keeps these views, so their
        // listeners can be cleared.
        view = finder.findRequiredView(source, R.id.iv_drill_back, "method 'back'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.bt_practice_drill, "method 'practice'");
        unbinder.practiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.practice();
            }
        });
        return unbinder;
    }

    protected DrillDetailBinding<T> createUnbinder(T target) {
        return new DrillDetailBinding<>(target);
    }

    /**
     * Holds the four views that carry listeners and the target until unbind. target is null once
     * the bindings are cleared.
     */
    public static class DrillDetailBinding<T extends DrillDetailActivity> implements Unbinder {
        View        testView;
        View        startVideoView;
        View        backView;
        View        practiceView;
        private T   target;

        protected DrillDetailBinding(T target) {
            this.target = target;
        }

        @Override public final void unbind() {

            T target = this.target;
            // A second unbind finds target null and throws instead of touching views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.mVideoImage = null;
            target.mTitleTv = null;
            target.mDescTv = null;

            // testView and mTestIv are the same view. Nulling the field alone would leave the
            // listener, and its captured target, on the view, so each listener is removed as well.
            testView.setOnClickListener(null);
            target.mTestIv = null;
            startVideoView.setOnClickListener(null);
            target.mStartVideoIv = null;
            backView.setOnClickListener(null);
            practiceView.setOnClickListener(null);
        }
    }
}
