/*
 * Declares the account screen's two data operations. A switch reports its result through
 * AccountCallback, which adds nothing to the history callback it extends.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;

/**
 * Data source of the account screen: signs the user out and switches to another account.
 */
public interface AccountContract {

    void signOut();

    void switchAccount(User user, AccountCallback callback);

    /**
     * Told of the swings fetched for the account switched to.
     */
    interface AccountCallback extends HistorySwingInteractor.HistoryCallback {
    }
}
