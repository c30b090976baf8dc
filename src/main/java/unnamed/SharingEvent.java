/*
 * Immutable; the repository posts (false, false) for any failure, (true, false) for an empty page
 * and (true, true) after a sync.
 */
package unnamed;

/**
 * The outcome of loading the feed's sharings: whether it succeeded, whether new ones came, and
 * whether it was a refresh rather than a further page.
 */
public class SharingEvent {
    public final boolean success;
    public final boolean hasNewData;
    public final boolean isRefresh;

    public SharingEvent(boolean success, boolean hasNewData, boolean isRefresh) {
        this.success = success;
        this.hasNewData = hasNewData;
        this.isRefresh = isRefresh;
    }
}
