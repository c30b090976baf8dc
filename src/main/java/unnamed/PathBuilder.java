package unnamed;

/** Paths of the app's files on external storage. */
public class PathBuilder {
    /** The app's own folder, under which every user's files lie. */
    public static String getBasePath() {
        return StoragePaths.baseDir;
    }
}
