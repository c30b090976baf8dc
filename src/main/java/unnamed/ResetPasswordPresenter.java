/*
 * Presenter contract with one action, which takes the email address as entered.
 */
package unnamed;

/**
 * The password reset screen's presenter: asks for a reset of the given email's password.
 */
public interface ResetPasswordPresenter extends PlayerControl {

    void resetPassword(String email);
}
