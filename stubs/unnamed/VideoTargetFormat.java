package unnamed;

/**
 * Stand-in for the video composer library's output video settings (not served by any registry;
 * no encoder runs here): mime type, size, bit rate, frame rate and key-frame interval.
 */
public class VideoTargetFormat {
    private final String mime;
    private final int width;
    private final int height;
    private int bitrate;
    private int frameRate;
    private int iFrameInterval;

    public VideoTargetFormat(String mime, int width, int height) {
        this.mime = mime;
        this.width = width;
        this.height = height;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setIFrameInterval(int iFrameInterval) {
        this.iFrameInterval = iFrameInterval;
    }

    /** The frame rate; 0 until set. */
    public int getFrameRate() {
        return frameRate;
    }

    public String getMime() {
        return mime;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getIFrameInterval() {
        return iFrameInterval;
    }
}
