/*
 * Decodes a media file that must hold both a video and an audio track, passing decoded audio and
 * rendered video frames to a Callback2. open() builds a MediaExtractor with both tracks selected,
 * then a video decoder that renders into the OutputSurface and an audio decoder with byte-buffer
 * output. decode() loops on the calling thread: it reads one sample, feeds it to the decoder of
 * its track, and then drains at most one output from each decoder per pass, until both decoders
 * report end of stream. close() releases the codecs and the extractor so that open() can be called
 * again.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Simple realization of synchronous MediaCodec based decoding
 */
public class MediaFileReader {

    /**
     * Every method is called from inside decode(). onVideoFrame numbers frames from 1 and fires
     * after the frame is latched into the OutputSurface texture. onEnd fires once, after both
     * decoders have emitted end of stream.
     */
    public interface Callback2 {
        void onAudioData(ByteBuffer data, MediaCodec.BufferInfo info);
        void onVideoFrame(int frameNumber, MediaCodec.BufferInfo info);
        void onEnd();
    }

    private Callback2 callback;

    private String audioMime;
    private int audioSamplesQueued;

    private String videoMime;
    private int videoSamplesQueued;

    private MediaFormat audioFormat;
    private MediaFormat videoFormat;

    private MediaExtractor extractor;
    private MediaCodec videoDecoder;
    private MediaCodec audioDecoder;

    private ByteBuffer sampleBuffer;
    private ByteBuffer[] audioInputBuffers;
    private ByteBuffer[] videoInputBuffers;
    private ByteBuffer[] audioOutputBuffers;

    private MediaCodec.BufferInfo audioInfo;
    private MediaCodec.BufferInfo videoInfo;
    private OutputSurface outputSurface;
    private int videoTrack;
    private int audioTrack;
    private boolean opened;
    private int frameCount;
    private boolean videoEndQueued;
    private boolean audioEndQueued;

    /**
     * Checked at the top of every decode() pass; once it is true the loop exits without calling
     * onEnd.
     */
    private AtomicBoolean stopRequested = new AtomicBoolean(false);

    public MediaFileReader(Callback2 callback) throws NullPointerException {
        assert callback != null;
        // The explicit check still throws when assertions are disabled.
        if (callback == null) throw new NullPointerException("callback cannot be null");
        this.callback = callback;
        opened = false;
    }

    /**
     * Opens file for reading
     *
     * @param path media file to open
     * @throws java.io.IOException on reading errors
     * @throws java.io.IOException trigger on codec initialization errors
     * @throws RuntimeException trigger on limitation errors
     */
    public void open(String path, OutputSurface outputSurface) throws IOException, RuntimeException {
        if (opened) throw new IllegalStateException("reader is already opened");
        assert outputSurface != null;
        if (outputSurface == null) throw new NullPointerException("output surface cannot be null");

        this.outputSurface = outputSurface;
        // Order matters here, because openExtractor fills in the formats and mime strings that
        // createCodecs needs.
        openExtractor(path);
        createCodecs();
        frameCount = 0;
        videoEndQueued = false;
        audioEndQueued = false;
        opened = true;
    }

    /**
     * Close opened file
     */
    public void close() {
        // Each decoder is stopped before release and its field is nulled, so close() also works
        // after open() failed part way, or when called twice. The OutputSurface is not released
        // here and stays with the caller.
        if (videoDecoder != null) {
            videoDecoder.stop();
            videoDecoder.release();
            videoDecoder = null;
        }
        if (audioDecoder != null) {
            audioDecoder.stop();
            audioDecoder.release();
            audioDecoder = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }

        if (sampleBuffer != null) {
            sampleBuffer.clear();
            sampleBuffer = null;
        }

        opened = false;
    }

    /**
     * Decode opened file packed by packet
     *
     * @throws IOException on decoding error
     */
    public void decode() throws IOException {
        if (!opened) throw new IllegalStateException("reader is not ready for reading, open it first");

        boolean inputCompleted = false;
        boolean videoOutputCompleted = false;
        boolean audioOutputCompleted = false;

        boolean reached_end = false;

        // A pass does at most one feed and one dequeue per decoder, and each MediaCodec call waits
        // up to 10 ms.
        while (!reached_end && !stopRequested.get()) {

            // feed packets to decoders
            if (!inputCompleted) {
                // read packed sample from media file
                int chunkSize = extractor.readSampleData(sampleBuffer, 0);
                // A negative size means no samples are left. signalEndOfStreams then runs on every
                // pass until both decoders have accepted their end-of-stream buffer, and only then
                // is input marked complete.
                if (chunkSize < 0) {
                    signalEndOfStreams();
                    inputCompleted = videoEndQueued && audioEndQueued;
                } else {
                    // The limit and position frame exactly the bytes just read: a 4,096-byte
                    // sample gives position 0 and limit 4,096, which the feed methods copy and
                    // queue.
                    sampleBuffer.limit(chunkSize);
                    sampleBuffer.position(0);

                    int queuedBefore = videoSamplesQueued + audioSamplesQueued;
                    // fill input buffer of CODEC with just read data
                    if (extractor.getSampleTrackIndex() == videoTrack) {
                        feedVideoDecoder();
                    } else if (extractor.getSampleTrackIndex() == audioTrack) {
                        feedAudioDecoder();
                    } else {
                        // -1 differs from the non-negative counter sum, so samples of tracks that
                        // were not kept are skipped by the advance below.
                        queuedBefore = -1;
                    }

                    // Advance runs only once the sample was queued (or belongs to no kept track),
                    // so a sample that found no free input buffer is read again on the next pass.
                    if (videoSamplesQueued + audioSamplesQueued != queuedBefore) {
                        extractor.advance();
                    }
                }
            }

            if (!reached_end) {

                // drain decoders
                if (!audioOutputCompleted) {
                    audioOutputCompleted = drainAudioDecoder();
                }
                if (!videoOutputCompleted)
                    videoOutputCompleted = drainVideoDecoder();

                // Both flags require the end-of-stream output buffer, and that buffer can only
                // come after signalEndOfStreams queued the end-of-stream input.
                if (audioOutputCompleted && videoOutputCompleted) {
                    callback.onEnd();
                    reached_end = true;
                }
            }
        }
    }

    // private methods

    private void openExtractor(String path) throws IOException, RuntimeException {

        videoTrack = -1;
        audioTrack = -1;

        // start extractor
        extractor = new MediaExtractor();
        extractor.setDataSource(path);

        // chunk buffer to hold enough space for within common AVC1 streams
        sampleBuffer = ByteBuffer.allocate(6 * 1024 * 1024);

        // find required tracks
        int tracks = extractor.getTrackCount();
        // Each video or audio track is selected as it is found, so with several tracks of one kind
        // all of them stay selected while the fields keep the last one; decode() skips samples of
        // the others.
        for (int t = 0; t < tracks; ++t) {
            MediaFormat format = extractor.getTrackFormat(t);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/")) {
                videoTrack = t;
                extractor.selectTrack(videoTrack);
                videoFormat = extractor.getTrackFormat(videoTrack);
                videoMime = videoFormat.getString(MediaFormat.KEY_MIME);
            } else if (mime.startsWith("audio/")) {
                audioTrack = t;
                extractor.selectTrack(audioTrack);
                audioFormat = extractor.getTrackFormat(audioTrack);
                audioMime = audioFormat.getString(MediaFormat.KEY_MIME);
            }
        }

        if (videoTrack < 0) throw new RuntimeException("No video track found in " + path);
        if (audioTrack < 0) throw new RuntimeException("No audio track found in " + path);
    }

    private void createCodecs() throws IOException {
        // create and configure video decoder
        videoDecoder = MediaCodec.createDecoderByType(videoMime);
        // Giving the decoder the OutputSurface's Surface makes it render into that SurfaceTexture
        // instead of returning bytes, which is why no video output buffer array is fetched.
        videoDecoder.configure(videoFormat, outputSurface.getSurface(), null, 0);
        videoDecoder.start();

        // create and configure audio decoder
        audioDecoder = MediaCodec.createDecoderByType(audioMime);
        audioDecoder.configure(audioFormat, null, null, 0);
        audioDecoder.start();

        // fetch input buffers for CODEC
        videoInputBuffers = videoDecoder.getInputBuffers();
        audioInputBuffers = audioDecoder.getInputBuffers();

        // fetch output buffers for CODEC
        audioOutputBuffers = audioDecoder.getOutputBuffers();

        // create buffers info to screen output
        videoInfo = new MediaCodec.BufferInfo();
        // These BufferInfo objects are reused for every dequeue, so values passed to the callback
        // are overwritten on the next drain.
        audioInfo = new MediaCodec.BufferInfo();
    }

    private void feedAudioDecoder() {
        long pts = extractor.getSampleTime();

        // Waits up to 10,000 µs for a free input buffer. On a timeout nothing is queued and the
        // counter stays the same, so decode() keeps the extractor on this sample and reads it
        // again.
        int audioInputBufferIndex = audioDecoder.dequeueInputBuffer(10000);
        if (audioInputBufferIndex >= 0) {
            ByteBuffer inputBuffer = audioInputBuffers[audioInputBufferIndex];
            inputBuffer.clear();
            inputBuffer.put(sampleBuffer);

            audioDecoder.queueInputBuffer(audioInputBufferIndex, 0, sampleBuffer.limit(), pts, 0);

            audioSamplesQueued += 1;
        }
    }

    /**
     * This mirrors feedAudioDecoder, with the same 10 ms wait.
     */
    private void feedVideoDecoder() {
        long pts = extractor.getSampleTime();

        int videoInputBufferIndex = videoDecoder.dequeueInputBuffer(10000);
        if (videoInputBufferIndex >= 0) {
            ByteBuffer inputBuffer = videoInputBuffers[videoInputBufferIndex];
            inputBuffer.clear();
            inputBuffer.put(sampleBuffer);

            videoDecoder.queueInputBuffer(videoInputBufferIndex, 0, sampleBuffer.limit(), pts, 0);

            videoSamplesQueued += 1;
        }
    }

    private boolean drainAudioDecoder() {
        boolean finished = false;

        // Takes at most one output per call, so decode() keeps calling until the end-of-stream
        // flag appears.
        int outputBufferIndex = audioDecoder.dequeueOutputBuffer(audioInfo, 10000);

        if (outputBufferIndex >= 0) {
            ByteBuffer data = audioOutputBuffers[outputBufferIndex];
            data.position(audioInfo.offset);
            data.limit(audioInfo.offset + audioInfo.size);

            // The position and limit narrow the buffer to the decoded bytes. The buffer goes back
            // to the codec right after this call, so a callback that keeps the data must copy it.
            callback.onAudioData(data, audioInfo);

            // and release output buffer
            audioDecoder.releaseOutputBuffer(outputBufferIndex, false);

            finished = (audioInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
        } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            audioDecoder.getOutputFormat();
        } else if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
        } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            // Indices returned after this status refer to the new array, so the cached one is
            // replaced.
            audioOutputBuffers = audioDecoder.getOutputBuffers();
        } else {
            assert false;
        }

        return finished;
    }

    private boolean drainVideoDecoder() {
        int outputBufferIndex = videoDecoder.dequeueOutputBuffer(videoInfo, 10000);

        if (outputBufferIndex >= 0) {
            // On the end-of-stream buffer the method returns at once, before any render or
            // callback.
            if ((videoInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                return true;
            }

            // release
            boolean doRender = (videoInfo.size != 0);
            // Passing true sends the frame to the OutputSurface. Empty buffers are released
            // without rendering and produce no callback.
            videoDecoder.releaseOutputBuffer(outputBufferIndex, doRender);

            // awaitFrame blocks until onFrameAvailable fires and throws a RuntimeException after
            // 500 ms without a frame. It then calls updateTexImage, so the callback sees the new
            // texture.
            if (doRender) {
                // wait until the rendered frame is latched into the texture
                outputSurface.awaitFrame();

                // The pre-increment makes the first rendered frame report 1.
                callback.onVideoFrame(++frameCount, videoInfo);
            }
        } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            videoDecoder.getOutputFormat();
        } else if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
        } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
        } else {
            assert false;
        }

        return false;
    }

    /**
     * A decoder whose input buffers stay busy on a timeout is signalled again on a later call.
     */
    private void signalEndOfStreams() {
        // Each pending decoder is tried on every call, with a wait of up to 10 ms. The
        // end-of-stream buffer carries no data and a time of 0.
        if (!videoEndQueued) {
            int videoInputBufferIndex = videoDecoder.dequeueInputBuffer(10000);
            if (videoInputBufferIndex >= 0) {
                videoDecoder.queueInputBuffer(videoInputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                videoEndQueued = true;
            }
        }

        if (!audioEndQueued) {
            int audioInputBufferIndex = audioDecoder.dequeueInputBuffer(10000);
            if (audioInputBufferIndex >= 0) {
                audioDecoder.queueInputBuffer(audioInputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                audioEndQueued = true;
            }
        }
    }
}
