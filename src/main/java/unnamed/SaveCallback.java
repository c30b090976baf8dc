package unnamed;

/**
 * Callback for the stages of a save.
 */
public interface SaveCallback {
    void showLoading();

    void onProgress();

    void onComplete();

    void onError(Exception e);
}
