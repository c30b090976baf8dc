/*
 * Holds fixed file locations built once from AppConstants.storageDir by joining strings, so that
 * base must end with a separator for the paths to nest.
 */
package unnamed;

/**
 * Where the app keeps its shared files on external storage: the app folder of
 * {@link AppConstants#storageDir}, with the watermark picture in its own folder and the club head
 * animation beside the other files.
 */
public class StoragePaths {
    public static final String baseDir = AppConstants.storageDir;
    public static final String watermarkDir = baseDir + "watermark/";
    /**
     * The same folder as baseDir.
     */
    public static final String animationDir = baseDir;
    public static final String watermarkPath = watermarkDir + "zepp_watermark_white.png";
    /** The watermark picture that shared swing videos get. */
    public static final String WATERMARK_ASSETS = watermarkPath;
}
