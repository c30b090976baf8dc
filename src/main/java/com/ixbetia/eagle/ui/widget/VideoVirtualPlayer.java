/*
 * Wraps frame player views behind one playback contract, either a single view or two views (source
 * and target) played on one combined timeline. ComparePlayer hooks every callback of both views;
 * when both are first prepared it restores a static snapshot if the file paths match, or else
 * calls align to derive the timeline from the views' current positions. play, the timeline seeks
 * and syncPlayers use the timeline layout fields to decide which views run, and position updates
 * flow back through syncPlayers. SinglePlayer does the same for one view, keeping a static saved
 * path and position. Both report events to a PlayerListener tagged by PlayerType.
 */
package com.ixbetia.eagle.ui.widget;

import android.text.TextUtils;

import com.ixbetia.frameplayer.FramePlayer;
import com.ixbetia.frameplayer.FramePlayerView;

/**
 * Seek methods take a step count, not a time: implementations multiply it by a per-sample duration
 * obtained when the views are prepared.
 */
public interface VideoVirtualPlayer {
    /**
     * On the timeline, position p maps to p on leadingView and to p - offset on the other view.
     * Below offset only leadingView plays, from offset to alignedEnd both play, and past
     * alignedEnd only trailingView plays, up to timelineEnd.
     */
    class ComparePlayer implements VideoVirtualPlayer {
        // Positions and timeline layout kept across instances, restored when the same pair of files is prepared again.
        static class PlaybackSnapshot {
            public int sourcePosition;

            public int targetPosition;

            public int offset;

            public int timelineEnd;

            public int timelinePos;

            public int alignedEnd;

            public PlayerType leadingType;

            public PlayerType trailingType;

            public String sourcePath;

            public String targetPath;

            private PlaybackSnapshot() {
            }

            /**
             * TextUtils.equals treats two nulls as equal, so a fresh snapshot (null paths) matches
             * only when both views report null file paths.
             */
            public boolean matches(String sourcePath, String targetPath) {
                return TextUtils.equals(this.sourcePath, sourcePath) && TextUtils.equals(this.targetPath, targetPath);
            }
        }

        /**
         * Set by play, and cleared by pause or when both views complete; syncPlayers starts the
         * second view only while this is true.
         */
        public boolean playing = false;
        /**
         * Multiplies every per-sample duration, so with 1.0 a step equals one sample duration
         * truncated to int.
         */
        private final float scale = 1.0f;
        private FramePlayerView sourcePlayer;
        private FramePlayerView targetPlayer;
        private PlayerListener listener;
        /**
         * Per-view step sizes set in onPrepared, used only by the per-view seeks.
         */
        private int sourceStep;
        private int targetStep;
        /**
         * Larger of the two sample durations, used by the timeline seeks. It stays 0 until both
         * views are prepared, and onPrepared treats 0 as the first joint preparation. A sample
         * duration below 1 truncates to 0, so that first-time branch would run again.
         */
        private int maxStep;
        /**
         * Requested but not yet settled seek targets, so repeated seek calls accumulate from the
         * last request. They hold noPosition (-1) after resetSeekPending, but start at the int
         * default 0 until it first runs.
         */
        private int sourcePending;
        private int targetPending;
        private int timelinePending;
        private final int noPosition = -1;
        /**
         * True once both views have been started for the overlapping section; stops syncPlayers
         * from starting them again on every update.
         */
        private boolean aligned = false;
        /**
         * The view whose position equals the timeline position, chosen in align as the one further
         * into its file.
         */
        private FramePlayerView leadingView;
        /**
         * The view with more time left at align, the only one still playing past alignedEnd.
         */
        private FramePlayerView trailingView;
        /**
         * Timeline length, current position, gap between the two views, and end of the overlap,
         * all set by align or applySharedState.
         */
        private int timelineEnd;
        private int timelinePos;
        private int offset;
        private int alignedEnd;
        /**
         * Static, so it outlives instances and is shared by every ComparePlayer.
         */
        private static PlaybackSnapshot sharedState = new PlaybackSnapshot();

        public static boolean matchesSources(String sourcePath, String targetPath) {
            return sharedState.matches(sourcePath, targetPath);
        }

        /**
         * Each view's four callbacks forward to this instance's handlers, tagged with the view
         * they came from; the error handlers return true after notifying.
         */
        public ComparePlayer(FramePlayerView source, FramePlayerView target) {
            if (source == null || target == null) {
                throw new NullPointerException("Parameter cannot be null.");
            }

            sourcePlayer = source;
            targetPlayer = target;
            sourcePlayer.setOnPreparedListener(
                    new FramePlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(FramePlayer mediaPlayer) {
                            ComparePlayer.this.onPrepared(sourcePlayer);
                        }
                    });

            sourcePlayer.setOnCompletionListener(
                    new FramePlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(FramePlayer mediaPlayer) {
                            ComparePlayer.this.onCompletion(sourcePlayer);
                        }
                    });

            sourcePlayer.setOnErrorListener(
                    new FramePlayer.OnErrorListener() {
                        @Override
                        public boolean onError(FramePlayer mediaPlayer, int i, int i1) {
                            notifyError(sourcePlayer, i, i1);
                            return true;
                        }
                    });

            sourcePlayer.setOnPositionUpdateListener(
                    new FramePlayer.OnPositionUpdateListener() {
                        @Override
                        public void onPositionUpdate(FramePlayer mediaPlayer, int position) {
                            // Reports the raw per-view position first, then lets syncPlayers map
                            // it onto the timeline and possibly start the other view.
                            notifyPosition(PlayerType.Source, position);
                            syncPlayers(sourcePlayer, position);
                        }
                    });

            targetPlayer.setOnPreparedListener(
                    new FramePlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(FramePlayer mediaPlayer) {
                            ComparePlayer.this.onPrepared(targetPlayer);
                        }
                    });

            targetPlayer.setOnCompletionListener(
                    new FramePlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(FramePlayer mediaPlayer) {
                            ComparePlayer.this.onCompletion(targetPlayer);
                        }
                    });

            targetPlayer.setOnErrorListener(
                    new FramePlayer.OnErrorListener() {
                        @Override
                        public boolean onError(FramePlayer mediaPlayer, int i, int i1) {
                            notifyError(targetPlayer, i, i1);
                            return true;
                        }
                    });

            targetPlayer.setOnPositionUpdateListener(
                    new FramePlayer.OnPositionUpdateListener() {
                        @Override
                        public void onPositionUpdate(FramePlayer mediaPlayer, int position) {
                            notifyPosition(PlayerType.Target, position);
                            syncPlayers(targetPlayer, position);
                        }
                    });
        }

        @Override
        public VideoVirtualPlayer.Mode getMode() {
            return VideoVirtualPlayer.Mode.Compare;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void play() {
            // When both views have finished, play restarts from zero. The restarted flag lets the
            // overlap branch start views that still report completed right after that seek.
            boolean restarted = false;
            if (sourcePlayer.isCompleted() && targetPlayer.isCompleted()) {
                sourcePlayer.seekTo(0);
                targetPlayer.seekTo(0);
                timelinePos = 0;
                restarted = true;
            }

            // The timeline region decides which views start. With offset 20000 and alignedEnd
            // 70000, timelinePos 10000 starts only leadingView, 30000 starts both, and 80000
            // starts only trailingView. The alignedEnd test comes first, so it wins when the two
            // bounds are equal.
            if (timelinePos >= alignedEnd) {
                trailingView.start();
                aligned = false;
            } else if (timelinePos >= offset) {
                // A completed view is not restarted in the overlap unless the whole pair was just
                // rewound.
                if (!sourcePlayer.isCompleted() || restarted) {
                    sourcePlayer.start();
                }

                if (!targetPlayer.isCompleted() || restarted) {
                    targetPlayer.start();
                }

                aligned = true;
            } else {
                leadingView.start();
                aligned = false;
            }

            playing = true;
            // Starting playback drops any accumulated seek target, so the next seek begins from
            // the current timelinePos.
            resetSeekPending();
        }

        @Override
        public void pause() {
            // Cleared before pausing, so a late position update cannot make syncPlayers restart a
            // view.
            playing = false;
            if (sourcePlayer.isPlaying()) {
                sourcePlayer.pause();
            }

            if (targetPlayer.isPlaying()) {
                targetPlayer.pause();
            }
        }

        @Override
        public void release() {
            // Pauses, releases and nulls both views; afterwards only savePosition checks for null
            // views.
            if (sourcePlayer.isPlaying()) {
                sourcePlayer.pause();
            }

            if (targetPlayer.isPlaying()) {
                targetPlayer.pause();
            }

            sourcePlayer.release();
            targetPlayer.release();
            sourcePlayer = null;
            targetPlayer = null;
        }

        @Override
        public void setListener(PlayerListener listener) {
            this.listener = listener;
        }

        /**
         * Replaces the static snapshot for every instance, so no later preparation restores the
         * old layout.
         */
        public void resetSharedState() {
            sharedState = new PlaybackSnapshot();
        }

        @Override
        public void savePosition() {
            // Saves only when both views are prepared. The pending fields are filled as well, so a
            // later re-preparation in onPrepared's needReset branch uses these positions as start
            // positions.
            if (sourcePlayer != null && targetPlayer != null && sourcePlayer.isPrepared() && targetPlayer.isPrepared()) {
                sourcePending = sourcePlayer.getCurrentPosition();
                targetPending = targetPlayer.getCurrentPosition();
                sharedState.sourcePosition = sourcePending;
                sharedState.targetPosition = targetPending;
                sharedState.sourcePath = sourcePlayer.getFilePath();
                sharedState.targetPath = targetPlayer.getFilePath();
                sharedState.timelineEnd = timelineEnd;
                sharedState.timelinePos = timelinePos;
                sharedState.offset = offset;
                sharedState.alignedEnd = alignedEnd;
                // Roles are stored as types because view objects differ between instances. A null
                // leadingView (align never ran) is stored as Target.
                sharedState.leadingType = leadingView == sourcePlayer ? PlayerType.Source : PlayerType.Target;
                sharedState.trailingType = trailingView == sourcePlayer ? PlayerType.Source : PlayerType.Target;
            }
        }

        /**
         * Restores a saved layout after both views are prepared for the same files: start
         * positions rather than seeks, the timeline fields, and view roles mapped back onto this
         * instance's views. It then reports positions and progress so the listener shows the
         * restored state.
         */
        private void applySharedState() {
            sourcePlayer.setStartPosition(sharedState.sourcePosition);
            targetPlayer.setStartPosition(sharedState.targetPosition);
            offset = sharedState.offset;
            alignedEnd = sharedState.alignedEnd;
            timelineEnd = sharedState.timelineEnd;
            timelinePos = sharedState.timelinePos;
            leadingView = sharedState.leadingType == PlayerType.Source ? sourcePlayer : targetPlayer;
            trailingView = sharedState.trailingType == PlayerType.Source ? sourcePlayer : targetPlayer;
            notifyPosition(PlayerType.Source, sharedState.sourcePosition);
            notifyPosition(PlayerType.Target, sharedState.targetPosition);
            if (listener != null) {
                listener.onProgress(timelineEnd, timelinePos);
            }

            resetSeekPending();
        }

        // Builds a shared timeline on which both players' current positions line up.
        @Override
        public void align() {
            int sourcePosition = sourcePlayer.getCurrentPosition();
            int targetPosition = targetPlayer.getCurrentPosition();
            int sourceRemaining = sourcePlayer.getDuration() - sourcePosition;
            int targetRemaining = targetPlayer.getDuration() - targetPosition;

            int alignedPosition;
            // Ties go to the source view. Example: source at 30000 of 100000 and target at 10000
            // of 50000 make source leading, with remaining times 70000 and 40000.
            if (sourcePosition >= targetPosition) {
                alignedPosition = sourcePosition;
                leadingView = sourcePlayer;
                timelineEnd = sourcePosition + 0;
            } else {
                alignedPosition = targetPosition;
                leadingView = targetPlayer;
                timelineEnd = targetPosition + 0;
            }

            // Continuing the example, source also has more left, so timelineEnd = 30000 + 70000 =
            // 100000 and source is trailing too.
            if (sourceRemaining >= targetRemaining) {
                timelineEnd += sourceRemaining;
                trailingView = sourcePlayer;
            } else {
                timelineEnd += targetRemaining;
                trailingView = targetPlayer;
            }
            // Example: offset = 20000, so target position 10000 sits at timeline 30000.
            offset = Math.abs(sourcePosition - targetPosition);

            // If one view both leads and trails, the overlap ends when the other file ends: 20000
            // + 50000 = 70000 in the example. If the roles differ, the leading file ends first, at
            // its own duration on the timeline.
            if (leadingView != trailingView) {
                alignedEnd = leadingView.getDuration();
            } else {
                if (leadingView == sourcePlayer) {
                    alignedEnd = offset + targetPlayer.getDuration();
                } else {
                    alignedEnd = offset + sourcePlayer.getDuration();
                }
            }
            // The timeline starts where both current positions line up, the leading view's
            // position (30000 in the example).
            timelinePos = alignedPosition;
            resetSeekPending();
            if (listener != null) {
                listener.onProgress(timelineEnd, timelinePos);
            }
        }

        @Override
        public void seekBackward(int step) {
            // Scaled by the larger sample duration, so both views move by at least one frame: with
            // maxStep 40 and step 3 the move is 120.
            step *= maxStep;
            if (timelinePending == noPosition) {
                timelinePending = timelinePos;
            }
            // Clamped at 0, and seeks start from the pending target if one exists, so timelinePos,
            // which only changes on Aligned position reports, is read only for the first step.
            int position = Math.max(0, timelinePending - step);
            // Past alignedEnd only trailingView moves. A trailing view that is not leading is
            // sought to position - offset.
            if (position > alignedEnd) {
                trailingView.seekTo(trailingView == leadingView ? position : position - offset);
            } else if (position > offset || position < offset && timelinePending > offset) {
                if (sourcePlayer == leadingView) {
                    sourcePlayer.seekTo(position);
                } else {
                    sourcePlayer.seekTo(position - offset);
                }

                if (targetPlayer == leadingView) {
                    targetPlayer.seekTo(position);
                } else {
                    targetPlayer.seekTo(position - offset);
                }
            } else {
                leadingView.seekTo(position);
            }

            timelinePending = position;
        }

        @Override
        public void seekForward(int step) {
            step *= maxStep;
            if (timelinePending == noPosition) {
                timelinePending = timelinePos;
            }
            // Clamped at timelineEnd. Example: pending 30000, maxStep 40, step 3 gives 30120,
            // inside the overlap, so source goes to 30120 and target to 10120.
            int position = Math.min(timelineEnd, timelinePending + step);
            if (position <= offset) {
                leadingView.seekTo(position);
            } else if (position <= alignedEnd || timelinePending < alignedEnd) {
                if (sourcePlayer == leadingView) {
                    sourcePlayer.seekTo(position);
                } else {
                    sourcePlayer.seekTo(position - offset);
                }

                if (targetPlayer == leadingView) {
                    targetPlayer.seekTo(position);
                } else {
                    targetPlayer.seekTo(position - offset);
                }
            } else {
                trailingView.seekTo(trailingView == leadingView ? position : position - offset);
            }

            timelinePending = position;
        }

        /**
         * Per-view seeks move one view by its own step size and its own pending target, clamped at
         * 0, and leave the timeline fields untouched.
         */
        @Override
        public void seekBackward(FramePlayerView target, int step) {
            int position;
            if (target == sourcePlayer) {
                if (sourcePending == noPosition) {
                    sourcePending = sourcePlayer.getCurrentPosition();
                }

                position = Math.max(0, sourcePending - sourceStep * step);
                sourcePending = position;
            } else {
                if (targetPending == noPosition) {
                    targetPending = targetPlayer.getCurrentPosition();
                }

                position = Math.max(0, targetPending - targetStep * step);
                targetPending = position;
            }

            target.seekTo(position);
        }

        @Override
        public void seekForward(FramePlayerView target, int step) {
            int position;
            if (target == sourcePlayer) {
                if (sourcePending == noPosition) {
                    sourcePending = sourcePlayer.getCurrentPosition();
                }

                // Clamped at that view's duration instead of the timeline end.
                position = Math.min(sourcePending + sourceStep * step, sourcePlayer.getDuration());
                sourcePending = position;
            } else {
                if (targetPending == noPosition) {
                    targetPending = targetPlayer.getCurrentPosition();
                }

                position = Math.min(targetPending + targetStep * step, targetPlayer.getDuration());
                targetPending = position;
            }

            target.seekTo(position);
        }

        /**
         * Called after play, align, applySharedState and each completion, so the next seek reads a
         * fresh current position.
         */
        private void resetSeekPending() {
            timelinePending = sourcePending = targetPending = noPosition;
        }

        /**
         * Ignores updates until both views are prepared. The leading view's position is the
         * timeline position. The other view counts only past the overlap, where it plays alone and
         * its position plus offset is the timeline position. Reporting it as Aligned is what
         * updates timelinePos.
         */
        private void syncPlayers(FramePlayerView currentPlayer, int position) {
            if (sourcePlayer.isPrepared() && targetPlayer.isPrepared()) {
                if (currentPlayer == leadingView) {
                    notifyPosition(PlayerType.Aligned, position);
                } else {
                    if (position + offset > alignedEnd) {
                        notifyPosition(PlayerType.Aligned, position + offset);
                    }
                }

                // During playback that began with one view, this starts the second once the
                // timeline enters the overlap. Example: offset 20000, the leading view reports
                // 20000, and both non-completed views start. The extra test covers an empty
                // overlap (alignedEnd == offset).
                if (!aligned && playing) {
                    if (timelinePos >= offset && timelinePos <= alignedEnd || (alignedEnd == offset && timelinePos >= offset)) {
                        if (!targetPlayer.isCompleted()) {
                            targetPlayer.start();
                        }

                        if (!sourcePlayer.isCompleted()) {
                            sourcePlayer.start();
                        }

                        aligned = true;
                    }
                }
            }
        }

        /**
         * Records the view's step and reports it. Once both are prepared, the first time (maxStep
         * still 0) it restores the snapshot or aligns afresh. Later preparations reuse the pending
         * positions, typically filled by savePosition, as start positions.
         */
        private void onPrepared(FramePlayerView mediaPlayer) {
            if (mediaPlayer == sourcePlayer) {
                sourceStep = (int) (scale * mediaPlayer.getPerSampleDuration());
                if (listener != null) {
                    listener.onPrepared(PlayerType.Source);
                }
            } else {
                targetStep = (int) (scale * mediaPlayer.getPerSampleDuration());
                if (listener != null) {
                    listener.onPrepared(PlayerType.Target);
                }
            }

            if (sourcePlayer.isPrepared() && targetPlayer.isPrepared()) {
                boolean needReset = true;
                if (maxStep == 0) {
                    maxStep = (int) (scale * Math.max(sourcePlayer.getPerSampleDuration(), targetPlayer.getPerSampleDuration()));
                    if (sharedState.matches(sourcePlayer.getFilePath(), targetPlayer.getFilePath())) {
                        applySharedState();
                        needReset = false;
                    } else {
                        // Different files invalidate the shared snapshot before a new layout is
                        // derived from the views' current positions.
                        resetSharedState();
                        align();
                        needReset = false;
                    }
                }

                if (needReset) {
                    sourcePlayer.setStartPosition(sourcePending);
                    targetPlayer.setStartPosition(targetPending);
                    notifyPosition(PlayerType.Source, sourcePending);
                    notifyPosition(PlayerType.Target, targetPending);
                }

                // Aligned is reported as prepared only after both views are, and after the
                // timeline has been set up.
                if (listener != null) {
                    listener.onPrepared(PlayerType.Aligned);
                }
            }
        }

        /**
         * Each view's completion is forwarded, and the pair counts as finished only when both
         * report completed; play then rewinds both.
         */
        private void onCompletion(FramePlayerView mediaPlayer) {
            resetSeekPending();
            if (mediaPlayer == sourcePlayer) {
                if (listener != null) {
                    listener.onCompletion(PlayerType.Source);
                }
            } else {
                if (listener != null) {
                    listener.onCompletion(PlayerType.Target);
                }
            }

            if (sourcePlayer.isCompleted() && targetPlayer.isCompleted()) {
                playing = false;
                aligned = false;
                if (listener != null) {
                    listener.onCompletion(PlayerType.Aligned);
                }
            }
        }

        /**
         * Aligned reports are the only path by which playback moves timelinePos.
         */
        private void notifyPosition(PlayerType type, int position) {
            if (type == PlayerType.Aligned) {
                timelinePos = position;
            }

            if (listener != null) {
                listener.onPosition(type, position);
            }
        }

        private void notifyError(FramePlayerView view, int what, int extra) {
            if (listener != null) {
                listener.onError(view, what, extra);
            }
        }
    }

    /**
     * Drives one view with the same contract; the combined-timeline parts reduce to that view's
     * own duration and position.
     */
    class SinglePlayer implements VideoVirtualPlayer {
        public boolean playing = false;
        private final float scale = 1.0f;
        private PlayerType playerType;
        private FramePlayerView playerView;
        private PlayerListener listener;
        /**
         * Pending seek target, noPosition when idle. Before resetSeekPosition first runs it is 0,
         * which is also the seek target on first preparation unless a saved position applies.
         */
        private int seekPosition;
        private int sampleDuration;
        private final int noPosition = -1;
        // Last saved position, kept across instances and restored when the same file is prepared again.
        private static String savedFilePath;
        private static int savedPosition;

        public SinglePlayer(FramePlayerView playerView, PlayerType playerType) {
            if (playerView == null) {
                throw new NullPointerException("Parameter cannot be null.");
            }

            this.playerType = playerType;
            this.playerView = playerView;
            this.playerView.setOnPreparedListener(
                    new FramePlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(FramePlayer mediaPlayer) {
                            // On preparation, seeks to the static saved position when the file
                            // matches; otherwise it seeks to this instance's seekPosition and
                            // resets the static record. Both its own type and Aligned are
                            // reported, followed by progress as duration and current position.
                            sampleDuration = (int) (scale * mediaPlayer.getPerSampleDuration());
                            if (TextUtils.equals(SinglePlayer.this.playerView.getFilePath(), savedFilePath)) {
                                SinglePlayer.this.playerView.seekTo(savedPosition);
                            } else {
                                SinglePlayer.this.playerView.seekTo(seekPosition);
                                clearSavedPosition();
                            }
                            resetSeekPosition();
                            if (listener != null) {
                                listener.onPrepared(SinglePlayer.this.playerType);
                                listener.onPrepared(PlayerType.Aligned);
                            }

                            if (listener != null) {
                                listener.onProgress(SinglePlayer.this.playerView.getDuration(), SinglePlayer.this.playerView.getCurrentPosition());
                            }
                        }
                    });

            this.playerView.setOnCompletionListener(
                    new FramePlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(FramePlayer mediaPlayer) {
                            // Completion drops the pending seek and stops playing, so the next
                            // play rewinds to zero.
                            resetSeekPosition();
                            playing = false;
                            if (listener != null) {
                                listener.onCompletion(playerType);
                                listener.onCompletion(PlayerType.Aligned);
                            }
                        }
                    });

            this.playerView.setOnErrorListener(
                    new FramePlayer.OnErrorListener() {
                        @Override
                        public boolean onError(FramePlayer mediaPlayer, int i, int i1) {

                            if (listener != null) {
                                listener.onError(SinglePlayer.this.playerView, i, i1);
                            }

                            return true;
                        }
                    });

            this.playerView.setOnPositionUpdateListener(
                    new FramePlayer.OnPositionUpdateListener() {
                        @Override
                        public void onPositionUpdate(FramePlayer mediaPlayer, int position) {
                            if (listener != null) {
                                listener.onPosition(playerType, position);
                            }
                        }
                    });
        }

        @Override
        public VideoVirtualPlayer.Mode getMode() {
            return VideoVirtualPlayer.Mode.Single;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void play() {
            // A finished view is rewound before starting.
            if (playerView.isCompleted()) {
                playerView.seekTo(0);
            }

            playerView.start();
            playing = true;
            resetSeekPosition();
        }

        @Override
        public void pause() {
            playing = false;
            if (playerView.isPlaying()) {
                playerView.pause();
            }
        }

        @Override
        public void release() {
            if (playerView.isPlaying()) {
                playerView.pause();
            }

            playerView.release();
            playerView = null;
        }

        /**
         * Static, so it resets the record for every SinglePlayer.
         */
        public void clearSavedPosition() {
            savedFilePath = "";
            savedPosition = 0;
        }

        @Override
        public void savePosition() {
            // Also keeps the position in seekPosition, which the next preparation of this instance
            // uses if the file differs from the saved one.
            if (playerView != null && playerView.isPrepared()) {
                seekPosition = playerView.getCurrentPosition();
                savedPosition = seekPosition;
                savedFilePath = playerView.getFilePath();
            }
        }

        @Override
        public void setListener(PlayerListener listener) {
            this.listener = listener;
        }

        @Override
        public void seekBackward(int step) {
            if (seekPosition == noPosition) {
                seekPosition = playerView.getCurrentPosition();
            }

            // Example: sample duration 40 and step 5 move 200, so 1000 becomes 800; the result
            // never goes below 0.
            int position = Math.max(0, seekPosition - sampleDuration * step);
            playerView.seekTo(position);
            seekPosition = position;
        }

        @Override
        public void seekForward(int step) {
            if (seekPosition == noPosition) {
                seekPosition = playerView.getCurrentPosition();
            }

            // Clamped at the view's duration.
            int forward = Math.min(playerView.getDuration(), seekPosition + sampleDuration * step);
            playerView.seekTo(forward);
            seekPosition = forward;
        }

        /**
         * With one view the target argument is ignored and the plain seek is used.
         */
        @Override
        public void seekBackward(FramePlayerView videoView, int step) {
            seekBackward(step);
        }

        @Override
        public void seekForward(FramePlayerView videoView, int step) {
            seekForward(step);
        }

        private void resetSeekPosition() {
            seekPosition = noPosition;
        }

        /**
         * Does nothing: a single view has no second position to line up.
         */
        @Override
        public void align() {
        }
    }

    enum Mode {
        Single,
        Compare
    }

    /**
     * Aligned stands for the combined timeline; SinglePlayer reports it alongside its own type so
     * listeners can treat both modes alike.
     */
    enum PlayerType {
        Source,
        Target,
        Aligned;
    }

    Mode getMode();
    boolean isPlaying();
    void play();
    void pause();
    void release();
    void setListener(PlayerListener listener);
    /**
     * Records current positions for restoring on a later preparation, only once the views are
     * prepared.
     */
    void savePosition();
    void align();
    void seekBackward(int step);
    void seekForward(int step);
    void seekBackward(FramePlayerView videoView, int step);
    void seekForward(FramePlayerView videoView, int step);

    interface PlayerListener {
        void onPrepared(PlayerType type);
        void onCompletion(PlayerType type);
        /**
         * ComparePlayer passes timelineEnd and timelinePos; SinglePlayer passes the view's
         * duration and current position.
         */
        void onProgress(int duration, int position);
        void onPosition(PlayerType type, int position);
        void onError(FramePlayerView videoView, int what, int extra);
    }
}
