/*
 * Decides whether to show Android dialogs for connecting a sensor and for several on-screen tips,
 * using one lazily created instance. The connect dialog depends on a stored timestamp and on
 * BthManager reporting no ready connection. The sensor and video-setting tips depend on preference
 * flags read from AppPreferences, and those two methods clear their flag once the dialog is built.
 * Each call takes the Context to use, and every method except showConnectSensorDialog casts it to
 * Activity without checking.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.BthManager;
import com.ixbetia.eagle.ui.widget.TaskSensorModeStepDialog;
import com.ixbetia.eagle.util.ConnectSensorDialog;

/**
 * Shows sensor connection dialogs and tip dialogs.
 */
public class SensorDialogHelper {

    private static SensorDialogHelper instance;
    /**
     * Set by showConnectSensorDialog before any check, even when that call then returns early, and
     * reset only by clearContext; the other methods use their own parameter instead.
     */
    private Context context;

    private SensorDialogHelper() {
    }

    public static SensorDialogHelper getInstance() {
        if (null == instance) {
            instance = new SensorDialogHelper();
        }
        return instance;
    }

    public void showConnectSensorDialog(Context context, String index, boolean isFinishActivity, String desc) {

        this.context = context;
        // Returns early for a null or non-Activity context, because the cast below and the
        // isFinishing check both need an Activity.
        if (null == context || !(context instanceof Activity)) {
            return;
        }
        final Context mContext = context;
        // Shows only if the stored value is 0, or if the current time exceeds it by more than 24 h
        // (86,400,000 ms).
        if (AppPreferences.getInstance().getSensorPermotion() == 0
                || System.currentTimeMillis() - AppPreferences.getInstance().getSensorPermotion() > 1000 * 60 * 60 * 24) {  // 24 hours

            // The dialog appears only while BthManager reports no ready connection, however much
            // time has passed.
            if (!BthManager.getInstance().isConnectedReady()) {
                Activity activity = (Activity) mContext;
                if (null != activity && !activity.isFinishing()) {
                    ConnectSensorDialog dialog = new ConnectSensorDialog(mContext, index, isFinishActivity, desc);
                    dialog.show();
                }
            }
        }
    }

    public void showSensorTipDialog(Context context, ImageView mDeviceView, DialogInterface.OnDismissListener dismissListener) {

        // context must be an Activity or the cast throws ClassCastException. A null or finishing
        // context, or a false isSensorTip, skips everything, including clearing the flag.
        if (null != context && !((Activity) context).isFinishing() && AppPreferences.getInstance().isSensorTip()) {
            // Built with the context passed to this method.
            TaskSensorModeStepDialog tipsDialog = new TaskSensorModeStepDialog(context, TaskSensorModeStepDialog.Type.SENSOR_TIPS);
            if (null != dismissListener) {
                tipsDialog.setOnDismissListener(dismissListener);
            }
            tipsDialog.positionTopTriangle(mDeviceView);
            // Runs only on the branch that built the dialog, so a call skipped for a finishing
            // Activity leaves the flag as it was.
            AppPreferences.getInstance().clearSensorTip();
        }
    }

    /**
     * tooltip
     */
    public void showShareTipDialog(Context context, TextView mShareBtn, String shareId) {
        // No preference gates this tip, so it is built on every call with a live Activity.
        if (null != context && !((Activity) context).isFinishing()) {
            TaskSensorModeStepDialog tipsDialog = new TaskSensorModeStepDialog(context, TaskSensorModeStepDialog.Type.SHARE_TIP, shareId);
            tipsDialog.showBottomTriangle(context, mShareBtn);
        }
    }

    public void clearContext() {
        context = null;
    }

    public void showVideoSettingTipDialog(Context context, ImageView mSettingView) {

        if (null != context && !((Activity) context).isFinishing() && AppPreferences.getInstance().isFirstShowVideoSettingTips()) {
            TaskSensorModeStepDialog tipsDialog = new TaskSensorModeStepDialog(context, TaskSensorModeStepDialog.Type.VIDEO_SETTING_TIP);
            tipsDialog.showBottomTriangle(context, mSettingView);
            AppPreferences.getInstance().clearFirstShowVideoSettingTips();
        }
    }

    /**
     * tooltip
     */
    public void showChangeClubDialog(Context context, View view, DialogInterface.OnDismissListener dismissListener) {

        if (null != context && !((Activity) context).isFinishing()) {
            TaskSensorModeStepDialog tipsDialog = new TaskSensorModeStepDialog(context, TaskSensorModeStepDialog.Type.CHANGE_CLUB);
            if (null != dismissListener) {
                tipsDialog.setOnDismissListener(dismissListener);
            }
            tipsDialog.positionTopTriangle(view);
        }
    }

}
