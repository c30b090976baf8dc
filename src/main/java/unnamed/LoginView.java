/*
 * Screen side of login: the presenter toggles a loading state, moves on through goNext, and
 * reports errors either as text or as a string resource id.
 */
package unnamed;

/**
 * The sign-in and sign-up screens as the login presenter drives them.
 */
public interface LoginView {
    void showLoading();

    void hideLoading();

    /**
     * Moves on after a successful login: code 1 completes the profile of the user with this
     * server id, 2 opens the home screen, 3 just closes; loginType is the presenter's login type.
     */
    void goNext(long userSId, int code, int loginType);

    void showError(String message);

    void showErrorMessage(String message);

    void showErrorRes(int stringResId);
}
