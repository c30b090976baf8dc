/*
 * Hands a single success flag from a sub user list sync to subscribers.
 */
package unnamed;

/**
 * The outcome of a sub user list sync: whether it succeeded.
 */
public class SubUserEvent {
    public final boolean success;

    public SubUserEvent(boolean success) {
        this.success = success;
    }
}
