/*
 * Runs a firmware update for a sensor on the classic connection as a state machine held in the
 * state field, with updateViewsForState showing the panel for the current state. The screen
 * finishes at once unless BthManager reports a ready connection. The force-update extra shows the
 * forced layout, and the start_transfer extra starts the transfer straight away. A normal run goes
 * to WAITING after a start tap, to SHUTDOWN_OK when a ClassicUpdateShutDownEvent reports success,
 * to UPDATING on a TransferStartEvent, then to TRANSFER_DONE or FAILED from transfer events.
 * messageHandler carries reconnects, the 60 s timeout and the delayed close.
 * SensorState.calibrating stays true while the activity exists, and a wake lock is held while it
 * is resumed.
 */
package com.ixbetia.ble.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbetia.BthManager;
import com.ixbetia.ble.ConnState;
import com.ixbetia.ble.R;
import com.ixbetia.ble.event.ClassicUpdateShutDownEvent;
import com.ixbetia.ble.event.ClassicUpdateTransferEvent;
import com.ixbetia.z3a.common.view.FontTextView;

import unnamed.ActivityCloseEvent;
import unnamed.BthUtils;
import unnamed.ClassicConnection;
import unnamed.ConnectionInfo;
import unnamed.EventDispatcher;
import unnamed.Logger2;
import unnamed.SensorState;
import unnamed.TransferStartEvent;
import unnamed.UnitFormatter;

public class ClassicFirmwareUpdateActivity extends BthBaseActivity implements
        View.OnClickListener {

    private View beforeStartView;

    private LinearLayout restartSensorLayout;

    private RelativeLayout forceUpdateLayout;

    private View startButton;

    private View cancelButton;

    private View tryAgainButton;

    private TextView chargeHint;

    private TextView goText;

    private TextView batteryText;

    private TextView chargeText;

    private View progressView;

    private View successView;

    private View failedView;

    private View progressFill;

    private View progressBar;

    private TextView progressTitle;

    private TextView progressText;

    private String logTag = ClassicFirmwareUpdateActivity.class.getSimpleName();

    private PowerManager.WakeLock wakeLock;

    private FontTextView startForceUpdateButton;

    private TextView failUrlText;

    /**
     * Values for state; the event handlers, the timeout and the reconnect logic read it to decide
     * what a drop or a timeout means.
     */
    private final int STATE_INIT = 0x00;

    private final int STATE_SHUTDOWN_OK = 0x01;

    private final int STATE_UPDATING = 0x02;

    private final int STATE_TRANSFER_DONE = 0x03;

    private final int STATE_FAILED = 0x04;

    private final int STATE_WAITING = 0x05;

    private final int STATE_FORCE_UPDATE = 0x06;

    private int state = STATE_INIT;

    private boolean forceUpdate = false;

    private boolean startTransfer = false;

    /**
     * Counts reconnect attempts for the whole life of the screen and is never reset.
     */
    private int retryCount = 0;

    /**
     * Captured once in initState and reused for every reconnect in MSG_RECONNECT.
     */
    private String address = null;

    /**
     * Reconnect tuning: a retry every 5 s; retryCount++ <= maxRetries allows up to 6 retries
     * before giving up.
     */
    private final int retryDelayMs = 5000;

    private final int maxRetries = 5;

    /**
     * Measured from entering STATE_SHUTDOWN_OK: if the transfer has neither started nor finished
     * by then, the update fails.
     */
    private final int timeoutMs = 60 * 1000;

    private final int MSG_RECONNECT = 0;

    private final int MSG_FINISH = 1;

    private final int MSG_TIMEOUT = 2;

    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RECONNECT:
                    // Skips connect when the link came back during the 5 s delay, so a reconnect
                    // that already worked isn't repeated.
                    if (!BthManager.getInstance().isConnectedReady()) {
                        BthManager.getInstance().connect(address);
                    }
                    break;
                case MSG_FINISH:
                    // Finishes first, then posts ActivityCloseEvent on the same dispatcher for any
                    // other subscriber.
                    finish();
                    EventDispatcher.getDefault().post(new ActivityCloseEvent());
                    break;
                case MSG_TIMEOUT:
                    // The timeout is not removed when the state moves on, so it checks the state
                    // when it fires; reaching UPDATING or TRANSFER_DONE within 60 s cancels its
                    // effect.
                    if (state != STATE_UPDATING && state != STATE_TRANSFER_DONE) {
                        setFailedState();
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered until onDestroy, so transfer and connection events are handled for the whole
        // life of the screen.
        EventDispatcher.getDefault().register(this);
        setContentView(R.layout.activity_classic_firmware_update);
        bindViews();
        initState();
    }

    private void initState() {
        // Set here for the activity's lifetime and cleared in onDestroy, even when initState
        // finishes at once.
        SensorState.calibrating = true;
        address = ClassicConnection.getInstance().getAddress();
        Logger2.debug(logTag, "mAddress : " + address);
        // 判断是否强制升级
        Intent intent = getIntent();
        forceUpdate = intent.getBooleanExtra(FirmwareUpdateActivity.forceUpdateExtra, false);
        startTransfer = intent.getBooleanExtra("start_transfer", false);
        // Without a ready link nothing can be sent, so the screen closes. A forced update waits
        // for a tap on start_force_update, and a normal entry with start_transfer starts sending
        // at once. With neither flag, state stays STATE_INIT and updateViewsForState isn't run, so
        // the layout's own visibility stays.
        if (BthManager.getInstance().isConnectedReady()) {
            if (forceUpdate) {
                state = STATE_FORCE_UPDATE;
                updateViewsForState();
            }
            else {
                if (startTransfer) {
                    beginTransfer();
                }

            }
        }
        else {
            finish();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onResume() {
        super.onResume();
        // Releasing first keeps each resume from leaving an older lock held. The 10 minute timeout
        // lets the lock lapse even if onStop is never reached; onStop releases it.
        releaseWakeLock();
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK,
                "acmefirmwareupdate");
        wakeLock.acquire(10 * 60 * 1000L); /* 10 minutes */

        updateBatteryText();
    }

    private void updateBatteryText() {
        // Reset to the normal colour first, so red left from an earlier low reading doesn't carry
        // over.
        chargeText.setTextColor(getResources().getColor(R.color.green_blue));

        int current = BthManager.getInstance().getBatteryLevel();
        // A negative level means unknown and shows a double hyphen through the percent format. Any
        // other level shows only low (in red) or normal, never a number.
        if (current >= 0) {
            if (BthUtils.isLowBatteryVoltage(current)) {
                chargeText.setTextColor(getResources().getColor(R.color.zepp_red));
                chargeText.setText(R.string.str_common_low);
            }
            else {
                chargeText.setText(R.string.str_common_normal);
            }
        }
        else {
            chargeText.setText(getString(R.string.end_with_percent_for_s,
                    getString(R.string.double_hyphen)));

        }
    }

    private void bindViews() {
        beforeStartView = findViewById(R.id.before_start);
        chargeText = (TextView) findViewById(R.id.charge);
        progressView = findViewById(R.id.progress);
        successView = findViewById(R.id.success);
        failedView = findViewById(R.id.failed);
        // Found by the same id as chargeText, so chargeHint and chargeText name one view.
        chargeHint = (TextView) findViewById(R.id.charge);
        goText = (TextView) findViewById(R.id.tv_go);
        batteryText = (TextView) findViewById(R.id.tv_battery);
        restartSensorLayout = (LinearLayout) findViewById(R.id.restart_sensor_layout);
        startButton = findViewById(R.id.start);
        cancelButton = findViewById(R.id.cancel);
        progressTitle = (TextView) findViewById(R.id.progress_title);
        progressFill = findViewById(R.id.progress_view);
        progressBar = findViewById(R.id.progress_bar);
        progressText = (TextView) findViewById(R.id.progress_text);
        tryAgainButton = findViewById(R.id.try_again);
        forceUpdateLayout = (RelativeLayout) findViewById(R.id.force_update_layout);
        startForceUpdateButton = (FontTextView) findViewById(R.id.start_force_update);
        failUrlText = (FontTextView) findViewById(R.id.tv_fail_url);
        failUrlText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tryAgainButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        startForceUpdateButton.setOnClickListener(this);
        failUrlText.setOnClickListener(this);
    }

    public void onEventMainThread(ClassicUpdateShutDownEvent event) {
        if (event == null) {
            return;
        }
        if (event.type == ClassicUpdateShutDownEvent.ShutDownType.SUCCESS) {
            state = STATE_SHUTDOWN_OK;
            updateViewsForState();
        }
        else if (event.type == ClassicUpdateShutDownEvent.ShutDownType.FAILED) {
            state = STATE_FAILED;
            updateViewsForState();
        }
    }

    public void onEventMainThread(ConnectionInfo info) {

        // A new connection changes nothing here; the update moves on only through the transfer
        // events.
        if (info.state == ConnState.CONNECTED) {
        }
        else if (info.state == ConnState.DISCONNECTED || info.state == ConnState.ERROR) {
            // A drop is expected after the sensor shuts down for update, so only then is it
            // retried; a drop after the transfer is done is ignored, and in any other state it
            // fails the update at once.
            if (state == STATE_SHUTDOWN_OK) {
                if (retryCount++ <= maxRetries) {
                    // The reconnect runs later from MSG_RECONNECT, after retryDelayMs, using the
                    // saved address.
                    messageHandler.sendEmptyMessageDelayed(MSG_RECONNECT, retryDelayMs);
                }
                else {
                    setFailedState();
                }
            }
            else if (state != STATE_TRANSFER_DONE) {
                setFailedState();
            }
        }
    }

    public void onEventMainThread(TransferStartEvent ep) {
        // Starts a transfer whatever the current state is.
        beginTransfer();
    }

    public void onEventMainThread(ClassicUpdateTransferEvent ep) {
        if (ep.type == ClassicUpdateTransferEvent.TransferType.FIRMWARE_START_TRANSFER_RESULT) {
            onStartTransferResult(ep.value);
        }
        else if (ep.type == ClassicUpdateTransferEvent.TransferType.FIRMWARE_UPDATE_TRANSFER_PROGRESS) {
            updateProgress(ep.value);
        }
        else if (ep.type == ClassicUpdateTransferEvent.TransferType.FIRMWARE_TRANSFER_FINISH) {
            // Only -1 and -2 change state here; any other finish value leaves the screen as it is.
            if (ep.value == -1) {
                state = STATE_TRANSFER_DONE;
                updateViewsForState();
            }
            else if (ep.value == -2) {
                state = STATE_FAILED;
                updateViewsForState();
            }

        }
        else if (ep.type == ClassicUpdateTransferEvent.TransferType.ACTION_OTA_FIRMWARE_CHECK_LENGTH_SUCCESS) {
            // A successful length check is treated like a finished transfer.
            state = STATE_TRANSFER_DONE;
            updateViewsForState();
        }
    }

    private void setFailedState() {
        state = STATE_FAILED;
        updateViewsForState();
    }

    public void onStartTransferResult(int code) {
        // Only -2 fails the update; -1 and any other code leave the state unchanged and wait for
        // progress or finish events.
        switch (code) {
            case -1:
                break;
            case -2:
                setFailedState();
                break;
        }
    }

    private void startUpdate() {
        // The waiting spinner shows before the request goes out. Without a ready link it opens
        // SensorManageActivity instead, and onStop then finishes this screen once it is covered.
        state = STATE_WAITING;
        updateViewsForState();

        if (BthManager.getInstance().isConnectedReady()) {
            ClassicConnection.getInstance().requestUpdate();
        }
        else {
            Intent intent = new Intent(this, SensorManageActivity.class);
            startActivity(intent);
        }
    }

    private void beginTransfer() {
        // Resets the bar to 0 before the transfer starts, so an old fill never shows.
        state = STATE_UPDATING;
        updateViewsForState();
        updateProgress(0);
        ClassicConnection.getInstance().startTransfer();
    }

    private void updateProgress(int progress) {

        progressText.setText(getString(R.string.end_with_percent_for_d,
                progress));
        // The fill width is progress percent of the window width: on a 1080 px window, progress 40
        // gives 1080 × 0.01 × 40 = 432 px, and the cast drops any fraction.
        float delta = getWindow().getDecorView().getWidth() * 0.01f * progress;
        progressFill.setLayoutParams(new RelativeLayout.LayoutParams((int) delta,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    private void updateViewsForState() {
        // Hides all six panels first, so only the current state's panel is left showing.
        beforeStartView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);
        restartSensorLayout.setVisibility(View.GONE);
        forceUpdateLayout.setVisibility(View.GONE);

        switch (state) {
            case STATE_INIT:
                beforeStartView.setVisibility(View.VISIBLE);
                break;
            case STATE_SHUTDOWN_OK:
                progressView.setVisibility(View.GONE);
                restartSensorLayout.setVisibility(View.VISIBLE);
                // Each entry into this state queues another timeout, and each entry into
                // STATE_TRANSFER_DONE queues another delayed close, because neither message is
                // removed first.
                messageHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, timeoutMs);
                break;
            case STATE_UPDATING:
                progressView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                progressTitle.setText(R.string.str_updating_sensor);
                progressText.setVisibility(View.VISIBLE);
                break;
            case STATE_TRANSFER_DONE:
                successView.setVisibility(View.VISIBLE);
                // The success panel stays on screen for 1.5 s before MSG_FINISH closes it.
                messageHandler.sendEmptyMessageDelayed(MSG_FINISH,
                        1500L);
                break;
            case STATE_FAILED:
                failedView.setVisibility(View.VISIBLE);
                break;
            case STATE_WAITING:
                progressView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                progressTitle.setText(R.string.str_common_waiting);
                progressText.setVisibility(View.GONE);
                break;
            case STATE_FORCE_UPDATE:
                forceUpdateLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start) {
            startUpdate();
        }
        else if (v.getId() == R.id.cancel) {
            finish();
        }
        else if (v.getId() == R.id.try_again) {
            // Retry goes to ReUpdateFirmwareActivity while still connected and otherwise back to
            // MySensorActivity. CLEAR_TOP drops activities above an existing instance of the
            // target, and this screen finishes either way.
            if (BthManager.getInstance().isConnectedReady()) {
                Intent intent = new Intent(this,
                        ReUpdateFirmwareActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
                finish();
            }
            else {
                Intent intent = new Intent(this, MySensorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
        else if (v.getId() == R.id.start_force_update) {
            startUpdate();
        }
        else if (v.getId() == R.id.tv_fail_url) {
            UnitFormatter.openUrl(this, getString(R.string.str_update_url));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key, including back, so the screen can only be left through its buttons,
        // the delayed close or onStop.
        return true;
    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
    }

    @Override
    public void onStop() {
        // Leaving the screen in the background ends it: the wake lock is released and the activity
        // finishes.
        releaseWakeLock();
        super.onStop();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery; the next line clears the calibrating flag that initState set.
        EventDispatcher.getDefault().unregister(this);
        Logger2.debug(logTag, "unregister ");
        SensorState.calibrating = false;
    }
}
