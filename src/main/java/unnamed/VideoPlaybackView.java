package unnamed;

public interface VideoPlaybackView extends PlayerControl {
    /**
     * Timer control: reset, start, set the start time in seconds, and enable.
     */
    void resetTimer();
    void startTimer();
    void seekTo(long seconds);
    void setTimerEnabled(boolean enabled);
}
