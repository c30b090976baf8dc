/*
 * Plays a video on a TextureVideoView while an optional separate audio track runs in a second
 * VideoPlayer, kept in step through start, pause, suspend, resume and seek. setVideoSource sets
 * the audio track first, then picks the playback path: an existing cache file, a proxy URL from
 * the shared cache, or the source itself. start clears the flags videoCompleted, audioCompleted
 * and errored, and the completion and error callbacks set them. autoStartIfReady reads these flags
 * to loop playback when repeat is on and both tracks have finished.
 */
package com.ixbetia.www.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;

import com.ixbetia.www.kantaivideo.R;
import com.ixbetia.zplcommon.video.TextureVideoView;

import java.io.File;

import unnamed.CacheProvider;
import unnamed.OnCacheAvailableListener;
import unnamed.SimpleCache;
import unnamed.VideoCacheHelper;
import unnamed.VideoPlayer;

public class KTVideoView extends TextureVideoView implements OnCacheAvailableListener {
    private static final String TAG = KTVideoView.class.getSimpleName();

    private boolean repeat;

    private SimpleCache cacheProxy;
    private String videoUrl;
    private boolean videoCompleted = true;
    private boolean audioCompleted = true;
    private boolean errored;

    private String audioSource;
    private VideoPlayer audioPlayer;
    private Context context;

    public KTVideoView(Context context) {
        this(context, null);
    }

    public KTVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KTVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        if (!isInEditMode()) {
            // Skipped in layout editor preview mode, which leaves cacheProxy null.
            cacheProxy = CacheProvider.getInstance(context.getApplicationContext()).getCache();
        }
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.KTVideoView, 0, 0);
        try {
            // The repeat XML attribute defaults to false; recycling in finally releases the
            // TypedArray even if reading throws.
            repeat = array.getBoolean(R.styleable.KTVideoView_repeat, false);
        } finally {
            array.recycle();
        }

        audioPlayer = new VideoPlayer();
        audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d(TAG, "audio completed");
                // Once the audio ends, the video returns to full volume, and a repeat can start if
                // the video has also ended.
                audioCompleted = true;
                setVolume(1f);
                autoStartIfReady();
            }
        });
    }

    public void setAudioSource(String source) {
        // Does nothing when the source is unchanged, including null to null; an empty string is
        // treated as no audio track.
        if (audioSource != null && audioSource.equals(source) || audioSource == null && source == null) return;
        if (audioSource != null) {
            // The old track is stopped before switching, so it does not keep playing under the new
            // one.
            audioPlayer.stopPlayback();
        }
        if (source != null && source.isEmpty()) {
            audioSource = null;
        } else {
            audioSource = source;
        }
        // Marked complete so that a track that has not started never blocks autoStartIfReady.
        audioCompleted = true;
        audioPlayer.setSource(audioSource);
    }

    public void setVideoSource(String source, String audioSource) {
        sourceSet = true;

        // Audio is applied before the early return, so passing the same video with a different
        // audio track still swaps the audio.
        setAudioSource(audioSource);

        if (videoUrl != null && videoUrl.equals(source)) return;
        videoUrl = source;
        videoCompleted = true;
        String localPath = null;
        String cachePath = VideoCacheHelper.getCachePath(context.getApplicationContext(), source);
        File cacheFile = new File(cachePath);
        boolean cacheExists = cacheFile.exists();
        File file = new File(source);
        // The proxy is used only when neither a cache file nor a local file at source exists, and
        // it registers this view for cache progress.
        if (!cacheExists && !file.exists()) {
            cacheProxy.registerCacheListener(this, source);
            localPath = cacheProxy.getProxyUrl(source);
        }
        if (cacheExists) {
            setVideoPath(cachePath);
        } else if (null != localPath) {
            setVideoPath(localPath);
        } else {
            setVideoPath(videoUrl);
        }
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    private void autoStartIfReady() {
        // Example: with repeat on and an audio track, if the video ends first then audioCompleted
        // is still false and nothing happens; the audio completion callback later calls this again
        // and restarts both tracks.
        if (repeat && !errored && videoCompleted) {
            if (audioSource == null || audioCompleted) {
                start();
            }
        }
    }

    @Override
    public void start() {
        Log.d(TAG, "start");
        super.start();
        videoCompleted = false;
        audioCompleted = false;
        errored = false;

        // The audio track starts only if the video really began playing, and the video is then
        // lowered to 0.3 volume under it.
        if (audioSource != null && isPlaying()) {
            setVolume(0.3f);
            audioPlayer.start();
        } else {
            setVolume(1f);
        }
    }

    @Override
    public void pause() {
        Log.d(TAG, "pause");
        super.pause();
        if (audioSource != null) {
            audioPlayer.pause();
        }
    }

    @Override
    public void suspend() {
        Log.d(TAG, "suspend");
        super.suspend();
        if (audioSource != null) {
            audioPlayer.stopPlayback();
        }
    }

    @Override
    public void resume() {
        Log.d(TAG, "resume");
        super.resume();
        if (audioSource != null) {
            audioPlayer.resume();
        }
    }

    @Override
    public void seekTo(int msec) {
        Log.d(TAG, "seekTo " + msec);
        super.seekTo(msec);
        if (audioSource != null) {
            // The audio seeks to the same millisecond offset and is restarted if it had stopped
            // while the video plays, for example after it completed.
            audioPlayer.seekTo(msec);
            if (isPlaying() && !audioPlayer.isPlaying()) {
                setVolume(0.3f);
                audioPlayer.start();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d(TAG, "video completed");
        super.onCompletion(mp);
        videoCompleted = true;
        autoStartIfReady();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Blocks autoStartIfReady until the next start clears it.
        errored = true;
        return super.onError(mp, what, extra);
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        // Only logs progress; playback keeps the path chosen in setVideoSource.
        Log.d(TAG, cacheFile.getAbsolutePath() + " = local path, onCacheAvailable, url = " + url + ", percent = " + percentsAvailable);
    }
}
