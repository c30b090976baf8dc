/*
 * onSaveResult carries a message with a success flag, and onSaveError carries a message with an
 * error flag.
 */
package unnamed;

/**
 * The sub user form screen as its presenter drives it: a loading indicator and the save outcome.
 */
public interface UserView {
    void showLoading();

    void hideLoading();

    void onSaveResult(String msg, boolean success);

    void onSaveError(String msg, boolean error);
}
