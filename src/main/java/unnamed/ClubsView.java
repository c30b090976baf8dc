package unnamed;

/**
 * Callback for session state changes.
 */
public interface ClubsView {
    void onReady();
    void onStop();
    void onFinish();
    void showLoading();
    void dismissLoading();
}
