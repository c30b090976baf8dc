package unnamed;

/**
 * Callback for the stages of an upload.
 */
public interface ChangePasswordView {
    void onStart();

    void onSuccess();

    void onFailure(Exception e);

    void onFinish();

    void dismissLoading();
}
