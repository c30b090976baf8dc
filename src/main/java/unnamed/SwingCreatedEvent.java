/*
 * An immutable value: all three fields are public final, set only by the constructor and read
 * directly by subscribers.
 */
package unnamed;

/**
 * Posted when a swing found in the video has been stored: its row id, its local swing id and the
 * time it was made.
 */
public class SwingCreatedEvent {
    public final long id;
    public final long swingId;
    public final long timestamp;

    public SwingCreatedEvent(long id, long swingId, long timestamp) {
        this.id = id;
        this.swingId = swingId;
        this.timestamp = timestamp;
    }
}
