/*
 * Hands the result of a sub user add or update to subscribers as two final fields set at
 * construction.
 */
package unnamed;

/**
 * The outcome of adding or updating a sub user on the server: whether it succeeded, with the server's message when it did not.
 */
public class SubUserAddEvent {
    public final boolean success;
    public final String message;

    public SubUserAddEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
