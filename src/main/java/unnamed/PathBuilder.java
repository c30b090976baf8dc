/*
 * Builds file paths from two roots. The video folder lies under StoragePaths.baseDir, while each
 * swing's video lies in the app's internal files directory under the user id. A video that is
 * still downloading sits at its final path plus ".download".
 */
package unnamed;

import com.ixbetia.z3a.common.ZPApplication;

import java.io.File;

/** Paths of the app's files on external storage. */
public class PathBuilder {
    /** The app's own folder, under which every user's files lie. */
    public static String getBasePath() {
        return StoragePaths.baseDir;
    }

    /** The folder of the app's videos, under its own folder; made when missing, null if it can't be. */
    public static File getVideoDirectory() {
        File dir = new File(getBasePath(), "video");
        // isDirectory is checked first, so mkdirs only runs when needed; if mkdirs fails, the
        // result is null.
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    /** Where a swing's video is kept once downloaded: the user's video folder, as VideoFileUtil names it. */
    public static String getSavePath(long userId, long swingId) {
        File dir = new File(ZPApplication.getInstance().getFilesDir(), userId + "/video");
        // The result of mkdirs is ignored, so the path is returned even when the folder can't be
        // made.
        dir.mkdirs();
        // User 7 and swing 42 give <filesDir>/7/video/42.mp4.
        return new File(dir, swingId + ".mp4").getAbsolutePath();
    }

    /** Where a swing's video is written while it downloads, beside its final place. */
    public static String getDownloadPath(long userId, long swingId) {
        return getSavePath(userId, swingId) + ".download";
    }
}
