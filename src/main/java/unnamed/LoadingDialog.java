package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small wait dialog: a spinning progress bar over a line of text. Screens hide the text when
 * they only want the spinner.
 */
public class LoadingDialog extends Dialog {
    private final LinearLayout rootView;
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER);
        int padding = DimenUtils.dpToPx(context, 16);
        rootView.setPadding(padding, padding, padding, padding);
        rootView.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(com.ixbetia.eagle.R.string.s_loading);
        rootView.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(rootView);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessageRes(int resId) {
        messageView.setText(resId);
    }

    /** The text under the spinner. */
    public TextView getMessageView() {
        return messageView;
    }

    /** The text under the spinner (the same view as {@link #getMessageView()}). */
    public TextView getContentView() {
        return messageView;
    }

    public View getView() {
        return rootView;
    }
}
