package unnamed;

import android.media.MediaFormat;

import org.m4m.domain.Resolution;

/**
 * Stand-in for the video composer library's description of a source video track (not served by
 * any registry): read from the track's MediaFormat; a value the track doesn't carry throws.
 */
public class VideoFormatInfo {
    private final MediaFormat format;

    public VideoFormatInfo(MediaFormat format) {
        this.format = format;
    }

    public String getMime() {
        return format.getString(MediaFormat.KEY_MIME);
    }

    public Resolution getSize() {
        return new Resolution(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT));
    }

    public int getBitrate() {
        return format.getInteger(MediaFormat.KEY_BIT_RATE);
    }

    public int getFrameRate() {
        return format.getInteger(MediaFormat.KEY_FRAME_RATE);
    }

    public int getIFrameInterval() {
        return format.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL);
    }
}
