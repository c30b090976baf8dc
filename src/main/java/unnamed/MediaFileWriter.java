/*
 * Encodes video frames drawn into an InputSurface, together with raw audio buffers from the
 * caller, and muxes both into an MPEG-4 file. start() creates both encoders and the muxer. Each
 * writeVideoFrame submits a frame and drains encoded video, and each writeAudioSample queues one
 * buffer and drains encoded audio. The muxer starts only once both encoders have reported their
 * output format. Until then video packets wait in pendingVideo, while audio packets always wait in
 * pendingAudio and are written only from the video drain, interleaved by timestamp. close() sends
 * end of stream to both encoders, drains them and releases everything.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Simple realization of synchronous MediaCodec based encoding
 */
public class MediaFileWriter {

    /**
     * Holds a private copy of one encoded packet and its BufferInfo, because the codec reuses its
     * output buffer after release.
     */
    class Sample {
        public MediaCodec.BufferInfo info;
        public ByteBuffer data;

        private Sample() {
        }
    }

    /**
     * Audio packets kept in encoding order. Only drainVideoEncoder removes them.
     */
    private Queue<Sample> pendingAudio;
    private Queue<Sample> pendingVideo;
    private boolean started;

    private int sampleRate;

    private MediaCodec videoEncoder;
    private MediaCodec audioEncoder;
    private MediaMuxer muxer;

    private long videoTimeUs;
    private int videoFrameCount;

    private long audioTimeUs;
    private int audioCount;

    private int frameRate;
    private InputSurface inputSurface;
    private int videoTrack;
    private int audioTrack;
    private ByteBuffer[] audioInputBuffers;
    private ByteBuffer[] audioOutputBuffers;
    private ByteBuffer[] videoOutputBuffers;
    private String outputPath;

    public MediaFileWriter(String outputPath) {
        this.outputPath = outputPath;
        pendingAudio = new LinkedList<>();
        pendingVideo = new LinkedList<>();
        started = false;
    }

    public void start(MediaFormat videoFormat, MediaFormat audioFormat, int rotationDegrees) throws IOException, IllegalStateException {
        if (started) throw new IllegalStateException("writer is already opened");

        setupVideoEncoder(videoFormat);
        setupAudioEncoder(audioFormat);

        // create muxer
        muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // A negative rotation skips the orientation hint.
        if (rotationDegrees >= 0) {
            muxer.setOrientationHint(rotationDegrees);
        }

        // -1 means the track is not added yet. Each drain adds its own track on the format change
        // and starts the muxer once both are set.
        videoTrack = -1;
        audioTrack = -1;

        videoFrameCount = 0;
        audioCount = 0;
        videoTimeUs = 0;
        audioTimeUs = 0;

        pendingAudio.clear();

        started = true;
    }

    public void writeVideoFrame(long timestampNs) {
        if (!started) throw new IllegalStateException("writer is not ready for writing, setup it first");

        // The caller's nanosecond value is stored in microseconds;
        // feedVideoEncoder converts it back to nanoseconds.
        videoTimeUs = timestampNs / 1000;
        // Example: 33,366,666 ns is stored as 33,366 µs and submitted as 33,366,000 ns, so
        // sub-microsecond detail is dropped.
        drainEncoders(false);
    }

    public void writeAudioSample(ByteBuffer data, long timestampNs) {
        if (!started) throw new IllegalStateException("writer is not ready for writing, setup it first");

        // Same truncation as for video: 20,000,500 ns becomes a queued presentation time of 20,000
        // µs.
        audioTimeUs = timestampNs / 1000;
        writeAudio(data, false);
    }


    /**
     * Close opened file
     */
    public void close() {
        // End of stream goes to audio first, so the final video drain can still write pending
        // audio whose times do not pass a video packet.
        if (started) {
            writeAudio(null, true);
            drainEncoders(true);
        }

        if (videoEncoder != null) {
            videoEncoder.stop();
            videoEncoder.release();
            videoEncoder = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        if (audioEncoder != null) {
            audioEncoder.stop();
            audioEncoder.release();
            audioEncoder = null;
        }
        if (muxer != null) {
            // stop is called only when both tracks were added, which is also the condition under
            // which the muxer was started.
            if (videoTrack != -1 && audioTrack != -1) {
                muxer.stop();
            }
            muxer.release();
            muxer = null;
        }

        started = false;
    }

    // private methods
    private void setupVideoEncoder(MediaFormat videoFormat) throws IOException {
        // getInteger throws when KEY_FRAME_RATE is missing, so the format must carry it.
        frameRate = videoFormat.getInteger(MediaFormat.KEY_FRAME_RATE);

        // create encoder
        videoEncoder = MediaCodec.createEncoderByType(videoFormat.getString(MediaFormat.KEY_MIME));
        // MediaCodec allows createInputSurface only between configure and start, which fixes this
        // order.
        videoEncoder.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        inputSurface = new InputSurface(videoEncoder.createInputSurface());
        inputSurface.makeCurrent();

        // do this at last
        videoEncoder.start();

        // get output buffers after start()
        videoOutputBuffers = videoEncoder.getOutputBuffers();
    }

    private void setupAudioEncoder(MediaFormat audioFormat) throws IOException, RuntimeException {
        sampleRate = audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);

        // create and configure encoder
        audioEncoder = MediaCodec.createEncoderByType(audioFormat.getString(MediaFormat.KEY_MIME));
        audioEncoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        // do this at last
        audioEncoder.start();

        // get buffers after start()
        audioInputBuffers = audioEncoder.getInputBuffers();
        audioOutputBuffers = audioEncoder.getOutputBuffers();
    }

    private void writeAudio(ByteBuffer data, boolean end_of_stream) {
        // Queues at most one buffer, then drains. At end of stream the drain loops until the
        // encoder emits its end-of-stream buffer.
        queueAudioInput(data, end_of_stream);
        drainAudioEncoder(end_of_stream);
    }

    private void queueAudioInput(ByteBuffer data, boolean end_of_stream) {
        // Waits up to 10 ms. If no input buffer frees up, the call returns without queuing this
        // buffer or the end-of-stream marker.
        int audioInputBufferIndex = audioEncoder.dequeueInputBuffer(10000);
        if (audioInputBufferIndex >= 0) {
            if (end_of_stream) {
                audioEncoder.queueInputBuffer(audioInputBufferIndex, 0, 0, audioTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } else {
                ByteBuffer inputBuffer = audioInputBuffers[audioInputBufferIndex];
                inputBuffer.clear();
                // put copies from data's position to its limit, but the queued size is
                // data.limit(), so callers pass buffers positioned at 0; for example, limit 4,096
                // queues 4,096 bytes at audioTimeUs.
                inputBuffer.put(data);

                audioEncoder.queueInputBuffer(audioInputBufferIndex, 0, data.limit(), audioTimeUs, 0);
            }
        }
    }

    private void drainAudioEncoder(boolean end_of_stream) throws RuntimeException {
        while (true) {
            // A new BufferInfo is made per packet because pendingAudio keeps a reference to it,
            // and reusing one would rewrite the timestamps of packets already queued.
            final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            final int status = audioEncoder.dequeueOutputBuffer(info, 10000);
            if (status >= 0) {
                final ByteBuffer data = audioOutputBuffers[status];

                // ignore CODEC_CONFIG packet
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec config packets are dropped by zeroing their size. The muxer takes that
                    // data from the output format given to addTrack.
                    info.size = 0;
                }

                // write audio packet
                if (info.size != 0) {

                    data.position(info.offset);
                    data.limit(info.offset + info.size);

                    Sample sample = new Sample();
                    sample.info = info;
                    sample.data = ByteBuffer.allocate(data.limit());
                    sample.data.put(data);

                    pendingAudio.add(sample);
                    ++audioCount;
                }

                // release buffer
                audioEncoder.releaseOutputBuffer(status, false);

                // Outside end of stream, one packet per call is taken. At end of stream the loop
                // runs until the end-of-stream flag appears, so close() collects all audio output.
                if (end_of_stream) {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;      // finished
                    }
                } else {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        Log.w("MediaFileWriter", "reached end of audio stream unexpectedly");
                    }

                    break;      // out of while
                }

            } else if (status == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                audioOutputBuffers = audioEncoder.getOutputBuffers();
            } else if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // should happen before receiving buffers, and should only happen once
                assert audioTrack == -1;
                // The assert runs only with assertions enabled, and the explicit check enforces
                // the rule anyway.
                if (audioTrack != -1) {
                    throw new RuntimeException("audio encoder output format changed twice");
                }

                MediaFormat newFormat = audioEncoder.getOutputFormat();
                audioTrack = muxer.addTrack(newFormat);

                // The muxer may start only after every track is added, so whichever encoder
                // reports its format second starts it.
                if (videoTrack != -1 && audioTrack != -1) {
                    muxer.start();
                }

                Log.d("MediaFileWriter", "audio encoder output format changed " + newFormat);

            } else if (status == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break;
            } else {
                assert false;
            }
        }
    }

    // encoders
    private void drainEncoders(boolean end_of_stream) {

        // feed video encoder
        feedVideoEncoder(end_of_stream);

        // drain video encoder last so it helps draining pending audio
        drainVideoEncoder(end_of_stream);
    }

    private void feedVideoEncoder(boolean end_of_stream) {
        // push provided data into input Surface of video encoder
        if (end_of_stream) {
            // With surface input, end of stream is signalled on the encoder itself rather than
            // through an input buffer.
            videoEncoder.signalEndOfInputStream();
        } else {
            inputSurface.setPresentationTime(videoTimeUs * 1000);
            inputSurface.swapBuffers();
        }
    }

    private void drainVideoEncoder(boolean end_of_stream) throws RuntimeException {
        while (true) {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int status = videoEncoder.dequeueOutputBuffer(info, 10000);

            if (status >= 0) {
                ByteBuffer data = videoOutputBuffers[status];

                // ignore CODEC_CONFIG packet
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    info.size = 0;
                }

                // write packet
                if (info.size != 0) {
                    data.position(info.offset);
                    data.limit(info.offset + info.size);

                    // Until both tracks exist the muxer is not started, so packets are copied into
                    // pendingVideo. Once it has started, that backlog is written first to keep
                    // video in order.
                    if (videoTrack != -1 && audioTrack != -1) {
                        // write all pending
                        while (!pendingVideo.isEmpty()) {
                            Log.d("MediaFileWriter", "video cache size = " + pendingVideo.size());
                            Sample sample = pendingVideo.poll();
                            muxer.writeSampleData(videoTrack, sample.data, sample.info);
                        }
                        // write all audio before video
                        while (!pendingAudio.isEmpty() && pendingAudio.peek().info.presentationTimeUs <= info.presentationTimeUs) {
                            // Audio goes out up to this packet's time. With video at 66,000 µs and
                            // pending audio at 20,000, 43,000, 66,000 and 89,000 µs, the first
                            // three are written and 89,000 waits for a later video packet.
                            Sample sample = pendingAudio.poll();
                            muxer.writeSampleData(audioTrack, sample.data, sample.info);
                        }

                        // The codec buffer is written directly, because it is consumed before
                        // releaseOutputBuffer below.
                        muxer.writeSampleData(videoTrack, data, info);

                    } else {
                        Sample sample = new Sample();
                        sample.info = info;
                        sample.data = ByteBuffer.allocate(data.limit());
                        sample.data.put(data);

                        pendingVideo.add(sample);
                    }
                }

                videoEncoder.releaseOutputBuffer(status, false);

                if (end_of_stream) {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;      // finished
                    }
                } else {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        Log.w("MediaFileWriter", "reached end of video stream unexpectedly");
                    }
                    break;      // out of while
                }
            } else if (status == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break;
            } else if (status == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                videoOutputBuffers = videoEncoder.getOutputBuffers();
            } else if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // should happen before receiving buffers, and should only happen once
                assert videoTrack == -1;
                if (videoTrack != -1) {
                    throw new RuntimeException("video encoder output format changed twice");
                }

                MediaFormat newFormat = videoEncoder.getOutputFormat();
                // The returned index is used for every later video writeSampleData call.
                videoTrack = muxer.addTrack(newFormat);

                if (videoTrack != -1 && audioTrack != -1) {
                    muxer.start();
                }
            } else {
                assert false;
            }
        }
    }
}
