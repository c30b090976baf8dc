/*
 * Extends the platform VideoView so that its own prepared listener always runs first, recording
 * the video size and attaching the seek listener, and only then calls the caller's listener.
 * setVideoSize pins both the measured view size and the surface size until it is cleared with
 * zeros, and release stops playback.
 */
package com.ixbetia.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

/**
 * The player screen's video view: the platform's VideoView, which also reports the video's own size
 * and seek completions once the player is prepared, lays itself out at a size the screen gives it
 * and lets go of its player on release.
 */
public class VideoView extends android.widget.VideoView {

    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private int videoWidth;
    private int videoHeight;
    private int layoutWidth;
    private int layoutHeight;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered once with the superclass. Because setOnPreparedListener is overridden below
        // to only store the caller's listener, this wrapper is never replaced.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                // The seek listener is attached only at preparation, so one set afterwards takes
                // effect at the next prepare. If none was set, null is passed on.
                mp.setOnSeekCompleteListener(onSeekCompleteListener);
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        // Does not call super, which keeps the size-recording wrapper in place.
        onPreparedListener = listener;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    /** Width of the prepared video in pixels, 0 before the first one is prepared. */
    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * Height of the prepared video in pixels; 0 before the first prepare.
     */
    public int getVideoHeight() {
        return videoHeight;
    }

    /** Lays the view out at the given size in pixels. */
    public void setVideoSize(int width, int height) {
        layoutWidth = width;
        layoutHeight = height;
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes must be positive for the stored size to apply. setVideoSize(0, 0) hands
        // measuring back to the platform, and 640 by 0 is ignored too.
        if (layoutWidth > 0 && layoutHeight > 0) {
            setMeasuredDimension(layoutWidth, layoutHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Stops playback and releases the player. */
    public void release() {
        stopPlayback();
    }
}
