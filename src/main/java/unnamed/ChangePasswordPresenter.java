/*
 * Presenter side of a password change, one request method added to PlayerControl.
 */
package unnamed;

public interface ChangePasswordPresenter extends PlayerControl {
    /**
     * Asks to change the password from oldPwd to newPwd, with newPwd typed again as repeatPwd.
     */
    void changePassword(String oldPwd, String newPwd, String repeatPwd);
}
