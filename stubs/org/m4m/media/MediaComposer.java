package org.m4m.media;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AudioEffect;
import unnamed.AudioTargetFormat;
import unnamed.AudioTrackFactory;
import unnamed.EffectGroup;
import unnamed.ExportListener;
import unnamed.LongPair;
import unnamed.MediaContext;
import unnamed.MediaFileInfo;
import unnamed.MediaUri;
import unnamed.TargetRender;
import unnamed.TimelineRange;
import unnamed.VideoTargetFormat;

/**
 * Stand-in for the video composer library's composer (not served by any registry; its MediaCodec
 * and GL engine is not rebuilt). It keeps the composition (sources, segments, time scale, effect
 * groups, audio effects, target formats) and runs it on a worker thread the way the engine reports
 * to its listener: start() writes the first source unchanged to the target file, startPreview()
 * plays the output timeline in real time without drawing; both honour pause, resume and stop, end
 * with onMediaDone (after onMediaStop when stopped) or onError, and then notify the listener's
 * monitor for callers waiting on it. Effects are not drawn and sound is not mixed.
 */
public class MediaComposer {
    private static final long PREVIEW_TICK_MS = 40;

    private final MediaContext mediaContext;
    private final ExportListener listener;
    private final List<MediaFileInfo> sourceFiles = new ArrayList<>();
    private final List<EffectGroup> videoEffects = new ArrayList<>();
    private final List<AudioEffect> audioEffects = new ArrayList<>();
    private List<LongPair> segments;
    private float timeScale = 1f;
    private TimelineRange timeScaleRange;
    private String targetFile;
    private VideoTargetFormat targetVideoFormat;
    private AudioTargetFormat targetAudioFormat;
    private AudioTrackFactory audioTrackFactory;
    private TargetRender targetRender;

    private final Object lock = new Object();
    private boolean paused;
    private boolean stopped;

    public MediaComposer(MediaContext mediaContext, ExportListener listener) {
        this.mediaContext = mediaContext;
        this.listener = listener;
    }

    public void addSourceFile(String path) throws IOException {
        addSourceFile(new MediaUri(path));
    }

    public void addSourceFile(MediaUri source) throws IOException {
        MediaFileInfo mediaSource = new MediaFileInfo(mediaContext);
        mediaSource.setUri(source);
        sourceFiles.add(mediaSource);
    }

    public List<MediaFileInfo> getSourceFiles() {
        return sourceFiles;
    }

    public void removeAllSourceFile() {
        sourceFiles.clear();
    }

    /** The parts of the first source, in output order, each a start and end in microseconds. */
    public void setSourceSegments(List<LongPair> segments) throws IOException {
        if (sourceFiles.isEmpty()) {
            throw new IOException("No source file to cut into segments");
        }
        this.segments = segments;
    }

    public void setTargetFile(String targetFile) {
        this.targetFile = targetFile;
    }

    public void setTargetVideoFormat(VideoTargetFormat format) {
        this.targetVideoFormat = format;
    }

    public VideoTargetFormat getTargetVideoFormat() {
        return targetVideoFormat;
    }

    public void setTargetAudioFormat(AudioTargetFormat format) {
        this.targetAudioFormat = format;
    }

    public AudioTargetFormat getTargetAudioFormat() {
        return targetAudioFormat;
    }

    public void addVideoEffect(EffectGroup group) {
        videoEffects.add(group);
    }

    public List<EffectGroup> getVideoEffects() {
        return videoEffects;
    }

    public void addAudioEffect(AudioEffect effect) {
        audioEffects.add(effect);
    }

    public List<AudioEffect> getAudioEffects() {
        return audioEffects;
    }

    /** Plays the given range (microseconds) at this speed: 0.25 makes it four times as long. */
    public void setVideoTimeScale(float scale, TimelineRange range) {
        this.timeScale = scale;
        this.timeScaleRange = range;
    }

    public void setAudioTrackFactory(AudioTrackFactory factory) {
        this.audioTrackFactory = factory;
    }

    public void setTargetRender(TargetRender render) {
        this.targetRender = render;
    }

    /**
     * The output's length in microseconds: the segments' lengths (or the first source's), with the
     * time-scaled range stretched or shrunk.
     */
    public long getDurationUs() {
        long duration = 0;
        if (segments != null) {
            for (LongPair segment : segments) {
                duration += (Long) segment.right - (Long) segment.left;
            }
        } else if (!sourceFiles.isEmpty()) {
            duration = sourceFiles.get(0).getDuration();
        }
        if (timeScaleRange != null && timeScale > 0) {
            long range = timeScaleRange.getEnd() - timeScaleRange.getStart();
            duration += (long) (range / timeScale) - range;
        }
        return duration;
    }

    /** Writes the composition to the target file. */
    public void start() {
        if (targetFile == null) {
            throw new IllegalStateException("No target file");
        }
        run(true);
    }

    /** Plays the composition to the target render. */
    public void startPreview() {
        if (targetRender == null) {
            throw new IllegalStateException("No target render");
        }
        run(false);
    }

    public void pause() {
        synchronized (lock) {
            paused = true;
        }
        listener.onMediaPause();
    }

    public void resume() {
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
    }

    public void stop() {
        synchronized (lock) {
            stopped = true;
            lock.notifyAll();
        }
    }

    private void run(final boolean export) {
        if (sourceFiles.isEmpty()) {
            throw new IllegalStateException("No source file");
        }
        final String sourcePath = sourceFiles.get(0).getUri().getPath();
        synchronized (lock) {
            paused = false;
            stopped = false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onMediaStart();
                    boolean completed = export ? copy(sourcePath, targetFile) : play(getDurationUs());
                    if (!completed) {
                        listener.onMediaStop();
                    }
                    listener.onMediaDone();
                } catch (Exception e) {
                    listener.onError(e);
                } finally {
                    synchronized (listener) {
                        listener.notifyAll();
                    }
                }
            }
        }, "MediaComposer").start();
    }

    /** Waits while paused; false once stopped. */
    private boolean awaitRunning() throws InterruptedException {
        synchronized (lock) {
            while (paused && !stopped) {
                lock.wait();
            }
            return !stopped;
        }
    }

    private boolean copy(String sourcePath, String targetPath) throws IOException, InterruptedException {
        try (InputStream in = open(sourcePath); OutputStream out = new FileOutputStream(targetPath)) {
            long total = Math.max(1, in.available());
            long done = 0;
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (!awaitRunning()) {
                    return false;
                }
                out.write(buffer, 0, n);
                done += n;
                listener.onMediaProgress(Math.min(1f, done / (float) total));
            }
        }
        return true;
    }

    private boolean play(long durationUs) throws InterruptedException {
        long playedMs = 0;
        long durationMs = durationUs / 1000;
        while (playedMs < durationMs) {
            if (!awaitRunning()) {
                return false;
            }
            synchronized (lock) {
                lock.wait(PREVIEW_TICK_MS);
            }
            playedMs = Math.min(durationMs, playedMs + PREVIEW_TICK_MS);
            listener.onMediaProgress(playedMs / (float) durationMs);
        }
        return awaitRunning();
    }

    private InputStream open(String path) throws IOException {
        if (path.contains("://")) {
            InputStream in = mediaContext.getContext().getContentResolver().openInputStream(Uri.parse(path));
            if (in == null) {
                throw new IOException("Cannot open " + path);
            }
            return in;
        }
        return new FileInputStream(path);
    }
}
