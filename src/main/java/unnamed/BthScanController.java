/*
 * Lazy, synchronized singleton with one slot. setWatchSettings replaces whatever was held, and the
 * getter returns null before the first set or after release.
 */
package unnamed;

/**
 * Holds the scan settings the application hands over at start for the screens that scan for the
 * sensor; the main screen releases them when it closes.
 */
public class BthScanController {
    private static BthScanController instance;
    private WatchSettings watchSettings;

    public static synchronized BthScanController getInstance() {
        if (instance == null) {
            instance = new BthScanController();
        }
        return instance;
    }

    public void setWatchSettings(WatchSettings settings) {
        this.watchSettings = settings;
    }

    public WatchSettings getWatchSettings() {
        return watchSettings;
    }

    public void release() {
        watchSettings = null;
    }
}
