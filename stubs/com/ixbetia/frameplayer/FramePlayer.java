/*
 * Plays one video file and reports its position: setDataSource resets the player and prepares it
 * asynchronously, and only once onPrepared marks it prepared do start, pause, the getters and
 * position reports act; before that the getters give 0 and start is dropped, while seekTo is
 * stored and applied on preparation. Preparation also derives the frame interval, e.g. a 10000 ms
 * clip of 300 frames gives 10000 / 300 = 33 ms. start posts a ticker on the main looper that
 * reports the position every frame interval until playback stops; completion, errors, pause and
 * release cancel it, and start after completion rewinds to 0.
 */
package com.ixbetia.frameplayer;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;

/**
 * Stand-in for the frame-accurate video player library (not served by any registry): plays one
 * file through android.media.MediaPlayer, reads its rotation and frame count with
 * MediaMetadataRetriever, and reports the position every frame while playing.
 */
public class FramePlayer {

    public interface OnPreparedListener {
        void onPrepared(FramePlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(FramePlayer player);
    }

    public interface OnErrorListener {
        boolean onError(FramePlayer player, int what, int extra);
    }

    public interface OnPositionUpdateListener {
        void onPositionUpdate(FramePlayer player, int position);
    }

    private static final int DEFAULT_FRAME_INTERVAL = 33;

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnPositionUpdateListener onPositionUpdateListener;
    private String filePath;
    private boolean prepared;
    private boolean completed;
    private boolean released;
    private int rotation;
    private int frameInterval = DEFAULT_FRAME_INTERVAL;
    private int startPosition = -1;

    private final Runnable positionTicker = new Runnable() {
        @Override
        public void run() {
            if (!prepared || !mediaPlayer.isPlaying()) {
                return;
            }
            notifyPosition();
            handler.postDelayed(this, frameInterval);
        }
    };

    public FramePlayer() {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                readMetadata();
                if (startPosition >= 0) {
                    mediaPlayer.seekTo(startPosition);
                    startPosition = -1;
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(FramePlayer.this);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                completed = true;
                handler.removeCallbacks(positionTicker);
                notifyPosition();
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(FramePlayer.this);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                handler.removeCallbacks(positionTicker);
                return onErrorListener != null && onErrorListener.onError(FramePlayer.this, what, extra);
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                notifyPosition();
            }
        });
    }

    public void setDataSource(String path) {
        handler.removeCallbacks(positionTicker);
        filePath = path;
        prepared = false;
        completed = false;
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (onErrorListener != null) {
                onErrorListener.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    public void setSurface(Surface surface) {
        if (!released) {
            mediaPlayer.setSurface(surface);
        }
    }

    private void readMetadata() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION), 0);
            int frames = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT), 0);
            int duration = getDuration();
            frameInterval = frames > 0 && duration > 0 ? Math.max(1, duration / frames) : DEFAULT_FRAME_INTERVAL;
        } catch (RuntimeException e) {
            rotation = 0;
            frameInterval = DEFAULT_FRAME_INTERVAL;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void notifyPosition() {
        if (onPositionUpdateListener != null && prepared) {
            onPositionUpdateListener.onPositionUpdate(this, getCurrentPosition());
        }
    }

    public void start() {
        if (!prepared) {
            return;
        }
        if (completed) {
            mediaPlayer.seekTo(0);
            completed = false;
        }
        mediaPlayer.start();
        handler.removeCallbacks(positionTicker);
        handler.post(positionTicker);
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        handler.removeCallbacks(positionTicker);
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void seekTo(int position) {
        if (!prepared) {
            startPosition = position;
            return;
        }
        int target = Math.max(0, Math.min(position, getDuration()));
        completed = false;
        mediaPlayer.seekTo(target);
    }

    public void setStartPosition(int position) {
        seekTo(position);
    }

    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getVideoDuration() {
        return getDuration();
    }

    public int getVideoWidth() {
        return prepared ? mediaPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return prepared ? mediaPlayer.getVideoHeight() : 0;
    }

    public int getRotation() {
        return rotation;
    }

    public int getVideoRotation() {
        return rotation;
    }

    /** Milliseconds one frame lasts: the duration over the frame count, 33 when unknown. */
    public int getFrameInterval() {
        return frameInterval;
    }

    public int getPerSampleDuration() {
        return frameInterval;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void release() {
        handler.removeCallbacks(positionTicker);
        prepared = false;
        released = true;
        mediaPlayer.release();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnPositionUpdateListener(OnPositionUpdateListener listener) {
        onPositionUpdateListener = listener;
    }
}
