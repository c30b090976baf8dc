/*
 * Wraps an Android MediaPlayer with a current state and a target state, so requests made while the
 * player is still preparing take effect later. setSource or resume opens the source and starts
 * asynchronous preparation. onPrepared then applies any pending seek and starts playback if start
 * was the last request. Errors and completion are reported through the completion listener.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class VideoPlayer implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    private String sourceUrl;
    private MediaPlayer mediaPlayer;
    private String logTag = VideoPlayer.class.getSimpleName();
    /**
     * State values follow the code: 1 after prepareAsync is issued, 2 once prepared, 3 after
     * start, 4 after pause, 5 on completion, 0 with no player and -1 after an error.
     */
    private int state = 0;
    private int targetState = 0;
    private int pendingSeek;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnErrorListener errorListener;

    public VideoPlayer() {
        this.mediaPlayer = null;
    }

    public void setSource(String sourceUrl) {
        this.sourceUrl = sourceUrl;
        // release(false) saves the old position, which is then zeroed so a new source starts from
        // the beginning while the requested target state is kept.
        release(false);
        pendingSeek = 0;
        openVideo();
    }

    public void stopPlayback() {
        Log.d(logTag, "stopPlayback");
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            pendingSeek = 0;
            state = 0;
            targetState = 0;
        }
    }

    private void openVideo() {
        if (sourceUrl == null)
            return;

        release(false);

        try {
            mediaPlayer = new MediaPlayer();

            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setDataSource(sourceUrl);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            state = 1;
        } catch (IOException | IllegalArgumentException ex) {
            Log.w(logTag, "Unable to open content: " + sourceUrl, ex);
            state = -1;
            targetState = -1;
            // Opening failures go through onError, so listeners hear about them the same way as
            // playback errors.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        state = 2;

        if (preparedListener != null)
            preparedListener.onPrepared(mediaPlayer);

        if (pendingSeek != 0)
            seekTo(pendingSeek);

        // A start requested during preparation already set the target to 3, so playback begins
        // here once the player is ready.
        if (targetState == 3) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (state == 5)
            return;

        state = 5;
        targetState = 5;

        if (completionListener != null)
            completionListener.onCompletion(mediaPlayer);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d(logTag, "Error: " + what + "," + extra);
        state = -1;
        targetState = -1;

        // If the error listener handles the error, completion is not reported. Returning true
        // tells MediaPlayer not to call onCompletion on its own.
        if (errorListener != null && errorListener.onError(mediaPlayer, what, extra))
            return true;

        if (completionListener != null)
            completionListener.onCompletion(mediaPlayer);

        return true;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    private void release(boolean cleartargetstate) {
        if (mediaPlayer != null) {
            // Keeping the target saves the current position, so a reopened source can seek back to
            // it in onPrepared.
            if (!cleartargetstate)
                pendingSeek = getCurrentPosition();

            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            state = 0;
            if (cleartargetstate) {
                targetState = 0;
            }
        }
    }

    public void start() {
        Log.d(logTag, "start");
        if (isInPlaybackState()) {
            mediaPlayer.start();
            state = 3;
        }

        targetState = 3;
    }

    public void pause() {
        Log.d(logTag, "try pause");
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            Log.d(logTag, "pause");
            mediaPlayer.pause();
            state = 4;
        }

        targetState = 4;
    }

    public void resume() {
        Log.d(logTag, "resume");
        // Reopens the same source. The release inside openVideo stores the current position as
        // pendingSeek, so playback resumes there once prepared and restarts if the target was 3.
        openVideo();
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        } else
            return 0;
    }

    
    public void seekTo(int ms) {
        // At or past the end, the seek goes to 10 ms before the duration: with a 60,000 ms video,
        // seekTo(70000) seeks to 59,990. Before preparation, the value is kept for onPrepared
        // instead.
        if (isInPlaybackState() && mediaPlayer.getDuration() > 0) {
            if (ms < mediaPlayer.getDuration()) {
                Log.d(logTag, "seekTo " + ms);
                mediaPlayer.seekTo(ms);
            } else {
                Log.d(logTag, "seekTo " + mediaPlayer.getDuration());
                mediaPlayer.seekTo(mediaPlayer.getDuration() - 10);
            }

            pendingSeek = 0;
        } else {
            Log.d(logTag, "pending seek " + ms);
            pendingSeek = ms;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    private boolean isInPlaybackState() {
        return (mediaPlayer != null &&
                state != -1 &&
                state != 0 &&
                state != 1);
    }
}
