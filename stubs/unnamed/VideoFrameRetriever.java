package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Stand-in for the video composer library's frame grabber (not served by any registry): reads a
 * video's frames through the platform's MediaMetadataRetriever.
 */
public class VideoFrameRetriever {
    private MediaMetadataRetriever retriever;

    public void open(String path) {
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
    }

    /** The frame nearest to the given time in microseconds, or null if none can be read. */
    public Bitmap getFrameAt(long timeUs) {
        return retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);
    }

    public void release() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            retriever = null;
        }
    }
}
