package unnamed;

/**
 * Callback for the stages of a save.
 */
public interface AddAccountView {
    void showLoading();

    void onProgress();

    void onComplete();

    void onError(Exception e);
}
