/*
 * An event that carries one public message string, set at construction.
 */
package unnamed;

/**
 * A pro video could not be played; message says why.
 */
public class VideoErrorEvent {
    public final String message;

    public VideoErrorEvent(String message) {
        this.message = message;
    }
}
