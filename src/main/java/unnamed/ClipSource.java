/*
 * Progress, completion and error callbacks for a swing video download, keyed by video key.
 */
package unnamed;

/**
 * A screen playing a swing video while SwingVideoPresenter downloads it.
 */
public interface ClipSource {
    void onDownloadFinished(String videoKey);

    void onDownloadProgress(String videoKey);

    void onDownloadError(String message);
}
