/*
 * Immutable pair of flags, both fixed in the constructor and unchangeable afterwards.
 */
package unnamed;

/**
 * The outcome of a sharing message sync: whether it succeeded and whether it brought new messages
 * (a refresh of the list rather than a page added to it).
 */
public class SharingMessageEvent {
    public final boolean success;
    public final boolean refresh;

    public SharingMessageEvent(boolean success, boolean refresh) {
        this.success = success;
        this.refresh = refresh;
    }
}
