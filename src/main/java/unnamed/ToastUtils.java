/*
 * Shows short messages in three ways: as a Snackbar that slides in from the top over an Activity,
 * as one reused Toast centered on screen, or as a plain Toast. The showAnimatedToast overloads
 * resolve string resources and default the icon to Integer.MIN_VALUE, meaning none, and the
 * duration to 3000 ms. All of them lead into the four-argument form, which dismisses any current
 * Snackbar before showing a new one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbetia.z3a.common.R;

public class ToastUtils {

    public static int defaultDuration = 6000;

    public static Snackbar showAnimatedToast(Context context, int resId) {
        // Integer.MIN_VALUE fails the resId > 0 check, so no icon is set.
        return showAnimatedToast(context, Integer.MIN_VALUE, context.getString(resId));
    }

    public static Snackbar showAnimatedToast(Context context, int resId, int stringResId) {
        return showAnimatedToast(context, resId, context.getString(stringResId));
    }

    public static Snackbar showAnimatedToast(Context context, int resId, String content) {
        // Defaults the display time to 3000 ms.
        return showAnimatedToast(context, resId, content, 3000);
    }

    public static Snackbar showAnimatedToast(int duration, Context context, int stringResId) {
        return showAnimatedToast(context, Integer.MIN_VALUE, context.getString(stringResId), duration);
    }

    /**
     * A single Toast shared by every showCenterToast call, so each call replaces the content of
     * the last.
     */
    private static Toast centerToast;

    /**
     * 显示从顶部滑入的提示，context 不是 Activity 时不显示并返回 null
     *
     * @param context   Activity context
     * @param resId     图片ID，若不大于0，则不显示
     * @param content   文本内容
     * @param duration  Snackbar显示时间，单位毫秒
     * @return Snackbar
     */
    public static Snackbar showAnimatedToast(Context context, int resId, String content, int duration) {
        // Clears any visible Snackbar first so the new one does not stack on it.
        Snackbar.dismissAll();
        View layout = View.inflate(context, R.layout.toast_common_layout, null);
        LinearLayout mTopView = (LinearLayout) layout.findViewById(R.id.ll_toast_container);
        ImageView mIv = (ImageView) mTopView.findViewById(R.id.iv_toast_indicator);
        TextView mTv = (TextView) mTopView.findViewById(R.id.tv_toast_content);
        // Ids of 0 or less leave the layout's own indicator background in place.
        if (resId > 0) {
            mIv.setBackgroundResource(resId); //设置显示的图片文件
        }
        mTv.setText(content); //设置显示的文字
        // The view is inflated even for a context that is not an Activity, but it is only shown,
        // and a Snackbar only returned, for an Activity.
        if (context instanceof Activity) {
            final Snackbar snackbar = Snackbar.make((Activity) context, mTopView, null)
                    .setConfig(new SnackbarConfig.Builder().setEnterAnim(R.anim.abc_slide_in_top).setExitAnim(R.anim.abc_slide_out_top).setDuration(duration).build());
            // Tapping the message dismisses it before its duration ends.
            mTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });

            snackbar.show();
            return snackbar;
        }
        return null;
    }

    public static void showCenterToast(Context context, String content) {
        if (centerToast == null) {
            // Created with the first caller's context, then kept in the static field for every
            // later call.
            centerToast = new Toast(context);
            centerToast.setGravity(Gravity.CENTER, 0, 0);
            centerToast.setDuration(Toast.LENGTH_SHORT);
        }

        // A new layout is inflated each call and set as the Toast's view before showing.
        View layout = View.inflate(context, R.layout.toast_center_layout, null);
        TextView mTv = (TextView) layout.findViewById(R.id.tv_toast_content);
        mTv.setText(content);
        centerToast.setView(layout);
        centerToast.show();
    }

    public static void showToast(final Context context, final String text, final int duration) {
        // A standard Toast with no custom layout; duration is passed through as given.
        Toast.makeText(context, text, duration).show();
    }
}
