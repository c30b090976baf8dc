/*
 * A mutable record of one video: its id, remote URL and file name, plus an optional title, local
 * path, audio track and duration, all held in public fields.
 */
package unnamed;

/**
 * Plain holder; title and localPath are not set by the constructor.
 */
public class VideoSource {
    public String videoId;
    public String title;
    public String url;
    public String localPath;
    public String fileName;
    /** A separate audio track played along with the video, or null. */
    public String audioUri;
    /**
     * Zero until a caller assigns it; the constructor leaves it at the Java default.
     */
    public long durationMs;

    public VideoSource(String videoId, String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
        this.videoId = videoId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
