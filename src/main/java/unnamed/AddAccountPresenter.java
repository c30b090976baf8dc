/*
 * Presenter of the add account screen. Besides the PlayerControl lifecycle, it offers the two ways
 * of adding an account.
 */
package unnamed;

public interface AddAccountPresenter extends PlayerControl {
    /**
     * Adds an existing account by its server id, or signs up a new one with a password.
     */
    void addAccount(String email, String firstName, String lastName, long accountId);

    void addAccountWithDetails(String email, String firstName, String lastName, String password, String passwordConfirm);

}
