/*
 * Looks up each view of the compare-video layout by id, stores it in the matching field of a
 * CompareVideoFragment, and wires the lock toggle and the download button to the fragment's
 * lockVideoClick and downLoadVideo. bind fills every field in one pass and returns an
 * InnerUnbinder that remembers the two clickable views. Calling that unbinder's unbind later nulls
 * the same fields and detaches those two click listeners. It must therefore come after bind, and
 * only once.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

/**
 * T is bounded by CompareVideoFragment so the binder can write the fragment's package-visible view
 * fields and call its click methods directly.
 */
public class CompareVideoFragment$$ViewBinder<T extends CompareVideoFragment> implements ViewBinder<T> {
    /**
     * Each field takes two calls. findRequiredView locates the view under source and fails,
     * quoting the field description, when the id is absent from the layout; castView then converts
     * it to the field's declared type.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so each click-bound view can be recorded on it
        // as soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.compare_mode_left_video_playView, "field 'compareModeLeftVideoPlayView'");
        target.compareModeLeftVideoPlayView = finder.castView(view, R.id.compare_mode_left_video_playView, "field 'compareModeLeftVideoPlayView'");
        view = finder.findRequiredView(source, R.id.compare_mode_right_video_playView, "field 'compareModeRightVideoPlayView'");
        target.compareModeRightVideoPlayView = finder.castView(view, R.id.compare_mode_right_video_playView, "field 'compareModeRightVideoPlayView'");
        view = finder.findRequiredView(source, R.id.compare_mode_lock_jogWheel, "field 'compareModeLockJogWheel'");
        target.compareModeLockJogWheel = finder.castView(view, R.id.compare_mode_lock_jogWheel, "field 'compareModeLockJogWheel'");
        view = finder.findRequiredView(source, R.id.compare_mode_lock_play_view, "field 'compareModeLockPlayView'");
        target.compareModeLockPlayView = finder.castView(view, R.id.compare_mode_lock_play_view, "field 'compareModeLockPlayView'");
        view = finder.findRequiredView(source, R.id.compare_mode_unlock_left_play_wheel, "field 'compareModeUnlockLeftPlayWheel'");
        target.compareModeUnlockLeftPlayWheel = finder.castView(view, R.id.compare_mode_unlock_left_play_wheel, "field 'compareModeUnlockLeftPlayWheel'");
        view = finder.findRequiredView(source, R.id.compare_mode_unlock_left_play_view, "field 'compareModeUnlockLeftPlayView'");
        target.compareModeUnlockLeftPlayView = finder.castView(view, R.id.compare_mode_unlock_left_play_view, "field 'compareModeUnlockLeftPlayView'");
        view = finder.findRequiredView(source, R.id.compare_mode_unlock_right_play_wheel, "field 'compareModeUnlockRightPlayWheel'");
        target.compareModeUnlockRightPlayWheel = finder.castView(view, R.id.compare_mode_unlock_right_play_wheel, "field 'compareModeUnlockRightPlayWheel'");
        view = finder.findRequiredView(source, R.id.compare_mode_unlock_right_play_view, "field 'compareModeUnlockRightPlayView'");
        target.compareModeUnlockRightPlayView = finder.castView(view, R.id.compare_mode_unlock_right_play_view, "field 'compareModeUnlockRightPlayView'");
        view = finder.findRequiredView(source, R.id.compare_mode_unlock_play_view, "field 'compareModeUnlockPlayView'");
        target.compareModeUnlockPlayView = finder.castView(view, R.id.compare_mode_unlock_play_view, "field 'compareModeUnlockPlayView'");
        view = finder.findRequiredView(source, R.id.compare_mode_play_view, "field 'compareModePlayView'");
        target.compareModePlayView = finder.castView(view, R.id.compare_mode_play_view, "field 'compareModePlayView'");
        // The description names both the field and the click method, so a missing id reports both
        // bindings at once.
        view = finder.findRequiredView(source, R.id.compare_mode_lock_on_off, "field 'compareModeLockOnOff' and method 'lockVideoClick'");
        target.compareModeLockOnOff = finder.castView(view, R.id.compare_mode_lock_on_off, "field 'compareModeLockOnOff'");
        // Kept on the unbinder so unbind can detach the listener from the view itself, independent
        // of the target field it nulls.
        unbinder.lockOnOffView = view;
        // Debouncing listener from ButterKnife that drops repeated clicks arriving in quick
        // succession; the anonymous class captures target, which is why the parameter is final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lockVideoClick();
            }
        });
        view = finder.findRequiredView(source, R.id.compare_mode_lock_seekbar_view, "field 'compare_mode_lock_seekbar_view'");
        target.compare_mode_lock_seekbar_view = finder.castView(view, R.id.compare_mode_lock_seekbar_view, "field 'compare_mode_lock_seekbar_view'");
        view = finder.findRequiredView(source, R.id.compare_mode_unlock_left_seek_bar_view, "field 'compare_mode_unlock_left_seek_bar_view'");
        target.compare_mode_unlock_left_seek_bar_view = finder.castView(view, R.id.compare_mode_unlock_left_seek_bar_view, "field 'compare_mode_unlock_left_seek_bar_view'");
        view = finder.findRequiredView(source, R.id.compare_mode_unlock_right_seek_bar_view, "field 'compare_mode_unlock_right_seek_bar_view'");
        target.compare_mode_unlock_right_seek_bar_view = finder.castView(view, R.id.compare_mode_unlock_right_seek_bar_view, "field 'compare_mode_unlock_right_seek_bar_view'");
        view = finder.findRequiredView(source, R.id.review_no_video_view, "field 'review_no_video_view'");
        target.review_no_video_view = finder.castView(view, R.id.review_no_video_view, "field 'review_no_video_view'");
        view = finder.findRequiredView(source, R.id.download_video_pro_bar, "field 'download_video_pro_bar'");
        target.download_video_pro_bar = finder.castView(view, R.id.download_video_pro_bar, "field 'download_video_pro_bar'");
        view = finder.findRequiredView(source, R.id.download_video_btn, "field 'download_video_btn' and method 'downLoadVideo'");
        target.download_video_btn = finder.castView(view, R.id.download_video_btn, "field 'download_video_btn'");
        // Recorded for the same reason as lockOnOffView: unbind needs the view to clear its click
        // listener.
        unbinder.downloadVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.downLoadVideo();
            }
        });
        view = finder.findRequiredView(source, R.id.review_video_pro_view, "field 'review_video_pro_view'");
        target.review_video_pro_view = finder.castView(view, R.id.review_video_pro_view, "field 'review_video_pro_view'");
        view = finder.findRequiredView(source, R.id.no_swing_video_directions, "field 'no_swing_video_directions'");
        target.no_swing_video_directions = finder.castView(view, R.id.no_swing_video_directions, "field 'no_swing_video_directions'");
        view = finder.findRequiredView(source, R.id.compare_mode_left_scroll_view, "field 'compare_mode_left_scroll_view'");
        target.compare_mode_left_scroll_view = finder.castView(view, R.id.compare_mode_left_scroll_view, "field 'compare_mode_left_scroll_view'");
        view = finder.findRequiredView(source, R.id.left_not_swing_video_view, "field 'left_not_swing_video_view'");
        target.left_not_swing_video_view = finder.castView(view, R.id.left_not_swing_video_view, "field 'left_not_swing_video_view'");
        view = finder.findRequiredView(source, R.id.compare_mode_right_scroll_view, "field 'compare_mode_right_scroll_view'");
        target.compare_mode_right_scroll_view = finder.castView(view, R.id.compare_mode_right_scroll_view, "field 'compare_mode_right_scroll_view'");
        view = finder.findRequiredView(source, R.id.right_not_swing_video_view, "field 'right_not_swing_video_view'");
        target.right_not_swing_video_view = finder.castView(view, R.id.right_not_swing_video_view, "field 'right_not_swing_video_view'");
        // The returned unbinder is the only handle for undoing these bindings; the fragment keeps
        // it and calls unbind in onDestroyView.
        return unbinder;
    }

    /**
     * Overridable factory so a subclass can return its own InnerUnbinder, for example one whose
     * unbind(T) clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the fragment only between bind and unbind, plus the two views that carry click
     * listeners.
     */
    public static class InnerUnbinder<T extends CompareVideoFragment> implements Unbinder {
        View lockOnOffView;

        View downloadVideoView;

        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so each bind must be matched
            // by exactly one unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared after the fields are reset so the unbinder no longer references the
            // fragment.
            this.target = null;
        }

        /**
         * Resets every field bind assigned, in the same order, and detaches both click listeners;
         * it relies on lockOnOffView and downloadVideoView having been set during bind.
         */
        protected void unbind(T target) {
            target.compareModeLeftVideoPlayView = null;
            target.compareModeRightVideoPlayView = null;
            target.compareModeLockJogWheel = null;
            target.compareModeLockPlayView = null;
            target.compareModeUnlockLeftPlayWheel = null;
            target.compareModeUnlockLeftPlayView = null;
            target.compareModeUnlockRightPlayWheel = null;
            target.compareModeUnlockRightPlayView = null;
            target.compareModeUnlockPlayView = null;
            target.compareModePlayView = null;
            lockOnOffView.setOnClickListener(null);
            target.compareModeLockOnOff = null;
            target.compare_mode_lock_seekbar_view = null;
            target.compare_mode_unlock_left_seek_bar_view = null;
            target.compare_mode_unlock_right_seek_bar_view = null;
            target.review_no_video_view = null;
            target.download_video_pro_bar = null;
            downloadVideoView.setOnClickListener(null);
            target.download_video_btn = null;
            target.review_video_pro_view = null;
            target.no_swing_video_directions = null;
            target.compare_mode_left_scroll_view = null;
            target.left_not_swing_video_view = null;
            target.compare_mode_right_scroll_view = null;
            target.right_not_swing_video_view = null;
        }
    }
}
