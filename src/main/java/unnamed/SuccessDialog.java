/*
 * Builds its layout in code as a centred vertical LinearLayout holding two TextViews, using the
 * shared progress-dialog theme. The title starts as the generic success string, and either text
 * can be replaced by resource id. Closing on a timer happens only when startAutoDismiss is called.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetia.eagle.R;

/**
 * A short success notice: a title over a message, closing itself after a moment when asked.
 */
public class SuccessDialog extends Dialog {
    /**
     * Milliseconds between startAutoDismiss and the dismiss check.
     */
    private static final long AUTO_DISMISS_MS = 2000;

    private final TextView titleView;
    private final TextView contentView;

    public SuccessDialog(Context context) {
        super(context, R.style.theme_common_progress_dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setText(R.string.s_success);
        contentView = new TextView(context);
        root.addView(titleView);
        root.addView(contentView);
        setContentView(root);
    }

    public void setTitleRes(int resId) {
        titleView.setText(resId);
    }

    public void setContentRes(int resId) {
        contentView.setText(resId);
    }

    /**
     * Posts to the main looper, so dismiss runs on the UI thread whichever thread calls this; each
     * call posts one more delayed check.
     */
    public void startAutoDismiss() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips dismiss when the dialog was already closed during the delay.
                if (isShowing()) {
                    dismiss();
                }
            }
        }, AUTO_DISMISS_MS);
    }
}
