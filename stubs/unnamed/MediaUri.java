package unnamed;

/**
 * Stand-in for the video composer library's source file reference (not served by any registry):
 * the path or URI of a media file to read.
 */
public class MediaUri {
    private final String path;

    public MediaUri(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
