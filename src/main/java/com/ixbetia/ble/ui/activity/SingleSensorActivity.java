/*
 * Shows one Bluetooth sensor, named by the address and name in the launch intent, and lets the
 * user connect to it, disconnect it or forget it. Taps start work through BthManager under a
 * reused loading dialog, and a Handler runs the delayed steps and timeouts keyed by the MSG_
 * codes. Connection events from the EventBus, received between onStart and onStop, refresh the
 * button label, close the screen or show an error toast. A CONNECTED event stops scanning and
 * finishes with result 1 about 200 ms later. Bluetooth being off, whether found in onResume or
 * reported by event, closes the screen.
 */
package com.ixbetia.ble.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.BthManager;
import com.ixbetia.ble.BleController;
import com.ixbetia.ble.ConnState;
import com.ixbetia.ble.R;

import unnamed.BleScanManager;
import unnamed.BluetoothStateEvent;
import unnamed.CommonDialog;
import unnamed.ConnHistoryManager;
import unnamed.ConnectionInfo;
import unnamed.DialogCallback;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.EventBus;

public class SingleSensorActivity extends BthBaseActivity implements View.OnClickListener {

    private String tag = SingleSensorActivity.class.getSimpleName();

    /**
     * Message codes read by handleMessage: MSG_CONNECT calls disconnect, MSG_RECONNECT connects to
     * sensorAddress, and the two timeouts end an operation with the error toast.
     */
    private final int MSG_REFRESH_STATUS = 1;
    private final int MSG_CONNECT = 2;
    private final int MSG_CONNECT_TIMEOUT = 3;
    private final int MSG_RETRY_TIMEOUT = 4;
    private final int MSG_FINISH_CONNECTED = 5;
    private final int MSG_RECONNECT = 6;

    private LoadingDialog connectDialog;
    ImageView backButton;
    TextView titleView;

    TextView operationButton;

    /**
     * Read from the intent; when true, the connect/disconnect button is dimmed and disabled,
     * leaving only forget and back.
     */
    boolean notScan;
    String sensorAddress;
    String sensorName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_sensor);
        ButterKnife.bind(this);

        Intent ints = getIntent();
        if (ints != null) {
            sensorName = ints.getStringExtra("key_sensor_name");
            sensorAddress = ints.getStringExtra("key_sensor_address");
            notScan = ints.getBooleanExtra("KEY_SENSOR_NOT_SCAN", false);
        }

        initViews();
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_top_bar_left);
        titleView = findViewById(R.id.tv_top_bar_title);
        operationButton = findViewById(R.id.tv_operation);

        operationButton.setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        backButton.setOnClickListener(this);

        backButton.setImageResource(R.drawable.common_topnav_back);
        titleView.setAllCaps(false);

        String name = !TextUtils.isEmpty(sensorName) ? sensorName : "";
        titleView.setText(name);

        // With notScan set, onClick can still reach forgetSensor and closeActivity, but a disabled
        // operationButton takes no clicks.
        if (notScan) {
            // the dimen resource holds the alpha value as text
            String alphaStr = getResources().getString(R.dimen.common_alpha_40_percent);
            operationButton.setAlpha(Float.valueOf(alphaStr));
            operationButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_operation) {

            toggleConnection();

        } else if (id == R.id.tv_forget) {

            forgetSensor();

        } else if (id == R.id.iv_top_bar_left) {
            closeActivity();
        }
    }

    public void closeActivity() {
        finish();
    }

    /**
     * Three paths share one lazily built LoadingDialog. If this sensor is connected, it
     * disconnects. If another device is connected, the user must confirm before that device is
     * dropped and this one connected. If nothing is connected, it connects directly.
     */
    public void toggleConnection() {
        if (connectDialog == null) {
            connectDialog = new LoadingDialog(SingleSensorActivity.this);
        }

        if (BthManager.getInstance().isConnectedTo(sensorAddress)) {
            Logger2.d(tag, "disssssss connect");
            connectDialog.setMessage(getString(R.string.str_common_disconnecting));
            connectDialog.show();

            // The disconnect runs 1000 ms later through MSG_CONNECT. If no DISCONNECTED event
            // dismisses the dialog within 20000 ms, MSG_CONNECT_TIMEOUT shows the error toast.
            handler.sendEmptyMessageDelayed(MSG_CONNECT, 1000);
            handler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, 1000 * 20);

            // History is written when the disconnect is requested, before its outcome is known.
            ConnHistoryManager.getInstance().saveHistory(sensorAddress, BleScanManager.getInstance().getDeviceName(sensorAddress), 0);
        } else {

            connectDialog.setMessage(getString(R.string.str_common_connecting));

            if (BthManager.getInstance().isConnectedReady()) {
                Logger2.d(tag, "connectttttt");
                CommonDialog dialog = new CommonDialog(this);
                dialog.setTitle(R.string.str_common_connect);
                dialog.setDefaultButtonStyle();
                dialog.setContentText(getString(R.string.str_var_sensor_connect_dialog_tip, BthManager.getInstance().getDeviceName()));
                dialog.setTopButtonTextRes(R.string.str_common_connect);
                dialog.setTopButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        connectDialog.show();

                        // MSG_CONNECT disconnects the current device at once and MSG_RECONNECT
                        // connects this sensor 1500 ms later. While the reconnect is still queued,
                        // the DISCONNECTED event from the first step does not close the screen.
                        handler.sendEmptyMessageDelayed(MSG_RECONNECT, 1500);
                        handler.sendEmptyMessage(MSG_CONNECT);
                        handler.sendEmptyMessageDelayed(MSG_RETRY_TIMEOUT, 1000 * 40);
                    }
                });
                dialog.setBottomButtonTextRes(R.string.str_common_not_now);
                dialog.setBottomButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                connectDialog.show();
                BthManager.getInstance().connect(sensorAddress);
                // If nothing dismisses the dialog within 40000 ms, MSG_RETRY_TIMEOUT disconnects
                // and shows the error toast.
                handler.sendEmptyMessageDelayed(MSG_RETRY_TIMEOUT, 1000 * 40);
            }
        }
    }

    /**
     * Asks for confirmation. On confirm, it disconnects only if this sensor is the connected one,
     * removes its history and closes the screen, and no result is set.
     */
    public void forgetSensor() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(R.string.str_common_forget_sensor);

        dialog.setAltButtonStyle();

        if (BthManager.getInstance().isConnectedTo(sensorAddress)) {
            dialog.setContentText(getString(R.string.str_var_common_forget_des, sensorName));
        } else {
            dialog.setContentText(getString(R.string.str_var_common_forget_des, sensorName));
        }

        dialog.setTopButtonTextRes(R.string.str_common_forget);

        dialog.setTopButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BthManager.getInstance().isConnectedTo(sensorAddress)) {
                    // 如果是已经连接的先断开

                    BthManager.getInstance().disconnect();
                }
                ConnHistoryManager.getInstance().removeHistory(sensorAddress);
                dialog.dismiss();
                finish();
            }
        });

        dialog.setBottomButtonTextRes(R.string.s_cancel);
        dialog.setBottomButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * CONNECTED returns before the status refresh, since the screen is about to finish. For every
     * other state one refresh is queued. DISCONNECTED closes the screen unless a reconnect is
     * pending, ERROR shows the error toast, and CONNECTING only refreshes.
     */
    public void onEventMainThread(final ConnectionInfo event) {
        if (event == null) {
            return;
        }
        Logger2.d(tag, "event . status ====== " + event.state);
        if (event.state == ConnState.CONNECTED) {
            BleScanManager.getInstance().stopScan();
            handler.sendEmptyMessageDelayed(MSG_FINISH_CONNECTED, 200);
            return;
        }
        // Removing before sending keeps at most one refresh pending when events arrive in a burst.
        handler.removeMessages(MSG_REFRESH_STATUS);
        handler.sendEmptyMessage(MSG_REFRESH_STATUS);
        if (event.state == ConnState.DISCONNECTED) {
            // Example: after confirming a switch from another device, that device's DISCONNECTED
            // arrives within the 1500 ms, finds MSG_RECONNECT queued and leaves the dialog and
            // screen up.
            if (!handler.hasMessages(MSG_RECONNECT)) {
                dismissConnectDialog();
                finish();
            }
        } else if (event.state == ConnState.ERROR) {
            dismissConnectDialog();
            showOperateErrorDialog();
        } else if (event.state == ConnState.CONNECTING) {
        }
    }

    private void showOperateErrorDialog() {
        // Confirming the toast finishes the activity, and cancelling leaves the screen open.
        ToastUtils.showAnimatedToast(ToastUtils.defaultDuration, SingleSensorActivity.this, R.string.str_sensor_operate_error)
                .setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public boolean isConnectDialogShowing() {
        return connectDialog != null && connectDialog.isShowing();
    }

    /**
     * The timeouts are removed only while the dialog is showing, so a dialog closed some other way
     * leaves any pending timeout queued.
     */
    public void dismissConnectDialog() {
        if (connectDialog != null && connectDialog.isShowing()) {
            connectDialog.dismiss();
            handler.removeMessages(MSG_CONNECT_TIMEOUT);
            handler.removeMessages(MSG_RETRY_TIMEOUT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

    }

    /**
     * Returns early while the loading dialog is up, so the label does not change until the
     * operation ends.
     */
    public void updateOperationButton() {
        if (isConnectDialogShowing()) {
            return;
        }
        if (BthManager.getInstance().isConnectedTo(sensorAddress)) {
            operationButton.setText(getString(R.string.str_sensor_disconnect));
        } else {
            operationButton.setText(ResourceUtils.getStringResource(R.string.str_common_connect));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!BleController.getInstance().isBluetoothEnabled()) {
            this.finish();
            return;
        }

        // On return to the screen, a connection that became ready meanwhile closes the dialog,
        // which also cancels the pending timeouts.
        if (isConnectDialogShowing() && BthManager.getInstance().isConnectedReady()) {
            dismissConnectDialog();
        }
        updateOperationButton();

    }

    /**
     * Created with the no-argument constructor, so it is tied to the Looper of the thread that
     * builds the activity, and every message below runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_STATUS:
                    updateOperationButton();
                    break;
                case MSG_CONNECT:
                    BthManager.getInstance().disconnect();
                    break;
                case MSG_RECONNECT:
                    BthManager.getInstance().connect(sensorAddress);
                    break;
                case MSG_CONNECT_TIMEOUT:
                    dismissConnectDialog();
                    showOperateErrorDialog();
                    break;
                case MSG_FINISH_CONNECTED:
                    dismissConnectDialog();
                    // Result code 1 tells the caller that the sensor ended up connected.
                    setResult(1);
                    finish();
                    break;
                case MSG_RETRY_TIMEOUT:
                    dismissConnectDialog();
                    // The attempt is abandoned by disconnecting before the error toast appears.
                    BthManager.getInstance().disconnect();
                    showOperateErrorDialog();
                    break;
            }
        }
    };

    /**
     * Closes the screen whenever Bluetooth reports that it is off.
     */
    public void onEventMainThread(BluetoothStateEvent event) {
        if (event == null) {
            return;
        }
        if (!event.enabled) {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        BleScanManager.getInstance().pauseScan();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Events stop arriving after unregister, so the dialog and its timeouts are cleared here
        // rather than left waiting for an event.
        dismissConnectDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissConnectDialog();

        connectDialog = null;
        // Clears every queued step, including a pending reconnect or timeout, before the handler
        // reference is dropped.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
