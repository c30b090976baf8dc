/*
 * Shows camera and recording preferences and writes each change straight to persistent settings.
 * onCreate binds the views and reads the video_setting_type extra, which defaults to 5. setupViews
 * then configures each row and sets its initial state from CameraSettings, AppPreferences and the
 * current sub-user, and setupListeners attaches the perspective callback. The activity listens to
 * both the option rows and the toggle rows, so onOptionSelected and onSwitchStateChanged route
 * events by view id.
 */
package com.ixbetia.eagle.ui.activity.round;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.widget.SettingSwitchBtnView;
import com.ixbetia.eagle.ui.widget.SettingSwitchPerspectiveView;
import com.ixbetia.eagle.ui.widget.SettingSwitchTextView;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.video_recorder.CameraOrientation;
import com.ixbetia.eagle.video_recorder.CameraPerspective;

import unnamed.AppConstants;
import unnamed.AppPreferences;
import unnamed.StringUtils;
import unnamed.CameraSettings;
import unnamed.Logger2;

public class DeviceSettingActivity extends BaseActivity implements SettingSwitchBtnView.OnSwitchStateChangeListener,
                                                                   SettingSwitchTextView.OnOptionSelectListener{

    /**
     * These fields are package-visible because the ViewBinder assigns them directly, and they stay
     * null until ButterKnife.bind runs in onCreate.
     */
    SettingSwitchTextView mCameraFrontRearView;

    SettingSwitchBtnView mAutoCaptureView;

    SettingSwitchBtnView mFrameGuideView;

    SettingSwitchTextView mUserHandedView;

    SettingSwitchPerspectiveView mPerspectiveView;

    ImageView mIvLeft;

    TextView mTvTitle;

    SettingSwitchTextView mVideoLengthView;

    LinearLayout mVideoLengthLayout;

    /**
     * Chooses which optional row appears: 2 reveals auto-capture and 1 reveals video length. The
     * default of 5, or any other value, shows neither.
     */
    private int settingType;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting);
        // Must run after setContentView so the binder can find the views, and before setupViews,
        // which dereferences them.
        ButterKnife.bind(this);

        settingType = getIntent().getIntExtra("video_setting_type", 5);

        setupViews();
        setupListeners();
    }

    private void setupViews() {
        mIvLeft.setImageResource(R.drawable.common_topnav_back);
        mTvTitle.setText(R.string.s_device_setting);

        mPerspectiveView.setup();
        // Two-option rows take a title plus the labels for options 1 and 2. The activity receives
        // the chosen index through onOptionSelected.
        mCameraFrontRearView.setup(getString(R.string.str_common_camera), getString(R.string.str_common_front),
                getString(R.string.str_common_rear), this);
        mAutoCaptureView.setup(StringUtils.toTitleCase(getString(R.string.s_save_auto_video)), this);
        mFrameGuideView.setup(getString(R.string.str_common_framing_guide), this);
        mUserHandedView.setup(StringUtils.toTitleCase(getString(R.string.str_common_handed)),
                getString(R.string.str_common_left), getString(R.string.str_common_right), this);
        mVideoLengthView.setup(StringUtils.toCapitalized(getString(R.string.s_video_length)),
                getString(R.string.s_5s), getString(R.string.s_13s), this);

        mCameraFrontRearView.setLayoutStyle(1);
        mAutoCaptureView.setLayoutStyle(1);
        mFrameGuideView.setLayoutStyle(1);
        mUserHandedView.setLayoutStyle(1);
        mPerspectiveView.setLayoutStyle(1);
        mVideoLengthView.setLayoutStyle(1);

        // Option 2 is the rear label and option 1 the front label, matching the order passed to
        // setup above.
        if(CameraSettings.getInstance().isBackCamera()) {
            mCameraFrontRearView.setChecked(2);
        } else {
            mCameraFrontRearView.setChecked(1);
        }

        // Both optional rows are hidden first, then settingType reveals at most one. For example,
        // type 2 shows auto-capture with its saved state while the length row stays hidden.
        mAutoCaptureView.setVisibility(View.GONE);
        mVideoLengthLayout.setVisibility(View.GONE);

        if(settingType == 2) {
            mAutoCaptureView.setVisibility(View.VISIBLE);
            mAutoCaptureView.setSwitchState(AppPreferences.getInstance().isAutoCaptureVideo());
        } else if(settingType == 1) {
            mVideoLengthLayout.setVisibility(View.VISIBLE);
        }
        mFrameGuideView.setSwitchState(CameraSettings.getInstance().isEnabled());

        // Option 1 (the left label) is checked when the sub-user's handed value equals rankD, and
        // any other value checks option 2. onOptionSelected writes back using the same mapping.
        if(UserManager.getInstance().getSubUser().getHanded() == AppConstants.Thresholds.rankD) {
            mUserHandedView.setChecked(1);
        } else {
            mUserHandedView.setChecked(2);
        }

        // A saved length of 5 checks the first option; any other stored value, including 13,
        // checks the second.
        if(AppPreferences.getInstance().getSaveVideoLength() == 5) {
            mVideoLengthView.setChecked(1);
        } else {
            mVideoLengthView.setChecked(2);
        }

        // Perspective index 0 stands for BACK, and index 1 covers every other perspective.
        if(CameraSettings.getInstance().getCameraPerspective() == CameraPerspective.BACK) {
            mPerspectiveView.setChecked(0);
        } else {
            mPerspectiveView.setChecked(1);
        }
    }

    /**
     * Each perspective choice is stored in AppPreferences as the CameraPerspective.toInt value of
     * FACE_ON or BACK.
     */
    private void setupListeners() {
        mPerspectiveView.setOnPerspectiveChangeListener(new SettingSwitchPerspectiveView.OnPerspectiveChangeListener() {
            @Override
            public void onFaceOnSelected() {
                AppPreferences.getInstance().setStakeVideoPerspective(
                        CameraPerspective.toInt(CameraPerspective.FACE_ON));
            }

            @Override
            public void onBackSelected() {
                AppPreferences.getInstance().setStakeVideoPerspective(
                        CameraPerspective.toInt(CameraPerspective.BACK));
            }
        });
    }

    @Override
    public void onOptionSelected(View view, int i) {
        Logger2.log(logTag, "check_index= " + i);
        switch (view.getId()) {
            case R.id.camera_front_rear_view:
                Logger2.log(logTag, "front rear view");
                mCameraFrontRearView.setChecked(i);
                if(i == 1) {
                    AppPreferences.getInstance().setStakeVideoCameraOrientation(
                            CameraOrientation.toInt(CameraOrientation.FRONT));
                } else {
                    AppPreferences.getInstance().setStakeVideoCameraOrientation(
                            CameraOrientation.toInt(CameraOrientation.BACK));
                }
                break;
            case R.id.user_handed:
                mUserHandedView.setChecked(i);
                if(i == 1) {
                    UserManager.getInstance().getSubUser().setHanded(AppConstants.Thresholds.rankD);
                } else {
                    UserManager.getInstance().getSubUser().setHanded(AppConstants.Thresholds.rankC);
                }
                // The changed sub-user is written to the database so the handedness persists
                // beyond the in-memory object.
                DBManager.getInstance().updateUser(UserManager.getInstance().getSubUser());
                Logger2.log(logTag, "handed view");
                break;
            case R.id.video_length:
                mVideoLengthView.setChecked(i);
                // Option 1 maps to 5 seconds and option 2 to 13 seconds, mirroring the labels
                // passed in setupViews.
                if(i == 1) {
                    AppPreferences.getInstance().setSaveVideoLength(5);
                } else {
                    AppPreferences.getInstance().setSaveVideoLength(13);
                }
                break;
        }
    }

    @Override
    public void onSwitchStateChanged(View view, boolean isOn) {
        switch (view.getId()) {
            case R.id.auto_capture_view:
                AppPreferences.getInstance().setAutoCaptureVideo(isOn);
                break;
            case R.id.frame_guide:
                Logger2.log(logTag, "frameview");
                AppPreferences.getInstance().setStakeVideoFrameGuide(isOn);
                break;
        }
    }

    /**
     * Bound by the ViewBinder to the top-bar back arrow; it closes the screen.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_top_bar_left) {
            finish();
        }
    }

}
