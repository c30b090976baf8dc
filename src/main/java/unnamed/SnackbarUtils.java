/*
 * Shows a message in a custom sliding snackbar at the top of an Activity. showSnackbar inflates
 * the layout, sizes a status-bar spacer, sets the text and wires the close icon, and
 * showSlidingSnackbar dismisses older snackbars, sets slide-in and slide-out animations and the
 * duration, and shows the new one. Nothing is shown when the context is not an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixbetia.z3a.common.view.FontTextView;
import com.ixbetia.toolbox.R;

public class SnackbarUtils {
    /**
     * These public values are in milliseconds; showSnackbar does not read them and passes its own
     * 3000.
     */
    public static int shortDuration = 3000;
    public static int longDuration = 6000;

    /**
     * The parent argument is ignored, and the status bar is always treated as hidden.
     */
    public static void showSnackbar(Context context, String content, View parent) {
        int duration = 3000;
        showSnackbarInternal(false, context, content, duration);
    }

    private static void showSnackbarInternal(boolean isShowStatusBar, Context context, String content, final int duration) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View snackbarView = layoutInflater.inflate(R.layout.snackbar, null);

        final View viewHolderStatusbar = snackbarView.findViewById(R.id.view_holder_statusbar);
        int holderHeight = 0;
        // With the status bar hidden, the spacer takes the status bar's height so the content
        // starts below it; otherwise the spacer collapses to zero.
        if (!isShowStatusBar) {
            holderHeight = DensityUtils.getStatusBarHeight(context);
        }
        viewHolderStatusbar.getLayoutParams().height = holderHeight;

        FontTextView ftvContent = (FontTextView) snackbarView.findViewById(R.id.ftv_content);
        ftvContent.setText(content);

        ImageView ivClose = (ImageView) snackbarView.findViewById(R.id.iv_close);

        // Returns null for a non-Activity context, which is why the close listener checks for
        // null.
        final Snackbar snackbar = showSlidingSnackbar(snackbarView, context, duration);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (snackbar != null) {
                    snackbar.dismiss();
                }
            }
        });
    }

    private static Snackbar showSlidingSnackbar(View containerView, Context context, final int duration) {
        Snackbar.dismissAll();
        Snackbar.dismissAll();
        if (context instanceof Activity) {
            // Enter and exit use slide-from-top animations, and duration is passed straight into
            // the config.
            final Snackbar snackbar = Snackbar.make((Activity) context, containerView, null).setConfig(new SnackbarConfig.Builder()
                    .setEnterAnim(R.anim.abc_slide_in_top).setExitAnim(R.anim.abc_slide_out_top).setDuration(duration).build());
            // A tap anywhere on the snackbar view dismisses it, as well as the close icon.
            containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackbar.dismiss();
                }
            });

            snackbar.show();
            return snackbar;
        } else {
            return null;
        }
    }
}
