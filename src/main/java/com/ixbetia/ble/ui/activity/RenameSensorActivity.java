/*
 * Lets the user rename the connected sensor. The field starts with a saved draft or the device
 * version, DeviceSyncLauncher.isValidName checks each edit, and a rejected edit is rolled back
 * with a toast. Save sends the name as UTF-8 bytes through sendData behind a loading dialog. A
 * SensorRenameEvent stores the name for the connected address and closes the screen, a BthPacket
 * shows an error, and any connection event closes the screen. Bluetooth being off at resume, or
 * switched off later, also closes it.
 */
package com.ixbetia.ble.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbetia.BthManager;
import com.ixbetia.ble.BleController;
import com.ixbetia.ble.ConnState;
import com.ixbetia.ble.R;

import java.io.UnsupportedEncodingException;

import unnamed.BleScanManager;
import unnamed.BluetoothStateEvent;
import unnamed.BthPacket;
import unnamed.ConnectionInfo;
import unnamed.DeviceSyncLauncher;
import unnamed.LoadingDialog;
import unnamed.SensorRenameEvent;
import unnamed.ToastUtils;
import unnamed.EventBus;

public class RenameSensorActivity extends BthBaseActivity implements View.OnClickListener{

    EditText nameEdit;

    TextView remainText;

    TextView saveButton;

    private LoadingDialog savingDialog;

    /**
     * Bundle key for the draft name kept across recreation.
     */
    private final String sensorNameKey = "key_sensor_name";

    /**
     * Draft restored in onCreate; when non-empty it replaces the device name in onResume.
     */
    private String savedName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rename_sensor);

        nameEdit = (EditText) findViewById(R.id.et_sensor_name);
        remainText = (TextView) findViewById(R.id.tv_remain);
        saveButton = (TextView) findViewById(R.id.btn_save);

        saveButton.setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        // Null on a first launch, so savedName stays null and the device name is used.
        if (savedInstanceState != null) {
            savedName = savedInstanceState.getString(sensorNameKey);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.btn_close) {
            closeActivity();
        } else if (viewId == R.id.btn_save) {
            saveName();
        }
    }

    /**
     * Close rename sensor screen
     */
    public void closeActivity() {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!BleController.getInstance().isBluetoothEnabled()) {
            finish();
            return;
        }

        if (TextUtils.isEmpty(savedName)) {
            String deviceName = BthManager.getInstance().getDeviceVersion();
            // An invalid current name is not shown; the field starts empty with save disabled.
            if (DeviceSyncLauncher.isValidName(deviceName)) {
                nameEdit.setText(deviceName);
            } else {
                saveButton.setEnabled(false);
                nameEdit.setText("");
            }
        } else {
            nameEdit.setText(savedName);
        }
        // Puts the cursor at the end of whatever text was set.
        nameEdit.setSelection(nameEdit.getText().toString().length());

        updateRemainCount();

        nameEdit.addTextChangedListener(new TextWatcher() {
            // Text and cursor from before the latest edit, kept so that an invalid edit can be
            // undone.
            String previousText = "";
            int previousCursor = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
                previousCursor = start;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text disables save and warns, but is not rolled back.
                if (s.toString().equals("")) {
                    saveButton.setEnabled(false);
                    ToastUtils.showAnimatedToast(
                            RenameSensorActivity.this,
                            R.drawable.toast_warning,
                            getString(R.string.str_var_can_not_be_empty, ""));
                } else {
                    if(DeviceSyncLauncher.isValidName(s.toString())){
                        saveButton.setEnabled(true);

                    } else {
                        // Copied first because setText below re-enters this watcher, and its
                        // beforeTextChanged overwrites previousText and previousCursor; the
                        // re-entered pass then checks the restored, earlier text.
                        int beginPosition = previousCursor;
                        nameEdit.setText(previousText);
                        nameEdit.setSelection(beginPosition);
                        ToastUtils.showAnimatedToast(RenameSensorActivity.this, R.string.str_common_rename_toast);
                        updateRemainCount();
                        // Derived again from the restored text, because the re-entered pass may
                        // already have changed it.
                        saveButton.setEnabled(!TextUtils.isEmpty(nameEdit.getText().toString()));
                        return;
                    }
                }
                updateRemainCount();
            }
        });
    }

    /**
     * Characters left out of 8. Example: "Golf1" has length 5, so the label shows "3 ".
     */
    private void updateRemainCount() {
        int remain = (8 - nameEdit.getText().toString().length());
        remainText.setText(remain + " ");
    }

    public void onEventMainThread(BluetoothStateEvent event) {

        if(event == null) {
            return;
        }

        if (!event.enabled) {
            finish();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current field text as the draft, whether or not it is valid.
        outState.putString(sensorNameKey, nameEdit.getEditableText().toString());
    }

    /**
     * The stored name is taken from the field's current text, not from a copy made at save time.
     */
    public void onEventMainThread(SensorRenameEvent event) {
        if (event != null) {
            BleScanManager.getInstance().saveSensorName(BthManager.getInstance().getConnectedAddress(), nameEdit.getEditableText().toString());
            dismissSavingDialog();
            finish();
        }
    }

    /**
     * Any BthPacket is treated as a failed save; the screen stays open for another try.
     */
    public void onEventMainThread(BthPacket cmdResponse) {
        dismissSavingDialog();
        ToastUtils.showAnimatedToast(ToastUtils.defaultDuration, RenameSensorActivity.this, R.string.str_sensor_operate_error);
    }

    public void onEventMainThread(ConnectionInfo event) {

        if(event == null) {
            return;
        }

        // Every non-null connection event closes the screen whatever its state; the three named
        // states only dismiss the saving dialog first.
        if (event.state == ConnState.CONNECTED) {
            dismissSavingDialog();
        } else if (event.state == ConnState.DISCONNECTED) {
            dismissSavingDialog();
        } else if (event.state == ConnState.ERROR) {
            dismissSavingDialog();
        }
        finish();
    }

    private void dismissSavingDialog() {
        if (savingDialog != null) {
            savingDialog.dismiss();
        }
    }

    /**
     * The dialog is created once and reused; the rename, packet or connection handlers dismiss it,
     * and so does this method if encoding fails.
     */
    public void saveName() {
        if (savingDialog == null) {
            savingDialog = new LoadingDialog(this);
            savingDialog.setMessage(getString(R.string.str_common_saving));
        }
        savingDialog.show();

        try {
            BthManager.getInstance().sendData(nameEdit.getText().toString().getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            dismissSavingDialog();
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
}
