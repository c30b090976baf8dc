/*
 * Declares two server calls. Each reports through AddAccountCallback: onSuccess with the server's
 * response, or onError with a ResultModel.
 */
package unnamed;

import com.ixbetia.eagle.net.response.AddAccountResponse;

/** Adds or registers an account on the server and answers through the callback. */
public interface AddAccountContract {
    void addAccount(String email, String code, String pincode, AddAccountCallback callback);

    void registerAccount(String username, String email, String password, String mobile, String country_code, AddAccountCallback callback);

    interface AddAccountCallback {
        void onSuccess(AddAccountResponse response);

        void onError(ResultModel error);
    }
}
