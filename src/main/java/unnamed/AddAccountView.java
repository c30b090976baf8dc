/*
 * Implemented by the screen. The presenter calls showLoading, then onProgress, and then onComplete
 * or onError.
 */
package unnamed;

/**
 * The add account screen as its presenter drives it: loading, progress and the outcome.
 */
public interface AddAccountView {
    void showLoading();

    void onProgress();

    void onComplete();

    void onError(Exception e);
}
