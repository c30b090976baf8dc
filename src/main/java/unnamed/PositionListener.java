package unnamed;

public interface PositionListener {
    /**
     * Takes view size and playback position in milliseconds.
     */
    void setSize(int width, int height);
    void setPosition(long millionSeconds);
}
