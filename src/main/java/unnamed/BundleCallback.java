/*
 * Nothing is passed, so a listener must fetch the loaded bundles itself.
 */
package unnamed;

/**
 * Told by VideoBundleList when the video bundles it was asked for are loaded.
 */
public interface BundleCallback {
    void onBundlesLoaded();
}
