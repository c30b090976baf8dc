package unnamed;

/**
 * Plain holder; title and localPath are not set by the constructor.
 */
public class VideoInfo2 {
    public String videoId;
    public String title;
    public String url;
    public String localPath;
    public String fileName;
    public long durationMs;

    public VideoInfo2(String videoId, String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
        this.videoId = videoId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
