package unnamed;

import android.media.MediaFormat;

/**
 * Stand-in for the video composer library's description of a source audio track (not served by
 * any registry): read from the track's MediaFormat; a value the track doesn't carry throws.
 */
public class AudioFormatInfo {
    private final MediaFormat format;

    public AudioFormatInfo(MediaFormat format) {
        this.format = format;
    }

    public String getMime() {
        return format.getString(MediaFormat.KEY_MIME);
    }

    public int getSampleRate() {
        return format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
    }

    public int getChannelCount() {
        return format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
    }

    public int getBitrate() {
        return format.getInteger(MediaFormat.KEY_BIT_RATE);
    }
}
