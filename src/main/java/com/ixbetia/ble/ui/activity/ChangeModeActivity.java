/*
 * Lets the user switch the sensor between two modes: the primary and secondary message types that
 * PairUtils gives for the current sport, shown as the tracking and practice rows. Tapping a row
 * whose mode is not already stored in SensorState.defaultMode shows a loading dialog, flips the
 * check marks before any reply and asks BleController to change mode. The outcome arrives as bus
 * events while the screen is started. A ByteHolder stores the new mode and closes the screen after
 * a success toast. One particular BthPacket reports failure, a disconnect only drops the dialog,
 * and a 20 s timeout reports failure if nothing else did.
 */
package com.ixbetia.ble.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.BthManager;
import com.ixbetia.ble.BleController;
import com.ixbetia.ble.ConnState;
import com.ixbetia.ble.R;
import com.ixbetia.z3a.common.util.SportType;
import com.ixbetia.z3a.common.view.TextImageView;

import unnamed.BthPacket;
import unnamed.ByteHolder;
import unnamed.ConnectionInfo;
import unnamed.LoadingDialog;
import unnamed.PairUtils;
import unnamed.SensorState;
import unnamed.ToastListener;
import unnamed.ToastUtils;
import unnamed.EventBus;

public class ChangeModeActivity extends BthBaseActivity implements View.OnClickListener {

    ImageView backButton;
    TextView titleText;

    /**
     * 3A practice mode hint text
     */
    TextImageView hintText;

    TextView practiceText;

    /**
     * 3A check/uncheck image for tracking mode
     */
    View trackingCheck;

    /**
     * 3A tracking mode view group
     */
    View trackingLayout;


    /**
     * 3A check/uncheck image for practice mode
     */
    View practiceCheck;

    /**
     * 3A practice mode view group
     */
    View shootingLayout;

    private LoadingDialog loadingDialog;

    /**
     * Shared message code: showLoading schedules it and hideLoading removes it, so any path that
     * hides the dialog also cancels the pending failure toast.
     */
    private int timeoutWhat = 1;

    private Handler timeoutHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reached only if nothing called hideLoading within 20 s; it shows the failure toast
            // but leaves the screen open and SensorState unchanged.
            if (msg.what == timeoutWhat) {
                hideLoading();
                ToastUtils.showAnimatedToast(ChangeModeActivity.this, R.drawable.common_exclamationmark, R.string.str_change_mode_failed);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mode);

        ButterKnife.bind(this);

        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the onEventMainThread handlers below only see
        // replies while the screen is started.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        trackingLayout = findViewById(R.id.tracking);
        trackingCheck = findViewById(R.id.tracking_check);

        shootingLayout = findViewById(R.id.shooting);
        practiceCheck = findViewById(R.id.practice_check);
        backButton = (ImageView) findViewById(R.id.iv_top_bar_left);
        titleText = (TextView) findViewById(R.id.tv_top_bar_title);
        practiceText = (TextView) findViewById(R.id.tv_practice);
        hintText = (TextImageView) findViewById(R.id.imageText);

        trackingLayout.setOnClickListener(this);
        shootingLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);

        backButton.setImageResource(R.drawable.common_topnav_back);
        titleText.setText(R.string.str_common_sensor_mode);
        practiceText.setText(R.string.str_practice);
        hintText.setText(getString(R.string.str_var_common_change_mode_hint));
        hintText.setIcons(new int[] { R.drawable.common_exclamationmark });
        // Only an initial value: onResume runs updateModeViews, which sets this from the stored
        // mode.
        practiceCheck.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateModeViews();
    }

    /**
     * Check marks come from SensorState.defaultMode, not from the last tap. If the stored mode
     * equals neither type, both marks hide; if both types are equal, both show.
     */
    private void updateModeViews() {
        SportType sportType = BthManager.getInstance().getSportType();
        trackingCheck.setVisibility((SensorState.defaultMode == PairUtils.getPrimaryMessageType(sportType))
                ? View.VISIBLE : View.GONE);

        practiceCheck.setVisibility((SensorState.defaultMode == PairUtils.getSecondaryMessageType(sportType))
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Success reply: holder.value becomes the stored mode, so updateModeViews and later taps see
     * it. The screen finishes only when the success toast is dismissed, through its listener.
     */
    public void onEventMainThread(ByteHolder holder) {
        if (holder == null) {
            return;
        }

        SensorState.firstRun = true;
        SensorState.defaultMode = holder.value;

        updateModeViews();
        hideLoading();

        ToastUtils.showAnimatedToast(this, R.drawable.common_succeedmark, R.string.str_change_mode_success)
                .setListener(new ToastListener() {
                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onDismissed() {
                        finish();
                    }
                });
    }

    /**
     * Any non-null packet re-syncs the marks from the stored mode, which undoes the early flip
     * made by a switch method, because defaultMode changes only on success. Only a packet whose
     * first and second are 2 and 54 counts as failure; it sets firstRun false, where success sets
     * it true.
     */
    public void onEventMainThread(BthPacket packet) {
        if (null == packet) {
            return;
        }
        updateModeViews();
        if (packet.first == 2 && packet.second == 54) {
            SensorState.firstRun = false;
            ToastUtils.showAnimatedToast(this, R.drawable.common_exclamationmark, R.string.str_change_mode_failed);
            hideLoading();
        }
    }

    public void onEventMainThread(ConnectionInfo info) {
        if (info == null) {
            return;
        }
        // A dropped link ends the wait and cancels the timeout without a toast; other states are
        // ignored.
        if (info.state == ConnState.DISCONNECTED) {
            hideLoading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void close() {
        finish();
    }

    /**
     * 切换射击模式
     */
    public void switchToShooting() {
        // Tapping the mode already stored does nothing, so no dialog or timeout starts. Otherwise
        // the marks change before the sensor answers, and defaultMode keeps the old value until a
        // ByteHolder arrives.
        int messageType = SensorState.defaultMode;
        if (messageType == PairUtils.getSecondaryMessageType(BthManager.getInstance().getSportType())) {
            return;
        }
        showLoading();
        trackingCheck.setVisibility(View.GONE);
        practiceCheck.setVisibility(View.VISIBLE);
        BleController.getInstance().sendChangeMode(
                PairUtils.getSecondaryMessageType(BthManager.getInstance().getSportType()));
    }

    /**
     * 切换跟踪模式
     */
    public void switchToTracking() {
        // Same as switchToShooting but with the primary type; returns early when it is already
        // stored.
        int messageType = SensorState.defaultMode;
        if (messageType == PairUtils.getPrimaryMessageType(BthManager.getInstance().getSportType())) {
            return;
        }
        showLoading();
        practiceCheck.setVisibility(View.GONE);
        trackingCheck.setVisibility(View.VISIBLE);
        BleController.getInstance().sendChangeMode(PairUtils.getPrimaryMessageType(BthManager.getInstance().getSportType()));

    }

    private boolean isLoadingShowing() {
        return (null != loadingDialog && loadingDialog.isShowing());
    }

    /**
     * The dialog is made once and reused, and a touch outside can't dismiss it. Returning while it
     * shows keeps a repeated tap from queueing a second timeout.
     */
    private void showLoading() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(getString(R.string.str_change_mode_changing));
            loadingDialog.setCanceledOnTouchOutside(false);

        }
        if (isLoadingShowing()) {
            return;
        }
        loadingDialog.show();

        /**
         * 设置超时时间20s
         */
        timeoutHandler.sendEmptyMessageDelayed(timeoutWhat, 20 * 1000L);
    }

    /**
     * Works before any dialog exists and always clears the timeout, so success, failure and
     * disconnect each stop a late failure toast.
     */
    private void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        timeoutHandler.removeMessages(timeoutWhat);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_top_bar_left) {
            close();
        }
        else if (v.getId() == R.id.shooting) {
            switchToShooting();
        }
        else if (v.getId() == R.id.tracking) {
            switchToTracking();
        }
    }
}
