package unnamed;

/**
 * Callback for the stages of a save.
 */
public interface SaveCallback {
    void onStart();

    void onProgress();

    void onComplete();

    void onError(Exception e);
}
