/*
 * Immutable; gameId is boxed so the end-of-round event can carry null.
 */
package unnamed;

/**
 * Posted when a round starts (enabled, with its game id) or ends (not enabled, no id).
 */
public class GameIdUpdateEvent {
    public final boolean enabled;
    public final Long gameId;

    public GameIdUpdateEvent(boolean enabled, Long gameId) {
        this.enabled = enabled;
        this.gameId = gameId;
    }
}
