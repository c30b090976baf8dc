/*
 * Each show method builds a CommonDialog, fills in its texts and listeners, shows it, and
 * remembers it in a static field so setDialogType can restyle it afterwards. Button listeners
 * dismiss the dialog first and only then call back. A null callback still lets the buttons close
 * the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Shows the app's message and confirm dialogs ({@link CommonDialog}). The top button confirms,
 * the bottom one cancels; both close the dialog first.
 */
public class AlertDialogHelper {
    /** The dialog shown last, the one {@link #setDialogType} restyles. */
    private static CommonDialog currentDialog;

    /**
     * onCancel has an empty default, so callers that only care about confirming implement
     * onConfirm alone, for example as a lambda.
     */
    public interface ConfirmCallback {
        void onConfirm();

        default void onCancel() {
        }
    }

    /** A message with one button that closes it. */
    public static CommonDialog show(Context context, String title, String message) {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setTitleText(title);
        dialog.setContentText(message);
        dialog.setBottomButtonText(context.getString(android.R.string.ok));
        dialog.hideTopButton();
        dialog.setBottomButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Set after show, so a dialog shown later replaces this one as the target of
        // setDialogType. The field is never cleared, even after the dialog is dismissed.
        currentDialog = dialog;
        return dialog;
    }

    public static CommonDialog show(Context context, String title, String message, String confirmText,
                                     String cancelText, ConfirmCallback callback) {
        // Passes the same arguments straight to showConfirmDialog.
        return showConfirmDialog(context, title, message, confirmText, cancelText, callback);
    }

    public static CommonDialog showConfirmDialog(Context context, String title, String message, String confirmText,
                                                  String cancelText, final ConfirmCallback callback) {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setTitleText(title);
        dialog.setContentText(message);
        dialog.setTopButtonText(confirmText);
        dialog.setBottomButtonText(cancelText);
        dialog.setTopButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so a dialog the callback shows becomes
                // currentDialog and appears on its own.
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        dialog.setBottomButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        dialog.show();
        currentDialog = dialog;
        return dialog;
    }

    /**
     * Restyles the dialog shown last: 1 default buttons, 2 alternative, 3 mixed, 4 dark top
     * button. Other values leave it as it is.
     */
    public static void setDialogType(int type) {
        // Copied to a local so that the null check and the styling act on the same dialog.
        CommonDialog dialog = currentDialog;
        if (dialog == null) {
            return;
        }
        // For example, setDialogType(2) right after showConfirmDialog calls setAltButtonStyle on
        // that dialog; 0 or 5 changes nothing.
        switch (type) {
            case 1:
                dialog.setDefaultButtonStyle();
                break;
            case 2:
                dialog.setAltButtonStyle();
                break;
            case 3:
                dialog.setMixedButtonStyle();
                break;
            case 4:
                dialog.setDarkTopButtonStyle();
                break;
            default:
                break;
        }
    }
}
