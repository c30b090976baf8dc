/*
 * Builds and shows a two-button dialog that asks the user to confirm deleting a round, and passes
 * only an explicit confirmation back through a callback.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.ixbetia.ble.R;

public class GolfClubDialogs extends AlertDialogHelper {

    /**
     * The bottom button labelled cancel only dismisses the dialog. Only the top button, labelled
     * delete, calls onConfirm, and it dismisses first. A null listener just closes the dialog.
     */
    public static void showConfirmDialog(Context context, final ConfirmListener listener) {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setTitleText(context.getString(R.string.str_common_attention));
        dialog.setMixedButtonStyle();
        dialog.setContentText((CharSequence) context.getString(R.string.s_delete_round_content));
        dialog.setBottomButtonText(context.getString(com.ixbetia.eagle.R.string.s_cancel));
        dialog.setTopButtonText(context.getString(R.string.str_common_button_delete));

        // Fixes the body text at 15 density-independent pixels, whatever size the dialog's own
        // layout would give it.
        dialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        dialog.setBottomButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setTopButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means any dialog or screen change made in
                // onConfirm happens with this dialog already closed.
                dialog.dismiss();

                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        dialog.show();
    }

    /**
     * Callback for the delete button; it is run only after the dialog has been dismissed.
     */
    public interface ConfirmListener {
        public void onConfirm();
    }
}
