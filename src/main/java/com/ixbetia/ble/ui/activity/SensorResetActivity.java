/*
 * Runs a paged sensor reset: five fragments, from a start page through three axis steps to an end
 * page, are shown one at a time, and the next button triggers the work for the current page. Steps
 * 1 to 3 set SensorState.offlineMode, call a data callback and post a check four seconds later.
 * checkResult then reads the latest SensorResetEvent that arrived over EventBus and either
 * advances, shows a warning toast, or, for a step-2 result, stores its data and starts resending
 * it. FloatValues events compare the sensor's readback against that data and retry up to three
 * times before giving up. Any connection state other than CONNECTED sends the user to
 * MySensorActivity.
 */
package com.ixbetia.ble.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixbetia.BthManager;
import com.ixbetia.ble.ConnState;
import com.ixbetia.ble.R;
import com.ixbetia.ble.event.SensorResetEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.SensorCalib;
import unnamed.SensorState;
import unnamed.ConnectionInfo;
import unnamed.FloatValues;
import unnamed.ActiveHolder;
import unnamed.ResetSensorEndFragment;
import unnamed.ResetSensorStartFragment;
import unnamed.ResetSensorIntroFragment;
import unnamed.ResetSensorFlipFrontFragment;
import unnamed.ResetSensorFlipBackFragment;
import unnamed.BthUtils;
import unnamed.ResourceUtils;
import unnamed.AppForegroundUtils;
import unnamed.Logger2;
import unnamed.ToastUtils;
import unnamed.LoadingDialog;
import unnamed.EventBus;

public class SensorResetActivity extends BthBaseActivity implements View.OnClickListener {

    /**
     * Filled from a successful step-2 reset event; it is the reference that readback values are
     * compared against and the payload that retryReset resends.
     */
    private float[] resetData;
    private LoadingDialog loadingDialog;
    /**
     * Latest reset result since the current step began; it is cleared before each step so
     * checkResult only sees events from that step.
     */
    private SensorResetEvent lastResetEvent;
    /**
     * Pre-incremented on every advance and passed to showStep, so it has to stay equal to
     * currentPage; both start the first page at 0.
     */
    private int step;
    /**
     * Not assigned in this class, so it stays 0: the start page is shown first and onKeyDown
     * treats every first back press as leaving.
     */
    private int pageIndex;

    private ImageView backImage;
    private TextView titleText;
    private LinearLayout cursorLayout;
    private LinearLayout mainLayout;
    private View secondCursor, thirdCursor;
    private Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views exist and unregistered only in onDestroy, so events are
        // handled for the whole lifetime of the activity, including while it is in the background.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_reset_sensor);
        initViews();
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.iv_top_bar_left);
        titleText = (TextView) findViewById(R.id.tv_top_bar_title);
        cursorLayout = (LinearLayout) findViewById(R.id.cursor_layout);
        nextButton = (Button) findViewById(R.id.btn_next);
        mainLayout = (LinearLayout) findViewById(R.id.layout_main);
        secondCursor = findViewById(R.id.cursor_view_2);
        thirdCursor = findViewById(R.id.cursor_view_3);
        nextButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        // pageIndex is 0 here, so the start fragment is added and currentPage becomes 0.
        showStep(pageIndex);
    }

    /**
     * Indexed by page: 0 is the start page, 1 to 3 the three axis steps and 4 the end page; the
     * array must match pageClasses in length.
     */
    private final int[] titleResIds = new int[] { R.string.str_common_reset_sensor,
            R.string.s_s1_of_3_reset_x_axis, R.string.s_s2_of_3_reset_y_axis,
            R.string.s_s3_of_3_reset_z_axis, R.string.str_common_reset_sensor };

    /**
     * The array order defines the page indexes; showStep creates these classes by reflection, so
     * each needs a public no-argument constructor.
     */
    private final Class[] pageClasses = new Class[] { ResetSensorStartFragment.class,
            ResetSensorIntroFragment.class, ResetSensorFlipFrontFragment.class,
            ResetSensorFlipBackFragment.class, ResetSensorEndFragment.class };

    private Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
    /**
     * -1 means nothing has been shown yet, which lets showStep skip hiding a previous fragment.
     */
    private int currentPage = -1;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press (repeat count 0) finishes directly; other key events fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && pageIndex == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void runCurrentStep() {
        // Every page except the start page waits for a delayed check, so the loading dialog is
        // shown first.
        if (currentPage != 0) {
            showLoading();
        }
        if (currentPage == 0) {
            // The start page advances straight to step 1 without waiting for a result.
            BthManager.getInstance().getDataCallback().onConnected();
            showStep(++step);
        } else if (currentPage == 1) {
            SensorState.offlineMode = true;
            lastResetEvent = null;
            BthManager.getInstance().getDataCallback().onStop();
            // Message 2 runs checkResult after 4000 ms, giving a SensorResetEvent time to arrive.
            handler.sendEmptyMessageDelayed(2, 4000);
        } else if (currentPage == 2) {
            SensorState.offlineMode = true;
            lastResetEvent = null;
            BthManager.getInstance().getDataCallback().onPause();
            handler.sendEmptyMessageDelayed(2, 4000);
        } else if (currentPage == 3) {
            SensorState.offlineMode = true;
            lastResetEvent = null;
            // Resetting retryCount here gives the readback verification after this step a fresh
            // budget of three retries.
            retryCount = 0;
            BthManager.getInstance().getDataCallback().onResume();
            handler.sendEmptyMessageDelayed(2, 4000);
        }
    }

    public void onEventMainThread(ConnectionInfo info) {
        // Any state other than CONNECTED, including connecting, aborts the reset.
        if (info.state != ConnState.CONNECTED) {
            backToMySensor();
        }
    }

    /**
     * Finishes before starting MySensorActivity, so this screen is not left on the back stack.
     */
    private void backToMySensor() {
        hideLoading();
        finish();
        Intent intent = new Intent(this, MySensorActivity.class);
        startActivity(intent);
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 1 calls resetMode, code 2 checks the step result and code 3 resends resetData.
            switch (msg.what) {
            case 1:
                BthManager.getInstance().resetMode();
                break;
            case 2:
                checkResult();
                break;
            case 3:
                BthManager.getInstance().sendSensorData(resetData);
                break;
            }
        }
    };

    private String logTag = SensorResetActivity.class.getSimpleName();

    private boolean verifyFullResetData(float[] data) {

        // Exact float comparison for values 0 to 17, then integer-truncated comparison for values
        // 18 to 23, so a stored 3.9 and a read 3.1 both count as 3 and match. Both arrays need at
        // least 24 values.
        for (int i = 0; i < 18; i++) {
            if (resetData[i] != data[i]) {
                Logger2.logWarning(logTag,
                        resetData[i] + " = reset data, " + i + ", read data =" + data[i]);
                return false;
            }
        }

        for (int i = 18; i < 24; i++) {
            if ((int) resetData[i] != (int) data[i]) {
                Logger2.logWarning(logTag, (int) resetData[i] + " = reset data, " + i
                        + ", read data =" + data[i]);
                return false;
            }
        }
        return true;
    }

    private boolean verifyShortResetData(float[] data) {
        // Classic-connection form: 9 exact values then 3 truncated ones, 12 in all.
        for (int i = 0; i < 9; i++) {
            if (resetData[i] != data[i]) {
                return false;
            }
        }

        for (int i = 9; i < 12; i++) {
            if ((int) resetData[i] != (int) data[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Advances one page (from the last axis step that is the end page), reports through the error
     * callback and calls saveDefaultCalib.
     */
    private void scheduleSensorCommands() {
        hideLoading();
        showStep(++step);
        BthManager.getInstance().getDataCallback().onError();
        SensorCalib.getInstance().saveDefaultCalib();
    }

    public void onEventMainThread(ActiveHolder event) {
        // An inactive holder counts as a failure: the loading dialog hides, the still-warning
        // toast shows and the page stays.
        if (event.active) {
            scheduleSensorCommands();
        } else {
            hideLoading();
            ToastUtils.showAnimatedToast(this, R.drawable.toast_warning,
                    R.string.str_common_reset_toast_still);
            BthManager.getInstance().getDataCallback().onError();
        }
    }

    public void onEventMainThread(FloatValues event) {
        // The comparison depends on connection type: BLE uses the 24-value check and classic the
        // 12-value one. Any other type, or a mismatch, takes the retry path.
        if (BthManager.getInstance().getConnType() == BthManager.BthType.BLE
                && verifyFullResetData(event.values)) {
            BthUtils.applyCalibrationPartB(event.values);
            scheduleSensorCommands();

        } else if (BthManager.getInstance().getConnType() == BthManager.BthType.CLASSIC
                && verifyShortResetData(event.values)) {
            BthUtils.applyCalibrationPartA(event.values);
            scheduleSensorCommands();

        } else {
            // With maxRetryCount at 3 there are up to three resends; the fourth mismatch shows the
            // warning, hides loading and leaves the page unchanged.
            if (retryCount < maxRetryCount) {
                retryCount++;
                retryReset();
            } else {
                hideLoading();
                ToastUtils.showAnimatedToast(this, R.drawable.toast_warning,
                        R.string.str_common_reset_toast_still);
                BthManager.getInstance().getDataCallback().onError();
            }
        }
    }

    private static int maxRetryCount = 3;
    private int retryCount = 0;

    public void onEventMainThread(SensorResetEvent event) {
        // Once a SUCCESS result is stored, later events in the same step cannot replace it; a
        // non-success result is replaced by each newer event.
        if (lastResetEvent == null
                || lastResetEvent.result != SensorResetEvent.Reset_Result.SUCCESS) {
            lastResetEvent = event;
        }
    }

    private void retryReset() {
        // Two one-shot timers run on their own background threads: the reset data is resent after
        // 1 s and resetMode is called after 3 s.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                BthManager.getInstance().sendSensorData(resetData);

            }
        }, 1000);

        Timer resetModeTimer = new Timer();
        resetModeTimer.schedule(new TimerTask() {
            public void run() {
                BthManager.getInstance().resetMode();
            }
        }, 3000);
    }

    public void checkResult() {
        // If no event arrived within the 4 s wait, it is handled like a still-warning failure and
        // the page stays unchanged.
        if (lastResetEvent == null) {
            hideLoading();
            ToastUtils.showAnimatedToast(this, R.drawable.toast_warning,
                    R.string.str_common_reset_toast_still);
            return;
        }
        if (lastResetEvent.result == SensorResetEvent.Reset_Result.SUCCESS) {
            // A successful step-2 result does not advance yet: it stores the data and starts the
            // resend with loading still shown, and scheduleSensorCommands advances once the
            // FloatValues check passes.
            if (lastResetEvent.step == 2) {
                resetData = lastResetEvent.data;
                retryReset();
            } else {
                hideLoading();
                Logger2.logInfo(logTag, lastResetEvent.step + " mStep ,,,,,, selsectPotition  "
                        + step);
                showStep(++step);
            }
        } else if (lastResetEvent.result == SensorResetEvent.Reset_Result.WRONG_POSTURE) {
            hideLoading();
            ToastUtils.showAnimatedToast(this, R.drawable.toast_warning,
                    R.string.str_common_reset_toast_pos);
        } else {
            hideLoading();
            ToastUtils.showAnimatedToast(this, R.drawable.toast_warning,
                    R.string.str_common_reset_toast_still);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(nextButton)) {
            // A lost connection sends the user back instead of running the step.
            if (!BthManager.getInstance().isConnectedReady()) {
                backToMySensor();
                return;
            }
            // On the last page the button only closes the screen.
            if (currentPage == pageClasses.length - 1) {
                finish();
                return;
            }
            runCurrentStep();
        } else if (v.equals(backImage)) {
            finish();
        }
    }

    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(ResourceUtils.getStringResource(R.string.str_common_waiting));
        }
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void showStep(int idx) {
        if (idx == -1) {
            return;
        }
        // Fragments are created on their first visit and afterwards hidden and shown rather than
        // replaced, so each page keeps its own instance.
        Fragment newFragment = fragments.get(idx);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // hide the current fragment
        if (currentPage != -1) {
            Fragment currentFragment = fragments.get(currentPage);
            ft.hide(currentFragment);
        }

        try {
            if (newFragment == null) {
                newFragment = (Fragment) pageClasses[idx].newInstance();

                // create the fragment the first time
                ft.add(R.id.container, newFragment, newFragment.getClass().getSimpleName())
                        .commit();

                fragments.put(idx, newFragment);
            } else {
                ft.show(newFragment).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // last page: calibration finished
        if (idx == pageClasses.length - 1) {
            nextButton.setText(getResources().getString(R.string.s_done));
            titleText.setText(titleResIds[idx]);
            cursorLayout.setVisibility(View.GONE);
        } else if (idx == 0) {
            nextButton.setText(R.string.str_common_start);
            titleText.setText(titleResIds[idx]);
            cursorLayout.setVisibility(View.GONE);
        } else {
            titleText.setText(titleResIds[idx]);
            nextButton.setText(getResources().getString(R.string.s_next));
            cursorLayout.setVisibility(View.VISIBLE);
            updateCursor(idx);
        }

        currentPage = idx;
    }

    private void updateCursor(int step) {
        // Step 1 hides both extra markers, step 2 shows the second and step 3 shows both; other
        // values leave them unchanged.
        if (step == 1) {
            secondCursor.setVisibility(View.GONE);
            thirdCursor.setVisibility(View.GONE);
        } else if (step == 2) {
            secondCursor.setVisibility(View.VISIBLE);
            thirdCursor.setVisibility(View.GONE);
        } else if (step == 3) {
            secondCursor.setVisibility(View.VISIBLE);
            thirdCursor.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pending checks are dropped and offlineMode is cleared, so leaving in the middle of a
        // step does not leave it set.
        handler.removeCallbacksAndMessages(null);
        SensorState.offlineMode = false;
        AppForegroundUtils.unbindDrawables(mainLayout);
    }
}
