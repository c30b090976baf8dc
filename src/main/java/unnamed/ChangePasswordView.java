/*
 * Callbacks a presenter makes on the change password screen, from start through success or failure
 * to finish.
 */
package unnamed;

/**
 * The change password screen as its presenter drives it: the stages and outcome of a change.
 */
public interface ChangePasswordView {
    void onStart();

    void onSuccess();

    void onFailure(Exception e);

    void onFinish();

    void dismissLoading();
}
