/*
 * Asynchronous contract: the result comes back through onSuccess or onFailure, and onFailure
 * carries a ResultModel.
 */
package unnamed;

/** Asks the server to send a password reset for an account and answers through the callback. */
public interface ResetPasswordContract {
    void resetPassword(String account, ResetPasswordCallback callback);

    interface ResetPasswordCallback {
        void onSuccess();

        void onFailure(ResultModel error);
    }
}
