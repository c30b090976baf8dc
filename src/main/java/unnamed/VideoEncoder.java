/*
 * The constructor configures and starts an H.264 encoder fed through an EGL window surface, and an
 * AAC encoder fed by a background thread that reads the AudioRecord. Encoded samples are copied
 * out of the codec buffers into two deques trimmed to a rolling window of spanUs. The instance
 * lock guards those deques together with the two output formats. Video is drained only when the
 * caller invokes frameAvailableSoon after rendering, while the audio thread drains its own codec.
 * startFileSave snapshots both deques and muxes them on a new thread, and release must come last
 * because it frees both codecs and the surface.
 */
package unnamed;

import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last few seconds of camera video (H.264 from an input surface) and microphone audio
 * (AAC) encoded in memory, and writes them to an MP4 file on request, starting at a key frame.
 */
public class VideoEncoder {

    /**
     * onSaveResult gets the caller's status on success, or 1 when writing failed.
     * getFrameTimestamp is divided by 1000 to make the audio presentation time in microseconds, so
     * it is read as nanoseconds.
     */
    public interface EncoderCallback {
        void onSaveResult(int status);

        long getFrameTimestamp();
    }

    /**
     * Copies the encoded bytes out, because the codec's buffer is handed back right after. The
     * copied info starts at offset 0 to match the new array.
     */
    private static class Sample {
        final byte[] data;
        final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

        Sample(ByteBuffer buffer, MediaCodec.BufferInfo src) {
            data = new byte[src.size];
            buffer.position(src.offset);
            buffer.get(data, 0, src.size);
            info.set(0, src.size, src.presentationTimeUs, src.flags);
        }
    }

    private final MediaCodec videoCodec;
    private final MediaCodec audioCodec;
    private final EglWindowSurface inputSurface;
    private final EncoderCallback callback;
    private final AudioRecord audioRecord;
    private final int audioReadSize;
    private final long spanUs;
    private final ArrayDeque<Sample> videoSamples = new ArrayDeque<>();
    private final ArrayDeque<Sample> audioSamples = new ArrayDeque<>();
    /**
     * These stay null until the codec reports INFO_OUTPUT_FORMAT_CHANGED. writeFile refuses to run
     * without videoFormat and writes no audio without audioFormat.
     */
    private MediaFormat videoFormat;
    private MediaFormat audioFormat;
    /**
     * volatile so that the audio thread sees the false value written by stop().
     */
    private volatile boolean running = true;
    private Thread audioThread;

    public VideoEncoder(int width, int height, int bitRate, int frameRate, int desiredSpanSec,
                        AudioRecord audioRecord, int audioBitRate, int audioReadSize,
                        EncoderCallback callback, EglCore eglCore, boolean portrait) throws IOException {
        this.callback = callback;
        this.audioRecord = audioRecord;
        this.audioReadSize = audioReadSize;
        // The multiplication is done in long, so 3000 s gives 3,000,000,000 µs without int
        // overflow.
        this.spanUs = desiredSpanSec * 1000000L;

        MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
        // The surface color format means frames come from the input surface, not from queued
        // buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        // Math.max prevents a frame rate of 0 from reaching the codec.
        format.setInteger(MediaFormat.KEY_FRAME_RATE, Math.max(1, frameRate));
        // A key frame every second limits how much video writeFile must skip from the start of the
        // window to reach one.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        videoCodec = MediaCodec.createEncoderByType("video/avc");
        videoCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // createInputSurface has to come after configure and before start, and this order keeps
        // that.
        inputSurface = new EglWindowSurface(eglCore, videoCodec.createInputSurface());
        videoCodec.start();

        MediaFormat aFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", audioRecord.getSampleRate(), audioRecord.getChannelCount());
        aFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        aFormat.setInteger(MediaFormat.KEY_BIT_RATE, audioBitRate);
        audioCodec = MediaCodec.createEncoderByType("audio/mp4a-latm");
        audioCodec.configure(aFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        audioCodec.start();
        // Recording starts as soon as the object is built and runs until stop().
        audioThread = new Thread(new Runnable() {
            @Override
            public void run() {
                recordAudio();
            }
        }, "VideoEncoder-audio");
        audioThread.start();
    }

    public EglWindowSurface getInputSurface() {
        return inputSurface;
    }

    /**
     * Takes whatever the video encoder has finished since the last call.
     */
    public void frameAvailableSoon(Long unused) {
        // The zero timeout in drain means this returns as soon as no output is ready, so the
        // calling render thread never blocks.
        drain(videoCodec, videoSamples, true);
    }

    public void startFileSave(final File file, final int status) {
        final List<Sample> video;
        final List<Sample> audio;
        // The copy is made under the lock, so the save thread gets fixed lists while the drains
        // keep adding to and trimming the deques.
        synchronized (this) {
            video = new ArrayList<>(videoSamples);
            audio = new ArrayList<>(audioSamples);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The callback runs on the save thread, not on the caller's thread.
                callback.onSaveResult(writeFile(file, video, audio) ? status : 1);
            }
        }, "VideoEncoder-save").start();
    }

    public void stop() {
        // The loop checks the flag only between iterations, so join waits for the current read and
        // drain to finish.
        running = false;
        if (audioThread != null) {
            try {
                audioThread.join();
            } catch (InterruptedException ignored) {
            }
            audioThread = null;
        }
    }

    public void release() {
        // stop runs first, so the audio thread has left its loop before audioCodec is stopped and
        // released.
        stop();
        videoCodec.stop();
        videoCodec.release();
        audioCodec.stop();
        audioCodec.release();
        inputSurface.release();
    }

    private void recordAudio() {
        byte[] pcm = new byte[audioReadSize];
        while (running) {
            // AudioRecord.read blocks by default, which paces the loop to the audio source.
            int read = audioRecord.read(pcm, 0, pcm.length);
            if (read > 0) {
                // Waits up to 10 ms (10000 µs) for an input buffer. If none becomes free, this
                // block of PCM is dropped.
                int index = audioCodec.dequeueInputBuffer(10000);
                if (index >= 0) {
                    ByteBuffer input = audioCodec.getInputBuffer(index);
                    input.clear();
                    // Math.min clips a read larger than the codec buffer, dropping the rest
                    // instead of overflowing.
                    input.put(pcm, 0, Math.min(read, input.remaining()));
                    // Each chunk is stamped with the callback's timestamp at queue time, not from
                    // a count of the samples read.
                    audioCodec.queueInputBuffer(index, 0, input.position(), callback.getFrameTimestamp() / 1000, 0);
                }
            }
            // Draining after every read keeps the output side from filling up and stalling input.
            drain(audioCodec, audioSamples, false);
        }
    }

    private void drain(MediaCodec codec, ArrayDeque<Sample> samples, boolean isVideo) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            // A timeout of 0 polls. INFO_TRY_AGAIN_LATER and any other negative code fall through
            // to the return branch.
            int index = codec.dequeueOutputBuffer(info, 0);
            // The output format arrives before the first data and carries the codec-specific data
            // that muxer.addTrack needs.
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                synchronized (this) {
                    if (isVideo) {
                        videoFormat = codec.getOutputFormat();
                    } else {
                        audioFormat = codec.getOutputFormat();
                    }
                }
            } else if (index >= 0) {
                // Config buffers are skipped because their contents are already in the output
                // format. Empty buffers are skipped too.
                if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    Sample sample = new Sample(codec.getOutputBuffer(index), info);
                    synchronized (this) {
                        samples.addLast(sample);
                        // drop what is older than the span, keeping the newest sample
                        while (samples.size() > 1 && sample.info.presentationTimeUs - samples.peekFirst().info.presentationTimeUs > spanUs) {
                            // With spanUs at 10 s and samples at 0, 4, 8 and 12 s, adding 12
                            // removes 0 (12 − 0 > 10) and stops at 4 (12 − 4 = 8 ≤ 10).
                            samples.removeFirst();
                        }
                    }
                }
                // Every data buffer goes back to the codec after its bytes are copied. Render is
                // false because encoder output is never displayed.
                codec.releaseOutputBuffer(index, false);
            } else {
                return;
            }
        }
    }

    private boolean writeFile(File file, List<Sample> video, List<Sample> audio) {
        MediaFormat vFormat;
        MediaFormat aFormat;
        synchronized (this) {
            vFormat = videoFormat;
            aFormat = audioFormat;
        }
        // A decoder cannot start on a delta frame, so writing starts at the first key frame. Up to
        // one key-frame interval of video at the start of the window can be lost this way.
        int first = 0;
        while (first < video.size() && (video.get(first).info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) == 0) {
            first++;
        }
        // Returns false, reported as status 1, when no video format has arrived yet or the window
        // holds no key frame.
        if (vFormat == null || first >= video.size()) {
            return false;
        }
        MediaMuxer muxer = null;
        try {
            muxer = new MediaMuxer(file.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int videoTrack = muxer.addTrack(vFormat);
            // -1 marks a missing audio track, so the file can still be written with video only.
            int audioTrack = aFormat != null ? muxer.addTrack(aFormat) : -1;
            muxer.start();
            // Audio older than the first written key frame is left out, so both tracks begin
            // together. Timestamps are written unchanged, not shifted to start at zero.
            long startUs = video.get(first).info.presentationTimeUs;
            for (int i = first; i < video.size(); i++) {
                Sample s = video.get(i);
                muxer.writeSampleData(videoTrack, ByteBuffer.wrap(s.data), s.info);
            }
            if (audioTrack >= 0) {
                for (Sample s : audio) {
                    if (s.info.presentationTimeUs >= startUs) {
                        muxer.writeSampleData(audioTrack, ByteBuffer.wrap(s.data), s.info);
                    }
                }
            }
            muxer.stop();
            return true;
        } catch (IOException | IllegalStateException e) {
            return false;
        } finally {
            // The muxer is released on every path once it exists, including after a failed start
            // or stop.
            if (muxer != null) {
                muxer.release();
            }
        }
    }
}
