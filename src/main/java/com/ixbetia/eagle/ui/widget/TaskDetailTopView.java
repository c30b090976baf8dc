/*
 * A top panel for a task detail screen that lets the user pick one of three swing modes (sensor,
 * sound, video), shows the current swing count against a total, and switches between a count view
 * and a sensor-mode layout. initViews must run first: it binds all child fields through
 * ButterKnife and starts in sensor mode. Mode clicks update the selection through selectMode and
 * report a numeric mode to an optional listener. Video mode also checks camera and microphone
 * permission before opening video tracking with the counts last passed to setSwingCounts. Two step
 * guides poll on a Handler until their anchor view is measured, and the bottom guide chains into
 * the top one when dismissed.
 */
package com.ixbetia.eagle.ui.widget;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.permission.PermissionManager;

import unnamed.ActivityNavigator;
import unnamed.AppPreferences;
import unnamed.AlertDialogHelper;

public class TaskDetailTopView extends LinearLayout {

    @butterknife.BindView(R.id.swingEvalCountsView)
    CircleProcessView mSwingEvalCountsView;
    @butterknife.BindView(R.id.layout_circelProcressView)
    View layout_circelProcressView;
    @butterknife.BindView(R.id.tv_swing_num)
    TextView mTvSwingNum;
    @butterknife.BindView(R.id.tv_swing_count)
    TextView mTvSwingCount;
    @butterknife.BindView(R.id.iv_task_sensor)
    ImageView mSensorIv;
    @butterknife.BindView(R.id.iv_task_sensor_view)
    LinearLayout iv_task_sensor_view;
    @butterknife.BindView(R.id.iv_sensor)
    ImageView mIvSensor;
    @butterknife.BindView(R.id.iv_sound)
    ImageView mIvSound;
    @butterknife.BindView(R.id.iv_video)
    ImageView mIvVideo;
    @butterknife.BindView(R.id.tv_top_swing_count)
    TextView mTvTopSwingCount;
    @butterknife.BindView(R.id.layout_sensor_mode)
    View mLayoutSensorMode;
    @butterknife.BindView(R.id.iv_take_back)
    ImageView mIvTakeBack;
    @butterknife.BindView(R.id.iv_top_icon)
    ImageView mIvTopIcon;
    @butterknife.BindView(R.id.switch_mode_view)
    LinearLayout switch_mode_view;
    @butterknife.BindView(R.id.fl_audio)
    FrameLayout fl_audio;

    /**
     * Last values given to setSwingCounts; both stay 0 until it is called, and onVideoClick passes
     * them to video tracking.
     */
    private int swingNumber;
    private int swingTotal;
    /**
     * Shared by the two step-guide polling loops, which read this field inside handleMessage
     * rather than a reference to their own handler.
     */
    private Handler stepHandler;
    private SwingModeSelectedListener swingModeListener;

    /**
     * Receives 1 for sensor, 2 for sound and 3 for video from the click handlers.
     */
    public interface SwingModeSelectedListener {
        void onSwingModeSelected(int mode);
    }

    public void setSwingModeSelectedListener(SwingModeSelectedListener listener) {
        this.swingModeListener = listener;
    }


    public TaskDetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before any method that touches a child view, since every bound field is null until
     * ButterKnife.bind(this) fills them.
     */
    public void initViews() {

        ButterKnife.bind(this);

        mSwingEvalCountsView.setCircleBackGround(R.color.black_50_alpha);

        iv_task_sensor_view.setVisibility(VISIBLE);
        mSensorIv.setVisibility(VISIBLE);

        selectMode(R.id.iv_sensor);

    }

    @butterknife.OnClick(R.id.iv_sensor)
    public void onSensorClick() {
        // Selection is applied before the listener hears 1, so the listener sees the sensor state
        // already in place.
        selectMode(R.id.iv_sensor);
        if (swingModeListener != null) {
            swingModeListener.onSwingModeSelected(1);
        }
    }

    @butterknife.OnClick(R.id.iv_sound)
    public void onSoundClick() {
        selectMode(R.id.iv_sound);
        if (swingModeListener != null) {
            swingModeListener.onSwingModeSelected(2);
        }
    }

    @butterknife.OnClick(R.id.iv_video)
    public void onVideoClick() {
        // Unlike the other two handlers, the listener is told 3 before selectMode switches the
        // views to video mode.
        if (swingModeListener != null) {
            swingModeListener.onSwingModeSelected(3);
        }
        selectMode(R.id.iv_video);

        //权限判断
        if (!PermissionManager.getInstance(getContext()).hasPermissions(getContext(),
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)) {
            // Without both CAMERA and RECORD_AUDIO the request is made and the method returns;
            // tracking then opens only from onAllGranted, using swingNumber and swingTotal as they
            // are when the grant arrives.
            PermissionManager.getInstance(getContext()).requestPermissions(getContext(),
                    ZeppApplication.getAppContext().getString(R.string.s_use_video_with_zepp),
                    ZeppApplication.getAppContext().getString(R.string.s_give_the_zepp_app_permission_to),
                    new PermissionManager.PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            ActivityNavigator.openVideoTracking(getContext(), swingNumber, swingTotal);
                        }
                    }, new AlertDialogHelper.ConfirmCallback() {
                        // Both callbacks are empty, so the video selection made above stays either
                        // way.
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            return;
        }
        // Reached only when both permissions are already held.
        ActivityNavigator.openVideoTracking(getContext(), swingNumber, swingTotal);
    }

    /**
     * Clears all three selection flags first, so exactly one is selected for a known id and none
     * for any other id. Sound mode only selects its button, so the top icon and sensor views keep
     * what the previous mode set; for example, sound after video keeps them hidden.
     */
    public void selectMode(int mode) {
        mIvSensor.setSelected(false);
        mIvSound.setSelected(false);
        mIvVideo.setSelected(false);
        if (mode == R.id.iv_sensor) {
            mIvTopIcon.setImageResource(R.drawable.myzeppcoach_task_sensoroff);
            iv_task_sensor_view.setVisibility(VISIBLE);
            mSensorIv.setVisibility(VISIBLE);

            mIvSensor.setSelected(true);
        } else if (mode == R.id.iv_sound) {

            mIvSound.setSelected(true);
        } else if (mode == R.id.iv_video) {
            mIvTopIcon.setImageResource(R.drawable.myzeppcoach_task_videooff);
            iv_task_sensor_view.setVisibility(GONE);
            mSensorIv.setVisibility(GONE);

            mIvVideo.setSelected(true);
        }
    }

    @butterknife.OnClick(R.id.iv_take_back)
    public void onTakeBackClick() {
        // Switches from the count display to the sensor-mode layout; onSensorModeClick does the
        // reverse, leaving the four views in opposite states.
        mIvTakeBack.setVisibility(GONE);
        mLayoutSensorMode.setVisibility(VISIBLE);
        mSwingEvalCountsView.setVisibility(GONE);
        layout_circelProcressView.setVisibility(GONE);
    }

    @butterknife.OnClick(R.id.layout_sensor_mode)
    public void onSensorModeClick() {
        mIvTakeBack.setVisibility(VISIBLE);
        mLayoutSensorMode.setVisibility(GONE);
        mSwingEvalCountsView.setVisibility(VISIBLE);
        layout_circelProcressView.setVisibility(VISIBLE);

        if (layout_circelProcressView.getVisibility() != VISIBLE) {
            layout_circelProcressView.setVisibility(VISIBLE);
        }
    }

    public void showTopStepGuide() {
        // Runs only while the sensor-mode layout is visible, as after onTakeBackClick. The
        // no-argument Handler binds to the calling thread's Looper, so this must be called on a
        // thread that has one.
        if (mLayoutSensorMode.getVisibility() == VISIBLE) {
            // polls until the layout is measured before showing the guide
            stepHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Once the view is measured, pending messages are removed so no later poll
                    // creates a second dialog; otherwise the check repeats every 10 ms.
                    if (mLayoutSensorMode.getMeasuredHeight() > 0) {
                        stepHandler.removeCallbacksAndMessages(null);
                        TaskSensorModeStepDialog dialog = new TaskSensorModeStepDialog(getContext(), TaskSensorModeStepDialog.Type.STEP_TOP);
                        dialog.positionTopTriangle(mIvTopIcon);
                    } else {
                        stepHandler.sendEmptyMessageDelayed(0, 10);
                    }
                }
            };
            stepHandler.sendEmptyMessageDelayed(0, 10);
            // The preference is cleared when polling starts, not when the dialog appears.
            AppPreferences.getInstance().setShowSensorConnectDialog(false);
        }
    }


    /**
     * Shows the swing counts.
     *
     * @param swingNumber the swing number
     * @param swingTotal  the total swing number
     */
    public void setSwingCounts(int swingNumber, int swingTotal) {
        // Example: (3, 10) shows "3" and " /10", fills the circle to 3 of 10 and sets the top
        // counter to "3".
        mTvSwingNum.setText("" + swingNumber);
        mTvSwingCount.setText(" /" + swingTotal);
        mSwingEvalCountsView.setProgress(swingNumber, swingTotal);
        mTvTopSwingCount.setText("" + swingNumber);

        // Stored so that onVideoClick can pass the latest counts to video tracking.
        this.swingNumber = swingNumber;
        this.swingTotal = swingTotal;
    }

    public void setHiddenSwingCountView(boolean isHidden) {
        if (isHidden) {
            // Only the container's visibility changes; the count values stay as last set.
            layout_circelProcressView.setVisibility(GONE);
        } else {
            layout_circelProcressView.setVisibility(VISIBLE);
        }
    }

    public void hideSwitchModeView() {
        switch_mode_view.setVisibility(GONE);
    }

    public void setHiddenAudioIcon(boolean isHidden) {
        if (isHidden) {
            fl_audio.setVisibility(GONE);
        } else {
            fl_audio.setVisibility(VISIBLE);
        }
    }

    public void setHiddenTakeBackIcon(boolean isHidden) {
        if (isHidden) {
            mIvTakeBack.setVisibility(GONE);
        } else {
            mIvTakeBack.setVisibility(VISIBLE);

            // The flag is cleared before polling starts, so the bottom guide runs at most once per
            // true setting even if this method is called again.
            if (AppPreferences.getInstance().isImpactDetection()) {
                AppPreferences.getInstance().setImpactDetection(false);
                stepHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Uses mIvSensor as the anchor and waits until it has a height, rechecking
                        // every 10 ms.
                        if (mIvSensor.getMeasuredHeight() > 0) {
                            stepHandler.removeCallbacksAndMessages(null);
                            TaskSensorModeStepDialog dialog = new TaskSensorModeStepDialog(getContext(), TaskSensorModeStepDialog.Type.STEP_BOTTOM);
                            dialog.showHighlight(mIvSensor, mIvVideo);
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // onTakeBackClick must come first: it makes mLayoutSensorMode
                                    // visible, which showTopStepGuide requires before it starts
                                    // the top guide.
                                    onTakeBackClick();
                                    showTopStepGuide();
                                }
                            });
                        } else {
                            stepHandler.sendEmptyMessageDelayed(0, 10);
                        }
                    }
                };
                stepHandler.sendEmptyMessageDelayed(0, 10);
            }
        }
    }
}
