package com.ixbetia.frameplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Stand-in for the frame-accurate video player library's view (not served by any registry): a
 * TextureView that shows a FramePlayer's frames and hands its calls to that player.
 */
public class FramePlayerView extends TextureView implements TextureView.SurfaceTextureListener {

    private FramePlayer player = new FramePlayer();
    private Surface surface;

    public FramePlayerView(Context context) {
        this(context, null);
    }

    public FramePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FramePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        if (player == null) {
            player = new FramePlayer();
        }
        player.setDataSource(path);
        if (surface != null) {
            player.setSurface(surface);
        }
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    public void setStartPosition(int position) {
        player.setStartPosition(position);
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getDuration() {
        return player.getDuration();
    }

    public int getPerSampleDuration() {
        return player.getPerSampleDuration();
    }

    public String getFilePath() {
        return player.getFilePath();
    }

    public boolean isPrepared() {
        return player.isPrepared();
    }

    public boolean isCompleted() {
        return player.isCompleted();
    }

    public void release() {
        player.release();
    }

    public void setOnPreparedListener(FramePlayer.OnPreparedListener listener) {
        player.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(FramePlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(FramePlayer.OnErrorListener listener) {
        player.setOnErrorListener(listener);
    }

    public void setOnPositionUpdateListener(FramePlayer.OnPositionUpdateListener listener) {
        player.setOnPositionUpdateListener(listener);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        player.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        player.setSurface(null);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
