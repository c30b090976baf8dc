package unnamed;

/**
 * Read-only view of a playable item; isLocal distinguishes local paths from remote URLs.
 */
public interface MediaItem {
    String getUrl();
    String getTitle();
    String getPath();
    boolean isSelected();
    boolean isLocal();
    int getDuration();
}
