package unnamed;

public interface VideoPlaybackView extends PlayerControl {
    /**
     * Playback control: start, stop, seek in milliseconds, and mute.
     */
    void start();
    void stop2();
    void seekTo(long milliseconds);
    void setMuted(boolean muted);
}
