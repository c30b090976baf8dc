/*
 * An immutable value: the three public final fields are set once by the constructor and read
 * directly by subscribers.
 */
package unnamed;

/**
 * A swing reached the server: its user, its client-side id and the id the server gave it.
 */
public class SwingVideoEvent {
    public final long userId;
    public final long clientCreated;
    public final long swingId;

    public SwingVideoEvent(long userId, long clientCreated, long swingId) {
        this.userId = userId;
        this.clientCreated = clientCreated;
        this.swingId = swingId;
    }
}
