/*
 * Asynchronous contract: the outcome comes through UpdateCallback, with onError carrying a
 * ResultModel.
 */
package unnamed;

/** Sends one feedback (or, for type 1, a request for new pro content) and answers through the callback. */
public interface FeedbackContract {
    void sendFeedback(int type, String feedback, String product, UpdateCallback callback);

    interface UpdateCallback {
        void onSuccess();

        void onError(ResultModel error);
    }
}
