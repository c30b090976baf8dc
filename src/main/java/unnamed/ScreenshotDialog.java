/*
 * A full-screen dialog whose window background is made from a snapshot of the calling activity's
 * decor view, with a title, a body, a close icon and an optional confirm button. The constructor
 * captures and renders the snapshot, shows the dialog itself, then sets its content, and recycles
 * the captured bitmap on dismiss. Callers fill in the text afterwards through the setters.
 * setOnConfirmListener makes the button visible, and its click dismisses the dialog before calling
 * onConfirm.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetia.z3a.common.R;

public class ScreenshotDialog extends Dialog {

    private ConfirmListener listener;
    private LinearLayout checkboxLayout;
    private boolean checked = true;
    private ImageView checkImage;
    private Button sendEmailButton;
    private TextView titleText;
    private TextView bodyText;

    public ScreenshotDialog(Context context) {
        super(context, R.style.fullscreendialog);
        // The check runs after the Dialog is built, and it is needed because the activity's window
        // is captured below.
        if (!(context instanceof Activity)){
            throw new IllegalArgumentException("context must be activity instance.");
        }

        View view = View.inflate(context, R.layout.layout_dialog_screen, null);
        checkboxLayout = (LinearLayout) view.findViewById(R.id.layout_checkbox);

        checkImage = (ImageView) view.findViewById(R.id.iv_check);

        sendEmailButton = (Button) view.findViewById(R.id.send_email_btn);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        bodyText = (TextView) view.findViewById(R.id.tv_body);

        View deleteView = view.findViewById(R.id.iv_delete);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        Window window = getWindow();

        Activity activity = (Activity) context;
        // The captured bitmap is kept so it can be recycled on dismiss; the rendered bitmap
        // becomes the window background.
        final Bitmap screenshot = ViewSnapshot.capture(activity.getWindow().getDecorView());
        Bitmap bitmap = ViewSnapshot.render(context, screenshot);
        window.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));

        // Constructing the dialog already displays it, and the content view is set after show.
        show();
        setContentView(view);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Frees the captured bitmap once the dialog is gone.
                screenshot.recycle();
            }
        });
    }

    /**
     * setTitle and setHeading both write the same title view.
     */
    public void setTitle(String text){
        titleText.setText(text);
    }

    public void setHeading(String text){
        titleText.setText(text);
    }

    public void setBody(CharSequence text){
        bodyText.setText(text);
    }

    public void setButtonText(String text){
        // The button is found in the constructor; the null check guards a layout that may lack it.
        if (sendEmailButton == null){
            return;
        }

        sendEmailButton.setText(text);
    }

    public void setOnConfirmListener(ConfirmListener listener){
        if (sendEmailButton == null){
            return;
        }

        // Showing the button here means it appears only once a listener is given.
        sendEmailButton.setVisibility(View.VISIBLE);
        this.listener = listener;
        sendEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener the click does nothing and the dialog stays open.
                if (ScreenshotDialog.this.listener == null){
                    return;
                }

                // Dismissing first means the screenshot is already recycled when onConfirm runs.
                dismiss();
                ScreenshotDialog.this.listener.onConfirm();
            }
        });
    }

    public void hideSendButton() {
        sendEmailButton.setVisibility(View.GONE);
    }

    public static interface ConfirmListener{
        public void onConfirm();
    }
}
