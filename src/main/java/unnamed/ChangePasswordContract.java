/*
 * Asynchronous password change: the current, new and confirmed passwords go out, and the outcome
 * comes back only through the callback.
 */
package unnamed;

/**
 * Data source that changes the signed-in user's password on the server.
 */
public interface ChangePasswordContract {

    void changePassword(String current_password, String new_password, String new_password_confirmation, ChangePasswordCallback callback);

    interface ChangePasswordCallback {
        void onSuccess();

        void onError(ResultModel error);
    }
}
