/*
 * Gathers video and audio properties of a media file into a MediaInfo from three sources read in
 * turn. MediaMetadataRetriever gives track presence, rotation, size and bitrate; MediaExtractor
 * gives per-track formats and codec config bytes; mp4parser counts the video samples, from which
 * the frame rate is derived. A file lacking either a video or an audio track is rejected with a
 * RuntimeException.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.io.IOException;

public class MediaProbe {

    /**
     * Shared by all calls so that MovieCreator.build parses one file at a time across threads.
     */
    private static final Object lock = new Object();

    /**
     * Result holder filled field by field by probe(). Optional keys the file lacks leave their
     * fields at 0.
     */
    public static class MediaInfo {
        /**
         * Common video properties
         */
        public int width;
        /**
         * Common video properties
         */
        public int height;
        /**
         * Common video properties
         */
        public int rotation;
        /**
         * Common video properties
         */
        public int bitrate;
        /**
         * Common video properties
         */
        public long durationUs;
        /**
         * Frame rate, calculated from the video frame count and duration
         */
        public int frameRate;
        public String path;

        /**
         * Audio properties
         */
        public String audioMime;
        /**
         * Audio properties
         */
        public int sampleRate;
        /**
         * Audio properties
         */
        public int channelCount;
        /**
         * Audio properties
         */
        public byte[] audioCsd0;
        /**
         * Audio properties
         */
        public int audioBitrate;
        /**
         * Audio properties
         */
        public int aacProfile;

        /**
         * Video properties
         */
        public String videoMime;
        /**
         * Video properties
         */
        public byte[] videoCsd0;
        /**
         * Video properties
         */
        public byte[] videoCsd1;
        /**
         * Video properties
         * Total frame count of video track in file
         */
        public long frameCount;
    }

    private MediaProbe() {
    }

    public static MediaInfo probe(String path) throws IOException, IllegalArgumentException {
        MediaInfo result = new MediaInfo();

        // The retriever is released in the finally block, even when the track check or a parse
        // throws.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);

            result.path = path;

            // check validity of audio/video tracks
            String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            String hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);

            // extractMetadata returns null for absent keys, which is treated the same as "no".
            if (hasVideo == null || hasVideo.equals("no") || hasAudio == null || hasAudio.equals("no")) {
                throw new RuntimeException("there is no video/audio track in source file " + path);
            }

            // Integer.parseInt throws NumberFormatException if any of these values is missing,
            // which ends the probe.
            result.rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            result.width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            result.height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // This container bitrate is replaced below when the video track format carries its own
            // KEY_BIT_RATE.
            result.bitrate = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } finally {
            retriever.release();
        }

        // read track formats with MediaExtractor
        {
            MediaExtractor extractor = new MediaExtractor();
            extractor.setDataSource(path);
            MediaFormat format;

            // With several tracks of one kind, the last one read sets the fields.
            for (int index = 0; index < extractor.getTrackCount(); ++index) {
                format = extractor.getTrackFormat(index);

                String mime = format.getString(MediaFormat.KEY_MIME);

                if (mime.startsWith("video/")) {
                    result.videoMime = format.getString(MediaFormat.KEY_MIME);
                    result.durationUs = format.getLong(MediaFormat.KEY_DURATION);
                    result.videoCsd0 = format.getByteBuffer("csd-0").array();
                    result.videoCsd1 = format.getByteBuffer("csd-1").array();

                    if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                        result.bitrate = format.getInteger(MediaFormat.KEY_BIT_RATE);
                    }

                } else if (mime.startsWith("audio/")) {
                    result.audioMime = format.getString(MediaFormat.KEY_MIME);
                    result.sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    result.channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

                    if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                        result.audioBitrate = format.getInteger(MediaFormat.KEY_BIT_RATE);
                    }
                    if (format.containsKey(MediaFormat.KEY_AAC_PROFILE)) {
                        result.aacProfile = format.getInteger(MediaFormat.KEY_AAC_PROFILE);
                    }

                    result.audioCsd0 = format.getByteBuffer("csd-0").array();
                }
            }

            extractor.release();
        }

        // count video samples with mp4parser
        Movie movie;
        // Only the parse is locked; counting samples reads the built Movie outside the lock.
        synchronized (lock) {
            movie = MovieCreator.build(path);
        }

        for (int index = 0; index < movie.getTracks().size(); ++index) {
            Track track = movie.getTracks().get(index);
            // "vide" is the MP4 handler type of video tracks.
            if (track.getHandler().equals("vide")) {
                result.frameCount = track.getSamples().size();
                // The duration becomes float seconds, so 300 frames over 10,000,000 µs give 300 /
                // 10.0 = 30. The cast truncates, so 299 frames give 29.
                result.frameRate = (int)((result.frameCount) / (result.durationUs / 1000000f));
            }
        }

        return result;
    }
}
