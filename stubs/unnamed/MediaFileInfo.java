package unnamed;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;

/**
 * Stand-in for the video composer library's media source (not served by any registry; no decoder
 * runs here): a source file and what its tracks say, read with the platform's MediaExtractor -
 * the duration of the longest track (microseconds) and the first video and audio track formats.
 */
public class MediaFileInfo {
    private final MediaContext mediaContext;
    private MediaUri uri;
    private long durationUs;
    private VideoFormatInfo videoFormat;
    private AudioFormatInfo audioFormat;

    public MediaFileInfo(MediaContext mediaContext) {
        this.mediaContext = mediaContext;
    }

    /** Opens the file and reads its tracks; throws when it can't be read. */
    public void setUri(MediaUri uri) throws IOException {
        if (uri == null) {
            throw new IOException("No source file");
        }
        this.uri = uri;
        durationUs = 0;
        videoFormat = null;
        audioFormat = null;
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(uri.getPath());
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                }
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null) {
                    continue;
                }
                if (mime.startsWith("video/") && videoFormat == null) {
                    videoFormat = new VideoFormatInfo(format);
                } else if (mime.startsWith("audio/") && audioFormat == null) {
                    audioFormat = new AudioFormatInfo(format);
                }
            }
        } finally {
            extractor.release();
        }
    }

    public MediaUri getUri() {
        return uri;
    }

    public MediaContext getMediaContext() {
        return mediaContext;
    }

    /** The source's length in microseconds; 0 before a file is set. */
    public long getDuration() {
        return durationUs;
    }

    /** The first video track's format, or null when there is none. */
    public VideoFormatInfo getVideoFormat() {
        return videoFormat;
    }

    /** The first audio track's format, or null when there is none. */
    public AudioFormatInfo getAudioFormat() {
        return audioFormat;
    }
}
