package unnamed;

/**
 * Result callbacks; onUpdate may carry a countdown flag.
 */
public interface ResultListener {
    void onSuccess();

    void onUpdate(int errorCode, String errorText, Boolean isCountDown);
    void onError2(int rehand, String string);
    void onCancel2();
}
