/*
 * Plays a video on a texture view and can play a separate audio track alongside it, loading the
 * video from a local cache file, a caching proxy URL or the raw source. setSource picks the video
 * path and passes the audio URL to setAudioSource. When an audio URL is set, start, pause,
 * suspend, resume and seekTo repeat each call on the audio player. The playback callbacks share
 * the completion flags for both tracks and the error flag, and looping restarts only once every
 * active track has finished. While audio plays, the video is ducked to 0.3 volume.
 */
package com.ixbetia.zplcommon.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;

import com.ixbetia.zplcommon.R;

import java.io.File;

import unnamed.AudioPlayer;
import unnamed.Logger;
import unnamed.SimpleCache;
import unnamed.VideoCacheHelper;
import unnamed.VideoCacheListener;
import unnamed.VideoCacheManager;

public class KTVideoView extends TextureVideoView implements VideoCacheListener {

    private static final String TAG = KTVideoView.class.getSimpleName();
    private String videoUrl;
    private String audioUrl;
    private boolean repeat;
    private boolean hasError;
    /**
     * Both start true so a fresh view counts as finished; start clears them and the completion
     * callbacks set them again.
     */
    private boolean videoCompleted = true;
    private boolean audioCompleted = true;
    private AudioPlayer audioPlayer;
    private boolean muted = false;
    /**
     * The last requested level, kept apart from the applied level so that unmuting can restore it.
     */
    private float volume = 1.0f;
    private Context context;

    private SimpleCache proxy;

    public KTVideoView(Context context) {
        this(context, null);
    }

    public KTVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KTVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (!isInEditMode()) {
            // There is no caching proxy in the layout editor or before the cache manager is
            // initialized; the view then plays cached files or the source URL directly.
            this.proxy = VideoCacheManager.isInitialized() ? VideoCacheManager.getInstance(context.getApplicationContext()).getCache() : null;
        }
        // get custom theme attributes
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.KTVideoView, 0, 0);
        try {
            repeat = a.getBoolean(R.styleable.KTVideoView_repeat, false);
        } finally {
            a.recycle();
        }
        audioPlayer = new AudioPlayer();
        // When the audio track ends, the video volume goes back from the 0.3 duck to full and a
        // loop restart is tried, which still waits if the video is running.
        audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d(TAG, "audio completed");
                audioCompleted = true;
                volume = 1.0f;
                setVolume(1.0f);
                resumeIfRepeat();
            }
        });
    }

    public void setAudioSource(String audioUrl) {
        // The same URL, or null followed by null, is a no-op, so running audio is not restarted.
        if ((this.audioUrl != null && this.audioUrl.equals(audioUrl)) || (this.audioUrl == null && audioUrl == null)) {
            return;
        }
        if (this.audioUrl != null) {
            audioPlayer.stopPlayback();
        }
        // An empty string means no audio track, which is what SharedVideoPlayView passes.
        if (audioUrl != null && audioUrl.isEmpty()) {
            this.audioUrl = null;
        } else {
            this.audioUrl = audioUrl;
        }
        audioCompleted = true;

        audioPlayer.setDataSource(this.audioUrl);
    }

    public void setSource(String videoUrl, String audioUrl) {
        sourceSet = true;

        Logger.debug(TAG, "setSource, videoUrl = " + videoUrl);
        // Audio is updated before the duplicate-URL check, so a call with the same video but a new
        // audio URL swaps only the audio.
        setAudioSource(audioUrl);
        String proxyUrl = null;
        if (this.videoUrl != null && this.videoUrl.equals(videoUrl)) {
            return;
        }
        this.videoUrl = videoUrl;


        videoCompleted = true;
        String path = null;
        boolean isCacheAvailable = true;
        // The order of preference is an existing cache file, then for a URL that is not a local
        // file the proxy URL (registering this view for cache progress), then the raw URL. For
        // example, an existing local file path has no cache file, skips the proxy and plays as
        // given.
        if (videoUrl != null) {
            path = VideoCacheHelper.getCachePath(context.getApplicationContext(), videoUrl);
            isCacheAvailable = new File(path).exists();
            if (!isCacheAvailable && !new File(videoUrl).exists()) {
                if (proxy != null) {
                    proxy.registerCacheListener(this, videoUrl);
                }
                if (proxy != null) {
                    proxyUrl = proxy.getProxyUrl(videoUrl);
                }
                Logger.debug(TAG, videoUrl + " = videoUrl,, proxyUrl = " + proxyUrl);
            }
        }
        if (isCacheAvailable) {

            Logger.debug(TAG, "play video from cache file, " + path);
            setVideoPath(path);
        } else if (proxyUrl != null) {
            Logger.debug(TAG, "play video from proxyUrl, " + proxyUrl);
            setVideoPath(proxyUrl);
        } else {
            Logger.debug(TAG, "play video from source video url, " + this.videoUrl);
            setVideoPath(this.videoUrl);
        }
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    private void resumeIfRepeat() {
        // A restart needs repeat on, no error since the last start, the video finished and, only
        // when there is an audio track, the audio finished too.
        if (repeat && !hasError && videoCompleted && (audioUrl == null || audioCompleted)) {
            start();
        }
    }

    void setMuted(boolean muted) {
        this.muted = muted;
        setVolume(volume);
    }

    @Override
    public void setVolume(float volume) {
        // The requested level is stored even while muted, so setMuted(false) brings back, for
        // example, 0.3 rather than full volume.
        this.volume = volume;
        super.setVolume(muted ? 0.0f : this.volume);
    }

    @Override
    public void start() {
        Log.d(TAG, "start");
        super.start();
        videoCompleted = false;
        audioCompleted = false;
        hasError = false;
        // Audio starts only if the video actually began playing, and the video is then ducked to
        // 0.3 under it.
        if (audioUrl != null && isPlaying()) {
            setVolume(0.3f);
            audioPlayer.start();
        } else {
            setVolume(1.0f);
        }
    }

    @Override
    public void pause() {
        Log.d(TAG, "pause");
        super.pause();
        if (audioUrl != null) {
            audioPlayer.pause();
        }
    }

    @Override
    public void suspend() {
        Log.d(TAG, "suspend");
        super.suspend();
        if (audioUrl != null) {
            audioPlayer.stopPlayback();
        }
    }

    @Override
    public void resume() {
        Log.d(TAG, "resume");
        super.resume();
        if (audioUrl != null) {
            audioPlayer.resume();
        }
    }

    @Override
    public void seekTo(int msec) {
        Log.d(TAG, "seekTo " + msec);
        super.seekTo(msec);
        if (audioUrl != null) {
            audioPlayer.seekTo(msec);
            // If the audio had already finished, a seek while the video is playing restarts it and
            // ducks the video again.
            if (isPlaying() && !audioPlayer.isPlaying()) {
                setVolume(0.3f);
                audioPlayer.start();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.d(TAG, "video completed");
        super.onCompletion(mediaPlayer);
        videoCompleted = true;
        resumeIfRepeat();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // This blocks looping until the next start clears the flag.
        hasError = true;
        return super.onError(mp, what, extra);
    }

    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
        Log.d(TAG, file.getAbsolutePath() + " = local path, onCacheAvailable, url = " + url + ", percent = " + percentsAvailable);

    }

    public void destroyProxy() {
        Logger.debug(TAG, proxy + " = mProxy, video destroyProxy() mVideoUrl = " + videoUrl);
        // The listener is unregistered only for the current video URL. Later setSource calls find
        // no proxy and fall back to the cache file or the raw URL.
        if (proxy != null) {
            if (videoUrl != null) {
                proxy.unregisterCacheListener(this, videoUrl);
            }
            proxy = null;
        }
    }
}
