/*
 * Base callback whose methods all default to doing nothing, except onError, which forwards to
 * onFailure; a subclass that overrides only onFailure therefore also receives errors.
 */
package unnamed;

/**
 * Told how tagging players on a media item went. The manager reports onSuccess/onError; the
 * screens listen to onSuccess/onFailure, or to the single tag changes.
 */
public abstract class MediaTagCallback {
    public void onSuccess(String resultMsg) {
    }

    public void onError(String errorMsg) {
        onFailure(errorMsg);
    }

    public void onFailure(String errorMsg) {
    }

    public void onTagAdded(String mediaItemId) {
    }

    public void onTagRemoved(String mediaItemId) {
    }
}
