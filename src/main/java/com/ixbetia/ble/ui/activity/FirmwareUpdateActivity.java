/*
 * Drives the sensor firmware update screen. The user starts the update, and the activity asks the
 * BLE controller to send the firmware length. It then sends packets as index events come back, and
 * closes after a reconnect that follows a successful load. EventBus callbacks on the main thread
 * and delayed handler messages both write the shared step field, and most of those changes are
 * followed by updateViewsForStep() to pick the visible panel. Link drops are retried through
 * MSG_CONNECT up to maxRetry times before the failed panel is shown, and a screen-dim wake lock is
 * held from onResume until onStop.
 */
package com.ixbetia.ble.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbetia.ble.BleController;
import com.ixbetia.ble.ConnState;
import com.ixbetia.ble.R;
import com.ixbetia.z3a.common.view.FontButton;
import com.ixbetia.z3a.common.view.FontTextView;

import unnamed.SensorState;
import unnamed.IndexFlag;
import unnamed.BthPacket;
import unnamed.FirmwareChangeLoadEvent;
import unnamed.IntWrapper;
import unnamed.FirmwareLengthEvent;
import unnamed.FlagHolder;
import unnamed.ReadyFlag;
import unnamed.ConnectionInfo;
import unnamed.FirmwareUpdateEvent;
import unnamed.UnitFormatter;
import unnamed.Logger2;
import unnamed.EventBus;

/**
 * Runs the sensor firmware update as a step machine. `step` chooses which panel updateViewsForStep() shows, and
 * EventBus events plus handler messages move it forward. Keys are swallowed, and the screen
 * finishes itself in onStop.
 */
public class FirmwareUpdateActivity extends BthBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key read in onCreate; when it is true, onResume switches to the force-update
     * panel instead of the before-start panel.
     */
    public static String forceUpdateExtra = "key_force_update";


    private String logTag = FirmwareUpdateActivity.class.getSimpleName();

    /**
     * These must stay constant-initialised finals, because updateViewsForStep() uses them as switch case labels.
     */
    private final int stepIdle = 0;
    private final int stepReady = 1;
    private final int stepSend = 2;
    private final int stepVerify = 3;
    private final int stepFinish = 4;
    private final int stepFinalize = 5;
    private final int stepSuccess = 6;
    private final int stepFailed = 7;
    private final int stepForceUpdate = 8;

    /**
     * Starts at stepIdle, so the updateViewsForStep() call in onCreate shows the before-start panel.
     */
    private int step = stepIdle;
    private boolean firmwareLoaded = false;

    /**
     * Captured in onCreate from the controller's current connection; MSG_CONNECT later reconnects
     * to this same address after a reboot or a drop.
     */
    private String deviceAddress = null;

    private PowerManager.WakeLock wakeLock;
    /**
     * Counts reconnect attempts against maxRetry. It is reset both when an update starts and when
     * the load event arrives, so each phase gets a fresh budget.
     */
    private int retryCount = 0;

    private View beforeStartView;
    private View progressLayout;
    private View successView;
    private View failedView;
    private View startView;
    private View cancelView;
    private View progressFillView;
    private View progressBar;
    private View tryAgainView;
    private RelativeLayout forceUpdateLayout;
    private TextView progressTitle;
    private FontButton progressText;
    private FontTextView startForceUpdateView;
    private TextView chargeText;
    private TextView batteryText;
    private TextView goText;
    private ImageView forceUpdateIcon;
    private TextView failUrlText;

    /**
     * Last packet index reported by an IntWrapper event; MSG_UPDATE sends the packet at this
     * index, so it must be set before that message is queued.
     */
    private int packetIndex = 0;
    /**
     * startUpdate() sets this to 4 or 5. The value 1 only applies to a disconnect that arrives before start
     * is pressed.
     */
    private int maxRetry = 1;

    private boolean forceUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_firmware_update);
        beforeStartView = findViewById(R.id.before_start);
        beforeStartView.setVisibility(View.GONE);
        progressLayout = findViewById(R.id.progress);
        progressLayout.setVisibility(View.GONE);
        successView = findViewById(R.id.success);
        successView.setVisibility(View.GONE);
        failedView = findViewById(R.id.failed);
        failedView.setVisibility(View.GONE);
        chargeText = (TextView) findViewById(R.id.charge);
        goText = (TextView)findViewById(R.id.tv_go);
        batteryText = (TextView)findViewById(R.id.tv_battery);
        // Must run after chargeText, goText and batteryText are found, because updateBatteryText() writes to all
        // three.
        updateBatteryText();
        startView = findViewById(R.id.start);
        startView.setOnClickListener(this);
        cancelView = findViewById(R.id.cancel);
        cancelView.setOnClickListener(this);
        progressTitle = (TextView) findViewById(R.id.progress_title);
        progressFillView = findViewById(R.id.progress_view);
        progressBar = findViewById(R.id.progress_bar);
        progressText = (FontButton) findViewById(R.id.progress_text);
        tryAgainView = findViewById(R.id.try_again);
        forceUpdateLayout = (RelativeLayout) findViewById(R.id.force_update_layout);
        startForceUpdateView = (FontTextView) findViewById(R.id.start_force_update);
        forceUpdateIcon = (ImageView) findViewById(R.id.force_update_icon);


        forceUpdateIcon.setImageResource(R.drawable.firmware_update_zepp2);

        startForceUpdateView.setOnClickListener(this);
        failUrlText = (TextView) findViewById(R.id.tv_fail_url);
        failUrlText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        failUrlText.setOnClickListener(this);

        tryAgainView.setOnClickListener(this);
        // Must come after every panel view is looked up, because updateViewsForStep() touches each of them.
        updateViewsForStep();

        deviceAddress  = BleController.getInstance().getConnectedAddress();

        // forceUpdate is only stored here; the panel change waits until onResume, after the call
        // above has already shown the idle panel.
        if(getIntent() != null){
            forceUpdate = getIntent().getBooleanExtra(forceUpdateExtra, false);
        }
    }

    @Override
    public void onResume() {
        // Drops any lock from an earlier resume before creating a new one, so repeated resumes do
        // not leave an older lock held.
        releaseWakeLock();
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "zeppfirmwareupdate");
        // 10 * 60 * 1000 = 600000 ms, so the lock times out by itself after ten minutes even if
        // releaseWakeLock() never runs.
        wakeLock.acquire(10 * 60 * 1000);
        super.onResume();
        // finish() only schedules closing and execution continues, so the forceUpdate branch below
        // still runs on this resume.
        if (!BleController.getInstance().isConnected()) {
            finish();
        }

        if(forceUpdate){
            step = stepForceUpdate;
            updateViewsForStep();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops pending MSG_CONNECT, MSG_EXIT_DONE, MSG_EXIT and MSG_UPDATE so none runs after
        // destruction, for example the reconnect queued 6000 ms after ReadyFlag.
        handler.removeCallbacksAndMessages(null);
        // Clears the flag set by startUpdate() and the controller's firmware data, whether the
        // update succeeded, failed or never started.
        SensorState.calibrating = false;
        BleController.getInstance().clearFirmwareData();
    }

    /**
     * Hides all five panels first, so at most one is visible afterwards. stepReady and stepSend
     * show the moving bar, stepVerify swaps the bar for the percentage text, and the finish steps
     * show the bar under the finalizing title.
     */
    private void updateViewsForStep() {
        beforeStartView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);
        forceUpdateLayout.setVisibility(View.GONE);

        switch (step) {
            case stepIdle:
                beforeStartView.setVisibility(View.VISIBLE);
                break;
            case stepReady:
            case stepSend:
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                progressTitle.setText(R.string.str_updating_sensor);
                progressText.setVisibility(View.GONE);
                break;
            case stepVerify:
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                progressTitle.setText(R.string.str_updating_sensor);
                progressText.setVisibility(View.VISIBLE);
                break;
            case stepFinalize:
            case stepFinish:
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                progressTitle.setText(R.string.str_finalizing);
                progressText.setVisibility(View.GONE);
                break;
            case stepSuccess:
                successView.setVisibility(View.VISIBLE);
                break;
            case stepFailed:
                failedView.setVisibility(View.VISIBLE);
                break;
            case stepForceUpdate:
                forceUpdateLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the percentage text and widens the fill view to that share of the window width. With a
     * 1080 px decor view and progress 50, the fill is 540 px wide and matches its parent's height.
     * The new LayoutParams carry no layout rules.
     */
    private void updateProgress(int progress) {
        progressText.setText(getString(R.string.end_with_percent_for_d, progress));
        float px = getWindow().getDecorView().getWidth() * .01f * progress;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) px, ViewGroup.LayoutParams.MATCH_PARENT);
        progressFillView.setLayoutParams(params);
    }

    /**
     * A level above 50 gets a green percentage and the go message, and above 0 up to 50 gets red
     * with the charger message. Zero or below hides all three texts and shrinks the before-start
     * panel to 65% of its height, so 400 px becomes 260.
     */
    private void updateBatteryText() {
        if (SensorState.batteryLevel > 50) {
            chargeText.setTextColor(getResources().getColor(R.color.green_blue));
            chargeText.setText(getString(R.string.end_with_percent_for_d, SensorState.batteryLevel));
            goText.setText(getString(R.string.str_common_good_go));
        } else if (SensorState.batteryLevel > 0) {
            chargeText.setTextColor(getResources().getColor(R.color.report_red));
            chargeText.setText(getString(R.string.end_with_percent_for_d, SensorState.batteryLevel));
            goText.setText(getString(R.string.str_connect_charger));
        } else {
            chargeText.setVisibility(View.GONE);
            goText.setVisibility(View.GONE);
            batteryText.setVisibility(View.GONE);
            beforeStartView.getLayoutParams().height = (int)(beforeStartView.getLayoutParams().height * 0.65);
        }
    }

    /**
     * Resets the reconnect budget and sends the set-date command. The view is not refreshed here,
     * since startUpdate() already shows the stepReady panel.
     */
    public void onEventMainThread(FirmwareChangeLoadEvent event) {
        step = stepReady;
        Logger2.log(logTag, "firmware change load event");
        retryCount = 0;
        BleController.getInstance().sendSetDate();
    }

    /**
     * Queues MSG_CONNECT 6000 ms later, which reconnects to deviceAddress if the link has dropped.
     * A later CONNECTED event in stepReady then queues MSG_EXIT_DONE to request the firmware
     * length.
     */
    public void onEventMainThread(ReadyFlag event) {
        step = stepReady;
        updateViewsForStep();
        Logger2.log(logTag, "reboot event  is success ===== " + event.ready);
        handler.sendEmptyMessageDelayed(MSG_CONNECT, 6000);
    }

    /**
     * Ignored until the controller's init step reaches _100_FINISH; after that it starts the
     * transfer at packet 0 with the progress reset to 0.
     */
    public void onEventMainThread(FirmwareLengthEvent event) {
        if(BleController.getInstance().getInitStep() != BleController.Init_Step._100_FINISH){
            return;
        }

        step = stepVerify;
        updateViewsForStep();
        Logger2.log(logTag, "firm ware length event");

        updateProgress(0);
        BleController.getInstance().sendFirmwarePacket(0);
    }

    public void onEventMainThread(IntWrapper event) {
        Logger2.log(logTag, "firmware file pktIndex === " + event.value);
        // Past the last index it clears the special commands and cancels any queued MSG_UPDATE so
        // no packet follows, then shows 100% and the finalizing panel.
        if (event.value > BleController.getInstance().getMaxPacketIndex()) {
            BleController.getInstance().removeSpecialCmds();
            step = stepFinish;
            handler.removeMessages(MSG_UPDATE);
            updateProgress(100);
            updateViewsForStep();
        } else {
            step = stepVerify;
            packetIndex = event.value;
            // Only even values queue MSG_UPDATE, which sends the packet at that same index; odd
            // values only move the progress bar.
            if( packetIndex % 2 == 0) { // 只在偶数包序号时继续下发
                handler.sendEmptyMessage(MSG_UPDATE);
            }
            // Float math avoids integer division: a value of 30 with a max index of 120 gives 30 /
            // 120 * 100 = 25 percent.
            updateProgress((int) (event.value * 1.0f / BleController.getInstance().getMaxPacketIndex() * 100.0f));
        }
    }

    /**
     * true moves to stepFinalize, where a later CONNECTED event shows success; false shows the
     * failed panel directly.
     */
    public void onEventMainThread(FlagHolder event) {
        if (event.flag) {
            firmwareLoaded = true;
            step = stepFinalize;
            updateViewsForStep();
            Logger2.log(logTag, "firmware loading success");
        } else {
            step = stepFailed;
            updateViewsForStep();
            Logger2.log(logTag, "firmware loading faillll");
        }
    }

    public void onEventMainThread(BthPacket event) {
        if (event == null) {
            return;
        }
        // The first four first-byte values fail the update in any step, while 0x22 fails it only
        // while packets are being sent in stepVerify.
        if (event.first == 0x23
                || event.first == 0x46
                || event.first == 0x21
                || event.first == 0x24
                || (event.first == 0x22
                && step == stepVerify)) {
            setFailedState();
        }
    }

    public void onEventMainThread(IndexFlag event) {

    }

    /**
     * Shared by packet errors, out-of-step connections and exhausted retries; removing the
     * controller's special commands stops further queued commands from going out.
     */
    private void setFailedState() {//升级发生错误
        step = stepFailed;
        BleController.getInstance().removeSpecialCmds();
        updateViewsForStep();
    }

    /**
     * A null event closes the screen at once.
     */
    public void onEventMainThread(ConnectionInfo event) {//连接状态反馈
        if (event == null) {
            finish();
            return;
        }
        Logger2.log(logTag, step + " === mStep,,, onEventMainThread() state ==== " + event.state );
        // CONNECTED after finalizing shows success and closes after 2000 ms, and in stepReady it
        // starts the transfer 200 ms later; in any other step it fails the update.
        if (event.state == ConnState.CONNECTED) {
            if (step == stepFinalize || step == stepSuccess) {
                step = stepSuccess;
                updateViewsForStep();
                handler.sendEmptyMessageDelayed(MSG_EXIT, 2000);
            } else if(step == stepReady){
                handler.sendEmptyMessageDelayed(MSG_EXIT_DONE, 200);
            }else {
                setFailedState();
            }
        } else if (event.state == ConnState.DISCONNECTED || event.state == ConnState.ERROR) {
            Logger2.log(logTag, maxRetry + " === max cnt,,, mRetryConn ==== " + retryCount);
            // The postfix increment compares the old count. With maxRetry 4, drops at counts 0 to
            // 3 each queue a reconnect 5000 ms later, and the fifth drop fails the update.
            if (retryCount++ < maxRetry) {
                handler.sendEmptyMessageDelayed(MSG_CONNECT, 5000);
            } else {
                setFailedState();
            }
        }


    }

    /**
     * Sensor mode 1 skips sendMagicKey and starts the transfer after 200 ms. Other modes load
     * first and wait for FirmwareChangeLoadEvent. The calibrating flag set here is cleared in
     * onDestroy.
     */
    private void startUpdate() {
        retryCount = 0;
        step = stepReady;
        updateViewsForStep();
        SensorState.calibrating = true;
        if (SensorState.sensorMode == 1) {
            maxRetry = 4;
            handler.sendEmptyMessageDelayed(MSG_EXIT_DONE, 200);
        } else {
            maxRetry = 5;
            BleController.getInstance().sendMagicKey();
        }

    }

    /**
     * These must stay constant-initialised finals, because handleMessage uses them as case labels.
     */
    private final int MSG_CONNECT = 1;
    private final int MSG_EXIT = 3;
    private final int MSG_EXIT_DONE = 2;
    private final int MSG_UPDATE = 4;
    /**
     * Runs the delayed steps. MSG_CONNECT reconnects only when not already connected to
     * deviceAddress, and MSG_EXIT_DONE moves to stepSend and requests the firmware length, whose
     * event starts the packets. MSG_EXIT closes the screen and posts FirmwareUpdateEvent, and
     * MSG_UPDATE sends packetIndex.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CONNECT:
                    if (!BleController.getInstance().isConnectedTo(deviceAddress)) {
                        BleController.getInstance().connectSensor(deviceAddress);
                    }
                    break;
                case MSG_EXIT_DONE:
                    step = stepSend;
                    BleController.getInstance().sendFirmwareLength();
                    break;
                case MSG_EXIT:
                    finish();
                    EventBus.getDefault().post(new FirmwareUpdateEvent());
                    break;
                case MSG_UPDATE://下发数据
                    Logger2.log(logTag, "MSG_UPDATE firmwareupdate mIndex == " + packetIndex + "  ,,,, time ========= " + System.currentTimeMillis());
                    BleController.getInstance().sendFirmwarePacket(packetIndex);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Both this button and start_force_update lead into startUpdate(), one from the
        // before-start panel and one from the force-update panel.
        if (v.getId() == R.id.start) {
            startUpdate();
        } else if (v.getId() == R.id.cancel) {
            finish();
        } else if (v.getId() == R.id.try_again) {
            // Retry reopens ReUpdateFirmwareActivity while still connected, otherwise it returns
            // to MySensorActivity. CLEAR_TOP removes activities above an existing instance, and
            // this screen finishes either way.
            if (BleController.getInstance().isConnected()) {
                Intent intent = new Intent(this, ReUpdateFirmwareActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
            } else {
                Intent intent = new Intent(this, MySensorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        } else if(v.getId() == R.id.start_force_update){
            startUpdate();
        } else if(v.getId() == R.id.tv_fail_url){
            UnitFormatter.openUrl(this, getString(R.string.s_baseball_firmware_url));
        }
    }

    /**
     * Consumes every key, not only back, so no key reaches the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        return true;
    }

    /**
     * isHeld() is checked because the ten-minute timeout may already have released the lock, and
     * releasing an unheld lock throws. Nulling the field makes a second call do nothing.
     */
    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
    }

    @Override
    public void onStop() {
        // Releasing here rather than in onPause keeps the lock for the whole time the screen is
        // visible.
        releaseWakeLock();
        super.onStop();
        finish();
    }

}
