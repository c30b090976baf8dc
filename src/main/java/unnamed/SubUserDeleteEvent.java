/*
 * Hands the result of a sub user delete to subscribers as two final fields set at construction.
 */
package unnamed;

/**
 * The outcome of deleting a sub user on the server: whether it succeeded, with the server's message when it did not.
 */
public class SubUserDeleteEvent {
    public final boolean success;
    public final String message;

    public SubUserDeleteEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
