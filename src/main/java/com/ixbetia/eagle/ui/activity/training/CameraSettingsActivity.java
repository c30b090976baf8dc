/*
 * Screen for editing video camera settings: camera facing, manual or auto capture, count-down and
 * its length, framing guide, perspective and handedness. initViews reads the current values from
 * CameraSettings, CameraManager and the current user, shows them, and registers the activity as
 * listener on each widget. Changes are then saved as they happen: two-option widgets go through
 * onOptionSelected, on/off switches through onSwitchStateChanged, and the perspective radio group
 * through an inline listener. The flags manualInitialized and handedChanged carry state from
 * start-up and from callbacks into later handling. goBack, reached from both the close button and
 * the back key, syncs the user if handedness changed and then closes the screen.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.widget.SettingSwitchBtnView;
import com.ixbetia.eagle.ui.widget.SettingSwitchTextView;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.video_recorder.CameraMode;
import com.ixbetia.eagle.video_recorder.CameraOrientation;
import com.ixbetia.eagle.video_recorder.CameraPerspective;
import com.ixbetia.eagle.video_recorder.CountDownValue;

import unnamed.AppConstants;
import unnamed.AppPreferences;
import unnamed.CameraManager;
import unnamed.CameraSettings;
import unnamed.Logger2;
import unnamed.ServerRequestManager;
import unnamed.StringUtils;

public class CameraSettingsActivity extends BaseActivity implements SettingSwitchBtnView.OnSwitchStateChangeListener,
        SettingSwitchTextView.OnOptionSelectListener {

    public ImageView iv_top_bar_left;

    public TextView tv_top_bar_title;

    public ImageView iv_top_bar_right;

    SettingSwitchTextView camera_front_rear_view;

    SettingSwitchBtnView camera_manual_view;

    SettingSwitchBtnView camera_count_down_view;

    SettingSwitchTextView camera_timer_view;

    SettingSwitchBtnView camera_frame_guide_view;

    SettingSwitchTextView camera_handed_view;

    TextView camera_perspective_tv;

    RadioGroup camera_perspective_view;

    RadioButton camera_perspective_back;

    RadioButton camera_perspective_face_on;

    View mLayoutManualView;

    private String tag = CameraSettingsActivity.class.getSimpleName();

    // Set when manual mode is restored on start, so the first manual switch callback leaves the count-down as is.
    private boolean manualInitialized;

    /**
     * Set only by a handedness pick; goBack reads it to decide whether the user record needs
     * syncing.
     */
    private boolean handedChanged;

    /**
     * Holds the launching intent's extra; the value "from_round" hides the manual capture row.
     */
    private String videoSettingSource = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_settings);
        // Binding must happen before initViews, which dereferences every bound field.
        ButterKnife.bind(this);
        handedChanged = false;
        initViews();
    }


    private void initViews() {
        tv_top_bar_title.setText(getString(R.string.s_camera_settings));
        iv_top_bar_right.setVisibility(View.INVISIBLE);
        iv_top_bar_left.setImageResource(R.drawable.common_topnav_x_white);

        // On two-option widgets, index 1 is the first option and index 2 the second; here 1 is
        // front and 2 is rear, the same mapping onOptionSelected uses.
        camera_front_rear_view.setup(getString(R.string.str_common_camera), getString(R.string.str_common_front), getString(R.string.str_common_rear), this);
        camera_manual_view.setup(getString(R.string.str_common_manual_capture), this);
        camera_count_down_view.setup(getString(R.string.str_common_count_down), this);
        camera_timer_view.setup(getString(R.string.str_common_timer), getString(R.string.s_s5s), getString(R.string.s_s10s), this);
        camera_frame_guide_view.setup(getString(R.string.str_common_framing_guide), this);
        camera_handed_view.setup(StringUtils.toTitleCase(getString(R.string.str_common_handed)), getString(R.string.str_common_left), getString(R.string.str_common_right), this);

        camera_perspective_tv.setText(getString(R.string.str_common_perspective));
        camera_perspective_back.setText(getString(R.string.str_common_back));
        camera_perspective_face_on.setText(getString(R.string.str_common_faceon));

        if (CameraSettings.getInstance().isBackCamera()) {
            camera_front_rear_view.setChecked(2);
        } else {
            camera_front_rear_view.setChecked(1);
        }

        // In AUTO mode the count-down switch is disabled, so a count-down can only be turned on
        // after manual capture is chosen.
        if (CameraManager.getInstance().getCameraMode() == CameraMode.AUTO) {
            camera_manual_view.setSwitchState(false);
            camera_count_down_view.setEnabled(false);
        } else {
            manualInitialized = true;
            camera_manual_view.setSwitchState(true);
        }

        // NONE hides the timer row. Any other stored value shows the row and writes that value
        // back to AppPreferences, so the preferences match what the screen shows.
        if (CameraSettings.getInstance().getCountDownValue() == CountDownValue.NONE) {
            camera_count_down_view.setSwitchState(false);
            camera_timer_view.setVisibility(View.GONE);
        } else {
            CountDownValue storedCountDown = CameraSettings.getInstance().getCountDownValue();
            camera_timer_view.setVisibility(View.VISIBLE);
            camera_count_down_view.setSwitchState(true);
            AppPreferences.getInstance().setStakeVideoCountDown(CountDownValue.toInt(storedCountDown));
        }

        // FIVE selects index 1 and TEN selects index 2. NONE leaves the timer unchecked, and the
        // row is hidden in that case anyway.
        if (CameraSettings.getInstance().getCountDownValue() == CountDownValue.FIVE) {
            camera_timer_view.setChecked(1);
        } else if (CameraSettings.getInstance().getCountDownValue() == CountDownValue.TEN) {
            camera_timer_view.setChecked(2);
        }

        camera_frame_guide_view.setSwitchState(CameraSettings.getInstance().isEnabled());

        if (CameraSettings.getInstance().getCameraPerspective() == CameraPerspective.BACK) {
            camera_perspective_back.setChecked(true);
            camera_perspective_face_on.setChecked(false);
        } else {
            camera_perspective_back.setChecked(false);
            camera_perspective_face_on.setChecked(true);
        }

        // Handedness equal to rankD selects index 1, and any other value selects index 2. This
        // mirrors onOptionSelected, which stores rankD for index 1 and rankC for index 2.
        if(UserManager.getInstance().getCurrentUser().getHanded() == AppConstants.Thresholds.rankD) {
            camera_handed_view.setChecked(1);
        } else {
            camera_handed_view.setChecked(2);
        }

        // The listener is registered after the initial setChecked calls above, so restoring the
        // saved perspective does not write it back to preferences.
        camera_perspective_view.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id saves FACE_ON, including the -1 that RadioGroup reports when the
                // selection is cleared.
                if (checkedId == R.id .camera_perspective_back) {
                    AppPreferences.getInstance().setStakeVideoPerspective(CameraPerspective.toInt(CameraPerspective.BACK));
                } else {
                    AppPreferences.getInstance().setStakeVideoPerspective(CameraPerspective.toInt(CameraPerspective.FACE_ON));
                }
            }
        });

        // getStringExtra gives null when the extra is absent; calling equalsIgnoreCase on the
        // literal then returns false, so the manual row stays visible.
        videoSettingSource = getIntent().getStringExtra("param_video_setting");

        if ("from_round".equalsIgnoreCase(videoSettingSource)) {
            mLayoutManualView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onOptionSelected(View v, int checkIndex) {
        Logger2.debug(tag, "check_index= " + checkIndex);
        // Dispatches on the widget id; checkIndex uses the same 1-or-2 mapping that initViews sets
        // up.
        switch (v.getId()) {
            case R.id.camera_front_rear_view:
                Logger2.debug(tag, "front rear view");
                if (checkIndex == 1) {
                    AppPreferences.getInstance().setStakeVideoCameraOrientation(CameraOrientation.toInt(CameraOrientation.FRONT));
                } else {
                    AppPreferences.getInstance().setStakeVideoCameraOrientation(CameraOrientation.toInt(CameraOrientation.BACK));
                }
                break;

            case R.id.camera_timer_view:
                Logger2.debug(tag, "timer view");
                if (checkIndex == 1) {
                    AppPreferences.getInstance().setStakeVideoCountDown(CountDownValue.toInt(CountDownValue.FIVE));
                } else {
                    AppPreferences.getInstance().setStakeVideoCountDown(CountDownValue.toInt(CountDownValue.TEN));
                }
                break;

            case R.id.camera_handed_view:
                // Updates the in-memory current user and persists it to the local database at
                // once; the server sync waits until goBack, which handedChanged enables.
                if(checkIndex == 1) {
                    UserManager.getInstance().getCurrentUser().setHanded(AppConstants.Thresholds.rankD);
                } else {
                    UserManager.getInstance().getCurrentUser().setHanded(AppConstants.Thresholds.rankC);
                }
                handedChanged = true;

                DBManager.getInstance().updateUser(UserManager.getInstance().getCurrentUser());
                Logger2.debug(tag, "handed view");
                break;

            default:
                break;
       }
    }

    @Override
    public void onSwitchStateChanged(View v, boolean isChecked) {
        switch (v.getId()) {
            // Normally, turning manual on enables the count-down switch, turns it on and shows the
            // timer. Turning manual off disables the count-down switch, hides the timer and stores
            // NONE. While manualInitialized is set, only the camera mode is changed. The flag is
            // then cleared, so every later toggle gets the full handling.
            case R.id.camera_manual_view:
                Logger2.debug(tag, "manual view");
                if (isChecked) {
                    if (!manualInitialized) {
                        camera_count_down_view.setEnabled(true);
                        camera_count_down_view.setSwitchState(true);
                        camera_timer_view.setVisibility(View.VISIBLE);
                    }

                    CameraManager.getInstance().setCameraMode(CameraMode.MANUAL);
                } else {
                    if (!manualInitialized) {
                        camera_count_down_view.setEnabled(false);
                        camera_count_down_view.setSwitchState(false);
                        camera_timer_view.setVisibility(View.GONE);
                        AppPreferences.getInstance().setStakeVideoCountDown(CountDownValue.toInt(CountDownValue.NONE));
                    }
                    CameraManager.getInstance().setCameraMode(CameraMode.AUTO);
                }

                manualInitialized = false;
                break;

            case R.id.camera_count_down_view:
                Logger2.debug(tag, "count down view");

                // Turning the count-down on always resets the timer to its first option, 5
                // seconds, regardless of the length chosen before.
                if (isChecked) {
                    camera_timer_view.setVisibility(View.VISIBLE);
                    camera_timer_view.setChecked(1);
                    AppPreferences.getInstance().setStakeVideoCountDown(CountDownValue.toInt(CountDownValue.FIVE));
                } else {
                    camera_timer_view.setVisibility(View.GONE);
                    AppPreferences.getInstance().setStakeVideoCountDown(CountDownValue.toInt(CountDownValue.NONE));
                }
                break;

            case R.id.camera_frame_guide_view:
                Logger2.debug(tag, "frameview");

                AppPreferences.getInstance().setStakeVideoFrameGuide(isChecked);
                break;

            default:
                break;
        }
    }

    /**
     * Bound to the close button by the view binder, so a close tap follows the same exit path as
     * the back key.
     */
    public void finishActivity() {
        goBack();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Runs the user sync only when handedness was changed on this screen. The user is reloaded
     * from the database by id. A positive generated id records action 4 against the main user and
     * pushes the user to the server. Otherwise it records action 2 against the user itself and
     * fetches swings.
     */
    @Override
    public void goBack() {
        if (handedChanged) {
            final User user = DBManager.getInstance().findUserById(UserManager.getInstance().getCurrentUser().getId());
            if (user.getGenerated_id() > 0) {
                DBManager.getInstance().insertActionFeed(UserManager.getInstance().getMainUserId(), 4, user.getId());

                // The server update runs on the shared thread pool, so the screen closes without
                // waiting for the network call.
                new AsyncTask<String, Void, Void>() {

                    @Override
                    protected Void doInBackground(String... params) {
                        ServerRequestManager.getInstance().updateSubUser(user);

                        return null;
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                DBManager.getInstance().insertActionFeed(user.getId(), 2, user.getId());

                ServerRequestManager.getInstance().fetchSwings(user, null);
            }
        }

        if ("from_round".equalsIgnoreCase(videoSettingSource)) {
        }

        // overridePendingTransition right after finish replaces the default exit animation with a
        // fade-in and a slide out to the bottom.
        finish();
        this.overridePendingTransition(R.anim.alpha_in, R.anim.activity_slide_out_bottom);
    }
}
