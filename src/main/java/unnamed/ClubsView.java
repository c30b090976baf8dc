/*
 * Screen callbacks the clubs presenter drives, including the loading indicator.
 */
package unnamed;

/**
 * The clubs screen as its presenter drives it: list refresh, loading and closing.
 */
public interface ClubsView {
    void onReady();
    void onStop();
    void onFinish();
    void showLoading();
    void dismissLoading();
}
