/*
 * Both fields are fixed at construction, and nothing ties the message to the flag, so callers
 * decide what a success event carries.
 */
package unnamed;

/**
 * The outcome of saving a sub user's profile: whether it succeeded, with the server's message when it did not.
 */
public class ProfileUpdateEvent {
    public final boolean success;
    public final String message;

    public ProfileUpdateEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
