/*
 * Wraps a MediaPlayer so the view can be driven through MediaPlayerControl. openVideo builds and
 * prepares a player for path, and the view listens to that player's callbacks itself. currentState
 * follows the player, while targetState records the last request, so onPrepared can replay a
 * pending seek and start. The Surface comes from the SurfaceTexture callbacks and is attached
 * whenever both it and a player exist, in whichever order they appear. suspend and resume drop and
 * rebuild the player while keeping targetState; stopPlayback also clears it.
 */
package com.ixbetia.zplcommon.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.widget.MediaController;

import com.ixbetia.www.video.VideoController;

import java.io.IOException;

/**
 * Plays a video through a MediaPlayer onto a TextureView, keeping the player's state and the
 * state asked for (so start before the video is prepared plays it once prepared), and drives an
 * optional VideoController.
 */
public class TextureVideoView extends TextureView implements MediaController.MediaPlayerControl,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        TextureView.SurfaceTextureListener {

    /** Asked to set the source again when the player was let go (suspend) and is resumed. */
    public interface VideoSourceCallback {
        void reloadSource();
    }

    private static final String TAG = TextureVideoView.class.getSimpleName();
    /**
     * isInPlaybackState counts PREPARED, PLAYING, PAUSED and COMPLETED as usable states.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    /** Set by subclasses once a source has been given. */
    protected boolean sourceSet;

    private String path;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private int currentState = STATE_IDLE;
    /**
     * The last state asked for through start, pause or stopPlayback; onPrepared starts playback
     * when it is STATE_PLAYING.
     */
    private int targetState = STATE_IDLE;
    /**
     * A seek in milliseconds asked for before the player was prepared; 0 means none, so a pending
     * seek to 0 is dropped.
     */
    private int seekWhenPrepared;
    /**
     * The last percentage from the buffering listener, reset to 0 for each new player.
     */
    private int bufferPercentage;
    /** The playing video's size in pixels, 0 until the player reports it. */
    protected int videoWidth;
    protected int videoHeight;
    /**
     * Kept so it can be applied to players created later; onPrepared sets it on every new player.
     */
    private float volume = 1.0f;
    private VideoController videoController;
    private VideoSourceCallback videoSourceCallback;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        this.path = path;
        // A new path clears any pending seek left from the previous video.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    public String getVideoPath() {
        return path;
    }

    private void openVideo() {
        if (path == null) {
            return;
        }
        // Drops any previous player but keeps targetState, so a start asked for before or during
        // reopening still takes effect once the video is prepared.
        release(false);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    bufferPercentage = percent;
                }
            });
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    videoWidth = width;
                    videoHeight = height;
                    requestLayout();
                }
            });
            bufferPercentage = 0;
            mediaPlayer.setDataSource(path);
            // surface is null until the texture is available, and in that case
            // onSurfaceTextureAvailable attaches it later.
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Preparation ends in onPrepared or onError; until then, playback calls only record
            // requests.
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
            // The controller is enabled only in a playback state, so right after prepareAsync it
            // stays disabled until onPrepared.
            attachController();
        } catch (IOException | IllegalArgumentException | IllegalStateException ex) {
            Log.w(TAG, "Unable to open content: " + path, ex);
            // Both states go to error so that no pending start is replayed; onError then hides the
            // controller and tells the error listener.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setVideoController(VideoController controller) {
        if (videoController != null) {
            // The old controller is hidden before it is replaced.
            videoController.hide();
        }
        videoController = controller;
        attachController();
    }

    private void attachController() {
        if (videoController != null) {
            videoController.setMediaPlayer(this);
            videoController.setEnabled(isInPlaybackState());
        }
    }

    public void setVideoSourceCallback(VideoSourceCallback callback) {
        videoSourceCallback = callback;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    @Override
    public void start() {
        // Before preparation only targetState changes; onPrepared calls start again once the
        // player can play.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // A usable player that is not playing is left alone, but targetState still records the
        // pause, so a later onPrepared won't start it.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    /** Lets the player go; resume opens the source again. */
    public void suspend() {
        // Keeps targetState, so a video that was asked to play starts again once resume has
        // prepared it anew.
        release(false);
    }

    public void resume() {
        // A non-null player means the view was not suspended, so nothing is reopened.
        if (mediaPlayer != null) {
            return;
        }
        if (videoSourceCallback != null) {
            // With a callback set, reopening is left to it instead of openVideo.
            videoSourceCallback.reloadSource();
        } else {
            openVideo();
        }
    }

    public void stopPlayback() {
        release(true);
    }

    private void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            // The state goes to IDLE only when a player existed; with no player, nothing changes.
            currentState = STATE_IDLE;
            // Only stopPlayback clears targetState; suspend and openVideo keep it.
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    @Override
    public int getDuration() {
        // Returns -1 while no prepared player exists, since the duration is not yet known.
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            // A direct seek cancels any pending one, so onPrepared won't repeat it.
            seekWhenPrepared = 0;
        } else {
            // Applied by onPrepared; a later call overwrites it, so only the last pending seek
            // counts.
            seekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Returns 0 with no player, even if bufferPercentage still holds an older value.
        return mediaPlayer != null ? bufferPercentage : 0;
    }

    @Override
    public boolean canPause() {
        // Pause and both seek directions are always offered to the controller.
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set first because seekTo and start below check isInPlaybackState and would otherwise
        // only record the request again.
        currentState = STATE_PREPARED;
        // Applies a volume that was set while no player existed.
        mp.setVolume(volume, volume);
        if (videoController != null) {
            videoController.setEnabled(true);
        }
        // The listener runs before the pending seek and start, so it sees the player prepared but
        // not yet moved or playing.
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mp);
        }
        if (seekWhenPrepared != 0) {
            seekTo(seekWhenPrepared);
        }
        if (targetState == STATE_PLAYING) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        currentState = STATE_COMPLETED;
        // targetState becomes COMPLETED too, so reopening after a suspend won't start playback
        // until start is called again.
        targetState = STATE_COMPLETED;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d(TAG, "Error: " + what + "," + extra);
        currentState = STATE_ERROR;
        targetState = STATE_ERROR;
        if (videoController != null) {
            videoController.hide();
        }
        if (onErrorListener != null) {
            // The listener's result is passed back; without a listener, true is returned, which
            // tells MediaPlayer the error was handled so it does not go on to call the completion
            // listener.
            return onErrorListener.onError(mp, what, extra);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A new Surface is made for each texture; the player gets it now if one exists, otherwise
        // openVideo attaches it.
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            // The player is detached before the surface is released.
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
