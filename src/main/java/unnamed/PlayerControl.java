/*
 * Four playback commands an implementation must supply: play, pause, stop and release.
 */
package unnamed;

public interface PlayerControl {
    void play();
    void pause();
    void stop();
    void release();
}
