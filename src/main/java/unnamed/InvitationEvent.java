package unnamed;

/**
 * The outcome of a sub user invitation request: whether it succeeded, with the server's message when it did not.
 */
public class InvitationEvent {
    public final boolean success;
    public final String message;

    public InvitationEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
