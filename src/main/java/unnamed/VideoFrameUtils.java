/*
 * Both helpers delegate to VideoMetadataUtils. One turns its sizes into a ratio, and the other
 * converts milliseconds to the microseconds its frame lookup takes.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Width-to-height ratio and single frames of a local video, read through VideoMetadataUtils.
 */
public class VideoFrameUtils {

    /** Width divided by height; 0 when the video can't be read. */
    public static double getVideoRatio(String path) {
        VideoInfo info = VideoMetadataUtils.getVideoInfo(path);
        // getVideoInfo returns a height of 0 for a missing or unreadable file, so this check
        // reports failure and also avoids dividing by zero.
        if (info.getHeight() == 0) {
            return 0;
        }
        return (double) info.getWidth() / info.getHeight();
    }

    public static Bitmap extractFrame(String path, long timeMillis) {
        // For example, 1500 ms becomes 1,500,000 µs.
        return VideoMetadataUtils.getFrame(path, timeMillis * 1000);
    }
}
