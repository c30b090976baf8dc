/*
 * Mutable holder for a video's duration, width, height and frame rate, with a getter and setter
 * for each. The no-argument constructor leaves every field at zero, and the full constructor sets
 * all four. Nothing here checks values or fixes their units, which callers decide.
 */
package unnamed;

public class VideoInfo {

    private long duration;
    private int width;
    private int height;
    private int fps;

    public VideoInfo() {
    }

    public VideoInfo(long duration, int width, int height, int fps) {
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
