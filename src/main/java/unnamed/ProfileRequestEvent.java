/*
 * Immutable event with one success flag, set once in the constructor.
 */
package unnamed;

/** Posted when the profile request to the server ended, successfully or not. */
public class ProfileRequestEvent {
    public final boolean success;

    public ProfileRequestEvent(boolean success) {
        this.success = success;
    }
}
