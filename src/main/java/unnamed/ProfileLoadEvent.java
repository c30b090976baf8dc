/*
 * Immutable event holding one success flag, fixed when the event is built.
 */
package unnamed;

/**
 * The outcome of loading a sub user's profile: whether it succeeded.
 */
public class ProfileLoadEvent {
    public final boolean success;

    public ProfileLoadEvent(boolean success) {
        this.success = success;
    }
}
