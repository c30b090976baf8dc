/*
 * Immutable event whose single success flag is fixed when it is created.
 */
package unnamed;

/** Posted when the clubs were synced with the server, or failed to. */
public class ClubSyncEvent {
    public final boolean success;

    public ClubSyncEvent(boolean success) {
        this.success = success;
    }
}
