package unnamed;

/** Paths of the app's files on external storage. */
public class PathBuilder {
    /** The app's own folder, under which every user's files lie. */
    public static String getBasePath() {
        return StoragePaths.baseDir;
    }

    /** Where a swing's video is kept once downloaded. */
    public static String getSavePath(long userId, long swingId) {
        return VideoFileUtil.getVideoFile(String.valueOf(userId), String.valueOf(swingId)).getAbsolutePath();
    }

    /** Where a swing's video is written while it downloads, beside its final place. */
    public static String getDownloadPath(long userId, long swingId) {
        return getSavePath(userId, swingId) + ".download";
    }
}
