package unnamed;

/**
 * The cache listener under the name the common video view uses.
 */
public interface VideoCacheListener extends OnCacheAvailableListener {
}
