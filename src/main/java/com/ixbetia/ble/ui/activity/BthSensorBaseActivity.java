/*
 * Keeps a sensor connection icon and a set of connection popups in step with the shared Bluetooth
 * manager for every screen that extends it. Subclasses supply their sensor mode through
 * getSensorMode() and hand over the icon view through setStateImageView(). The icon is then
 * redrawn from ConnectionInfo, IndexFlag and reconnect events, which arrive on the main thread
 * through the event bus; the bus is registered only between onResume and onPause. When the link is
 * ready and active, showCalibrationOrModePopup() may start offline sync or a firmware update, or
 * show a calibration prompt or a mode-mismatch prompt. A broadcast receiver lives from onCreate to
 * onDestroy; it drops the link when the screen turns off and forwards Bluetooth on/off changes
 * while recording.
 */
package com.ixbetia.ble.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.ixbetia.BthManager;
import com.ixbetia.ble.BleController;
import com.ixbetia.ble.ConnState;
import com.ixbetia.ble.R;

import unnamed.BluetoothStateEvent;
import unnamed.BthPacket;
import unnamed.BthUtils;
import unnamed.ByteHolder;
import unnamed.ByteWrapper;
import unnamed.CommonDialog;
import unnamed.ConnHistoryManager;
import unnamed.ConnectionInfo;
import unnamed.DeviceSyncLauncher;
import unnamed.EventBus;
import unnamed.IndexFlag;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.PairUtils;
import unnamed.SensorFlags;
import unnamed.SensorIconHelper;
import unnamed.SensorState;
import unnamed.SportConstants;
import unnamed.ToastUtils;
import unnamed.UnitFormatter;

/**
 * Base activity that handles sensor connections.
 */
public abstract class BthSensorBaseActivity extends BthBaseActivity {

    private String tag = BthSensorBaseActivity.class.getSimpleName();
    private LoadingDialog waitingDialog;
    private CommonDialog calibrationDialog;
    private CommonDialog modeDialog;
    private ImageView stateImage;
    /**
     * Message code the refresh handler reacts to; onEventMainThread(ByteHolder) sends it with a
     * 4000 ms delay, so the waiting dialog closes when the delayed reconnect is due.
     */
    private int refreshMessage = 1;
    /**
     * Starts at modePractice and is overwritten from getSensorMode() in onCreate and again before
     * each popup check.
     */
    private int sensorMode = SensorFlags.modePractice;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so dismissing the dialog here happens on the UI thread.
     */
    private Handler refreshHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==refreshMessage) {
                dismissWaitingDialog();
            }
        };
    };

    /**
     * When false, taps on the state icon do nothing, because openDeviceScreen() returns at once.
     */
    protected boolean clickEnabled = true;
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored, so getAction() is never called on null.
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            // The shared autoConnect flag is raised before the link is dropped; subclasses then
            // react through onScreenOff().
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                SensorState.autoConnect = true;
                BthManager.getInstance().disconnect();
                onScreenOff();
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // The on/off state is read from the system setting, not from the broadcast extras;
                // any value other than 1 counts as disabled, including the default 0 when the
                // setting is absent.
                int blueToothState = Settings.System.getInt(context.getContentResolver(),
                        Settings.Global.BLUETOOTH_ON, 0);
                boolean enableState = blueToothState == 1;
                Logger2.d(tag, SensorState.recording + " ==== notify ,,,, bluetooth enabled === " + enableState);

                // The change is forwarded only while recording; if this activity is registered,
                // its own onEventMainThread(BluetoothStateEvent) receives the event and
                // disconnects on a disabled report.
                if (SensorState.recording) {
                    EventBus.getDefault().post(new BluetoothStateEvent(enableState));
                }
            }
        }
    };


    /**
     * Mode this screen works in; a value equal to SensorFlags.modeRound suppresses every popup in
     * showCalibrationOrModePopup().
     */
    protected abstract int getSensorMode();
    protected void onScreenOff(){}
    protected void onStateIconChanged(int resId){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, so it stays active while
        // the activity is stopped as well.
        registerScreenReceiver();
        sensorMode = getSensorMode();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because registration is undone in onPause, the onEventMainThread handlers below run only
        // while the activity is in the foreground. The state check then picks a path: a ready link
        // runs the calibration check and shows the connected icon; connecting, or the inherited
        // restoringConnection flag, shows the connecting icon; anything else closes leftover
        // dialogs and shows the disconnected icon.
        EventBus.getDefault().register(this);
        if (BthManager.getInstance().isConnectedReady()) {
            checkCalibrationNeeded();
            setConnStateIcon(ConnState.CONNECTED);
        } else if (BthManager.getInstance().getConnState() == ConnState.CONNECTING || restoringConnection) {
            setConnStateIcon(ConnState.CONNECTING);
        } else {
            handleDisconnected();
            setConnStateIcon(ConnState.DISCONNECTED);
        }
    }

    public void setSensorMode(int sensorMode) {
        this.sensorMode = sensorMode;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dialogs are closed whenever the activity is no longer visible, so none is left showing
        // when the user comes back.
        dismissDialogs();
    }

    private void dismissDialogs(){
        dismissWaitingDialog();
        dismissModeDialog();
        dismissCalibrationDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenReceiver);
    }

    /**
     * Thin gate: it does nothing unless the manager reports ready, and the popup method also
     * requires isActive().
     */
    public void checkCalibrationNeeded() {
        if (BthManager.getInstance().isReady()) {
            showCalibrationOrModePopup();
        }
    }

    /**
     * Order matters here. Offline data sync and firmware update come first, and each ends the
     * check when its launcher returns true; only after that is the calibration date examined. If
     * the connected device does not use the current message type, the mode-mismatch dialog is
     * shown instead.
     */
    public void showCalibrationOrModePopup() {
        if (BthManager.getInstance().isReady() && BthManager.getInstance().isActive()) {
            // The mode is re-read on each check, so a value set through setSensorMode() is
            // replaced here.
            sensorMode = getSensorMode();
            if (sensorMode == SensorFlags.modeRound) {
                return;
            }
            if (PairUtils.isCurrentDeviceMessage()) {
                if (DeviceSyncLauncher.syncOfflineDataIfAny(this, sensorMode))return;
                if (DeviceSyncLauncher.startFirmwareUpdate(this))return;

                // check calibration date
                if (ConnHistoryManager.getInstance().isCalibrationExpired(BthManager.getInstance()
                        .getConnectedAddress())) {
                    // The calibration dialog is built once and reused; later expired checks only
                    // show it again.
                    if (calibrationDialog == null) {
                        calibrationDialog = new CommonDialog(this);

                        calibrationDialog.setTitle(R.string.str_common_calibration);
                        calibrationDialog.setContentTextRes(R.string.str_require_calibration);
                        calibrationDialog.setTopButtonTextRes(R.string.str_common_calibrate);
                        calibrationDialog.setBottomButtonTextRes(R.string.str_common_not_now);

                        calibrationDialog.setTopButtonListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent calibrateIntent = new Intent(BthSensorBaseActivity.this,
                                        CalibrationActivity.class);
                                startActivity(calibrateIntent);
                                dismissCalibrationDialog();
                            }
                        });
                        calibrationDialog.setBottomButtonListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dismissCalibrationDialog();
                            }
                        });
                    }

                    calibrationDialog.show();
                    // The current time is stored for this address as soon as the prompt appears,
                    // whichever button the user then picks.
                    ConnHistoryManager.getInstance().updateTime(BthManager.getInstance()
                            .getConnectedAddress(), System.currentTimeMillis());
                }
            } else {
                // Only the non-cancelable flag and the title are set once; the text and listeners
                // are set again on every show, from the current address and sport name.
                if (modeDialog == null) {
                    modeDialog = new CommonDialog(this);
                    modeDialog.setCancelable(false);
                    modeDialog.setTitle(R.string.str_popup_unmatchedsensormode_title);
                }

                String deviceAddress = BthUtils.getDeviceAddress();
                String sportName = BthUtils.getSportName();
                // Null values become empty strings, so toUpperCase() and the string formatting get
                // a non-null value.
                if (deviceAddress == null) {
                    deviceAddress = "";
                }
                if (sportName == null) {
                    sportName = "";
                }

                modeDialog.setContentText(
                        getString(R.string.str_var_popup_unmatchedsensormode_content,
                                deviceAddress.toUpperCase(),
                                getString(R.string.str_common_swing),
                                sportName.toUpperCase()));

                modeDialog.setTopButtonText(getString(R.string.str_var_popup_button_changemode,
                        deviceAddress));
                modeDialog.setBottomButtonText(getString(R.string.str_var_popup_button_switchapp, sportName));

                modeDialog.setTopButtonListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The waiting dialog is created lazily and reused. It is closed by the
                        // delayed refresh message, by a ByteWrapper value of 0, by matching
                        // BthPacket replies, or when the activity stops.
                        modeDialog.dismiss();
                        if (waitingDialog == null) {
                            waitingDialog = new LoadingDialog(BthSensorBaseActivity.this);
                            waitingDialog.setMessageRes(R.string.str_common_waiting);
                        }
                        waitingDialog.show();
                        // With offline data waiting a session is started on the current link; otherwise
                        // a connection is made with the secondary message type for the sport.
                        if (BthManager.getInstance().getOfflineDataCount() > 0) {
                            BthManager.getInstance().startSession();
                        } else {
                            BthManager.getInstance().sendCommand(
                                    PairUtils.getSecondaryMessageType(BthManager.getInstance().getSportType()));
                        }
                    }
                });
                modeDialog.setBottomButtonListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tries to launch the sport app by its package name. If the name is null
                        // or the package has no launch intent, the missing-app notice is shown
                        // with that name. The activity finishes in both cases.
                        boolean sportFound = false;
                        boolean intentExist = false;
                        String sportName = BthUtils.getSportPackageName();
                        sportFound = sportName != null;

                        if (sportFound) {
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(
                                    sportName);
                            if (launchIntent != null) {
                                intentExist = true;
                                startActivity(launchIntent);
                                finish();
                            }
                        }
                        if (!intentExist) {
                            UnitFormatter.showMissingApp(BthSensorBaseActivity.this, sportName);
                            finish();
                        }
                    }
                });
                modeDialog.show();
            }
        }
    }

    private void dismissCalibrationDialog() {
        if (calibrationDialog != null) {
            calibrationDialog.dismiss();
        }
    }

    private void dismissWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    private void dismissModeDialog() {
        if (modeDialog != null) {
            modeDialog.dismiss();
        }
    }

    public void handleDisconnected() {
        dismissDialogs();
    }


    /**
     * Reconnect request: the link is dropped and the connecting icon shown. After 4000 ms the
     * waiting dialog closes and BleController reconnects to the last connected address; both
     * delays use the same value.
     */
    public void onEventMainThread(ByteHolder ts) {
        if (ts==null) return;
        BthManager.getInstance().disconnect();
        setConnStateIcon(ConnState.CONNECTING);

        String address = BthUtils.getLastConnectedAddress();
        refreshHandler.sendEmptyMessageDelayed(refreshMessage,4000);
        BleController.getInstance().connectSensorDelayed(address, 4000);
    }

    /**
     * Does nothing until setStateImageView() supplies a view. The animation of the old drawable is
     * stopped before it is replaced, and a new AnimationDrawable is started, so only the drawable
     * on screen animates. Subclasses get the chosen resource through onStateIconChanged().
     */
    public void setConnStateIcon(ConnState connState) {
        if (stateImage==null) return;
        int resId = SensorIconHelper.getInstance().getSensorIcon(connState);
        Drawable drawable = getResources().getDrawable(resId);
        Drawable oldDrawable = stateImage.getDrawable();
        if (oldDrawable!=null && oldDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable)oldDrawable).stop();
        }
        stateImage.setImageDrawable(drawable);
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
        onStateIconChanged(resId);
    }

    public void onEventMainThread(BluetoothStateEvent ts) {
        // Only an event that reports Bluetooth disabled drops the link; null or enabled events do
        // nothing.
        if (ts!=null && !ts.enabled) {
            BthManager.getInstance().disconnect();
        }
    }

    public void onEventMainThread(IndexFlag ts) {
        // An IndexFlag event is treated as proof of a live link and shows the connected icon.
        setConnStateIcon(ConnState.CONNECTED);
    }

    public void onEventMainThread(ByteWrapper ts){
        if (ts==null) return;
        // Value 2 resends the secondary message type when the device does not use the current
        // message type; value 1 is ignored; value 0 closes the waiting dialog and drops the link.
        // Any other value does nothing.
        if (ts.value==2) {
            if (!PairUtils.isCurrentDeviceMessage()) {
                BthManager.getInstance().sendCommand(
                        PairUtils.getSecondaryMessageType(BthManager.getInstance().getSportType()));
            }
        } else if (ts.value==1) {

        } else if (ts.value==0) {
            dismissWaitingDialog();
            BthManager.getInstance().disconnect();
        }
    }

    public void onEventMainThread(ConnectionInfo ci) {
        if (ci==null) return;
        setConnStateIcon(ci.state);
        // ERROR is handled the same as DISCONNECTED; CONNECTING only changes the icon, and
        // CONNECTED runs the calibration check.
        if (ci.state == ConnState.DISCONNECTED || ci.state == ConnState.ERROR) {
            handleDisconnected();
        } else if (ci.state == ConnState.CONNECTING) {

        } else if (ci.state ==ConnState.CONNECTED){
            checkCalibrationNeeded();
        }
    }

    public void onEventMainThread(BthPacket ts) {
        // The three checks are independent. The pair (2, 81) sends the secondary message type
        // before closing the dialog and disconnecting. The pair (2, 54) also clears
        // SensorState.inSync. Any packet on a classic link closes the dialog and disconnects as
        // well, so one packet can run more than one branch.
        if (ts.first == 2 && ts.second == 81) {
            BthManager.getInstance().sendCommand(
                    PairUtils.getSecondaryMessageType(BthManager.getInstance().getSportType()));
            dismissWaitingDialog();
            BthManager.getInstance().disconnect();
        }
        if (ts.first == 2 && ts.second == 54){
            SensorState.inSync=false;
            dismissWaitingDialog();
            BthManager.getInstance().disconnect();
        }
        if (ts.bthType== BthManager.BthType.CLASSIC){
            dismissWaitingDialog();
            BthManager.getInstance().disconnect();
        }
    }

    /**
     * Passing null leaves no view, so setConnStateIcon() stops drawing; otherwise a tap on the
     * icon opens the device screen.
     */
    public void setStateImageView(ImageView iv) {
        stateImage = iv;
        if (stateImage==null) return;
        stateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeviceScreen();
            }
        });
    }


    /**
     * The destination depends on the link state. Connecting opens sensor management. Connected,
     * with the global SensorState.sensorMode equal to 1, opens the firmware re-update screen.
     * Every other case, disconnected included, opens the sensor page. This branch reads
     * SensorState.sensorMode, not this class's sensorMode field.
     */
    protected void openDeviceScreen() {
        if (!clickEnabled) return;
        if (BthManager.getInstance().getConnState() == ConnState.CONNECTING) {
            startActivity(new Intent(this, SensorManageActivity.class));
        } else if (BthManager.getInstance().getConnState() == ConnState.CONNECTED && SensorState.sensorMode == 1) {
            Intent intent = new Intent(this, ReUpdateFirmwareActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
        } else {
            Intent intent = new Intent(this, MySensorActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
        }
    }

    private void registerScreenReceiver() {

        IntentFilter filter = new IntentFilter();

        // Only the screen-off and Bluetooth-adapter state actions reach screenReceiver.
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the offline data request with its synced result and non-null data is handled. A
        // missing count defaults to 0, which gives the "no new swing" toast.
        if (requestCode==SportConstants.REQUEST_OFFLINE_DATA && resultCode==SportConstants.RESULT_OFFLINE_DATA_SYNCED && data!=null) {
            int syncCount = data.getIntExtra(OfflineDataActivity.validSwingCountKey,0);
            // A positive count, for example 5, goes into the completion text as "5"; whether that
            // toast appears is left to shouldShowSyncSuccess().
            if (syncCount > 0) {
                // Sync success
                if (shouldShowSyncSuccess(syncCount)) {
                    ToastUtils.showAnimatedToast(
                            this,
                            R.drawable.common_succeedmark,
                            getString(R.string.s_data_sync_complete, String.valueOf(syncCount)));
                }
            } else {
                ToastUtils.showAnimatedToast(
                        this,
                        R.drawable.common_succeedmark,
                        R.string.s_no_new_swing_available);
            }
        }
    }

    /**
     * Hook that subclasses can override to suppress the sync-complete toast; by default the toast
     * is always shown.
     */
    protected boolean shouldShowSyncSuccess(int syncCount) {
        return true;
    }
}
