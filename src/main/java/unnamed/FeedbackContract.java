package unnamed;

/** Updates one field of a user's profile and answers through the callback. */
public interface FeedbackContract {
    void updateUserField(int type, String profile, String fieldValue, UpdateCallback callback);

    interface UpdateCallback {
        void onSuccess();

        void onError(ResultModel error);
    }
}
