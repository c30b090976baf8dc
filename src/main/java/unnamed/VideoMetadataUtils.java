/*
 * Reads a video file's width, height, duration and frame rate into a VideoInfo, and grabs single
 * frames from it as bitmaps. Each public method makes its own MediaMetadataRetriever and releases
 * it in a finally block, so calls share no state and can run in any order. getVideoInfo takes the
 * frame rate from the retriever's capture-framerate key when that key is present and parses as a
 * whole number. Otherwise it uses extractFrameRate, which scans the file's tracks with a
 * MediaExtractor and falls back to 30.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class VideoMetadataUtils {
    private static final String TAG = VideoMetadataUtils.class.getSimpleName();



    /**
     * An empty path or a missing file gives the all-zero VideoInfo without opening anything. Any
     * exception after that, from setDataSource or from parsing, gives the same all-zero result, so
     * a caller cannot tell these cases apart.
     */
    public static VideoInfo getVideoInfo(String videoPath) {
        if (TextUtils.isEmpty(videoPath) ||
                !(new File(videoPath)).exists()) {
            return new VideoInfo(0L, 0, 0, 0);
        }
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(videoPath);
            VideoInfo videoInfo = new VideoInfo();
            // extractMetadata returns null for a key the file lacks, and Integer.parseInt(null)
            // throws NumberFormatException, which the outer catch turns into the all-zero result.
            videoInfo.setWidth(Integer.parseInt(metadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
            videoInfo.setHeight(Integer.parseInt(metadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
            videoInfo.setDuration(Long.parseLong(metadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION)));

            String fpsString = null;
            // The capture-framerate key exists only from API 23, so on older devices fpsString
            // stays null and the else branch asks MediaExtractor directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fpsString = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
            }
            if (!TextUtils.isEmpty(fpsString)) {
                // A fractional value such as "29.97" makes Integer.parseInt throw; the inner catch
                // then falls back to the track's frame rate instead of dropping the width, height
                // and duration already read.
                try {
                    videoInfo.setFps(Integer.parseInt(fpsString));
                    Logger.debug(TAG, "fps by MediaMetadataRetriever : " + fpsString);
                } catch (NumberFormatException e) {
                    e.printStackTrace();

                    videoInfo.setFps(extractFrameRate(videoPath));
                    Logger.debug(TAG, "fps by MediaExtractor : " + videoInfo.getFps());
                }
            } else {
                videoInfo.setFps(extractFrameRate(videoPath));
                Logger.debug(TAG, "fps by MediaExtractor : " + videoInfo.getFps());
            }

            return videoInfo;
        } catch (Exception e) {
            return new VideoInfo(0L, 0, 0, 0);
        } finally {
            // This release runs on every path out of the try, including after the return value has
            // been computed.
            try {
                metadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * timeUs is in microseconds, and the one-argument getFrameAtTime picks a sync frame near that
     * time. Returns null when setDataSource rejects the path or no frame can be produced; other
     * exceptions propagate after the retriever is released.
     */
    public static Bitmap getFrame(String videoPath, long timeUs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime(timeUs);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }


    /**
     * Works like getFrame, except that option goes to getFrameAtTime to choose how the frame near
     * timeUs is picked, as one of MediaMetadataRetriever's OPTION_ constants.
     */
    public static Bitmap getFrameWithOption(String videoPath, long timeUs, int option) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime(timeUs, option);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }


    private static int extractFrameRate(String videoPath) {
        MediaExtractor videoExtractor = new MediaExtractor();
        // Returned unchanged when setDataSource throws IOException or when no video track declares
        // a frame rate.
        int frameRate = 30;
        try {
            videoExtractor.setDataSource(videoPath);
            int trackCount = videoExtractor.getTrackCount();
            for (int i = 0; i < trackCount; ++i) {
                MediaFormat format = videoExtractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Audio and other non-video tracks are skipped; the first video track carrying
                // KEY_FRAME_RATE decides, and later tracks are not read.
                if (mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            videoExtractor.release();
        }
        return frameRate;
    }
}
