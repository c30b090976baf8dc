/*
 * A confirmation's outcome, reported through one of two methods.
 */
package unnamed;

/**
 * Told which button of a confirmation closed it.
 */
public interface DialogCallback {
    void onConfirm();

    void onCancel();
}
