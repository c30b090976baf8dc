/*
 * Static helpers that build and show dialogs and return them so callers can dismiss them later.
 * The two-button dialog dismisses itself before telling the listener which button was pressed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** The wait dialog and the two-button dialog of the share library and the video editor. */
public class DialogUtils {
    /**
     * Receives the pressed button; either method runs after the dialog has already been dismissed.
     */
    public interface DialogListener {
        void onTopClick();

        void onBottomClick();
    }

    /** Shows a wait dialog (a spinner without text) and returns it for dismissing. */
    public static LoadingDialog showDialog(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        // Hiding the message view leaves only the spinner, and touches outside the dialog cannot
        // close it.
        dialog.getMessageView().setVisibility(View.GONE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * A dialog whose buttons come in the reverse order of the texts given: the first text is the
     * bottom button, the second the top one.
     */
    public static CommonDialog showCommonDialogReversed(Context context, String title, String message,
                                                         String bottomText, String topText,
                                                         final DialogListener listener) {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setTitleText(title);
        dialog.setContentText(message);
        // Given the texts "Cancel" then "OK", the top button reads OK and calls onTopClick.
        dialog.setTopButtonText(topText);
        dialog.setBottomButtonText(bottomText);
        // Each click dismisses the dialog first and then calls the listener, so a listener that
        // opens another dialog does so after this one is gone. A null listener just closes the
        // dialog.
        dialog.setTopButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onTopClick();
                }
            }
        });
        dialog.setBottomButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onBottomClick();
                }
            }
        });
        dialog.show();
        return dialog;
    }
}
