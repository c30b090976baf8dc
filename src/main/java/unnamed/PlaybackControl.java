/*
 * Declares the progress query and the disposal that a playback controller offers.
 */
package unnamed;

public interface PlaybackControl {
    public int getProgress();

    void dispose();
}
