/*
 * Hosts the sensor management screen, choosing in onResume between a scanning fragment and a
 * sensor list fragment in the same container, based on connection history, scan results and the
 * cached address. While started it listens on EventBus for Bluetooth state, device and connection
 * events: it switches to the list when a device appears or connects, and it closes when Bluetooth
 * turns off. From Android M upward a delayed handler message checks scanning conditions and may
 * prompt the user to turn on location. The top bar depends on the entry: from the connect flow it
 * offers only skip, otherwise a back button and a help button that opens the chooser.
 */
package com.ixbetia.ble.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixbetia.BthManager;
import com.ixbetia.ble.BleController;
import com.ixbetia.ble.ConnState;
import com.ixbetia.ble.R;

import unnamed.BleScanManager;
import unnamed.DeviceInfo;
import unnamed.ConnectionInfo;
import unnamed.BluetoothStateEvent;
import unnamed.ScanSensorFragment;
import unnamed.SensorListFragment;
import unnamed.BthUtils;
import unnamed.ConnHistoryManager;
import unnamed.AddressCache;
import unnamed.AppForegroundUtils;
import unnamed.PermissionUtils;
import unnamed.CommonDialog;
import unnamed.EventBus;

public class SensorManageActivity extends BthBaseActivity implements View.OnClickListener {

    /**
     * True only when the launching intent carries PAGE_FROM_CONNECT; it sets the top bar layout
     * and makes onKeyUp swallow the back key.
     */
    private boolean fromGuide = false;

    /**
     * Message code for the delayed scan check; it is the only code the handler acts on.
     */
    private final int scanMessageWhat = 10000;
    private CommonDialog locationDialog = null;
    /**
     * 30000 ms, so each scan check runs 30 seconds after it is posted.
     */
    private int scanDelayMs = 30000;

    ImageView leftImage;
    TextView titleText;
    ImageView rightImage;
    TextView rightText;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With fine location granted, the check stops early if a connection is ready, if the
            // device name passes the sensor address test, or if a scan is already running.
            if (msg.what == scanMessageWhat) {
                if (PermissionUtils.hasPermission(getApplicationContext(),
                        "android.permission.ACCESS_FINE_LOCATION")) {

                    if (BthManager.getInstance().isConnectedReady()) {
                        return;
                    }

                    if (BthUtils.isSensorAddress(BthManager.getInstance().getDeviceName())) {
                        return;
                    }

                    if (BleScanManager.getInstance().isScanning()) {
                        return;
                    }

                    // The location prompt only appears when permission is granted, nothing else is
                    // in progress and location services are off.
                    if (!AppForegroundUtils.isLocationEnabled(getApplicationContext())) {
                        showLocationDialog();
                    }
                } else {
                    // Without the permission, the init callback runs again and the check is
                    // reposted 30 seconds later, so it keeps repeating until permission is granted
                    // or onDestroy clears the handler.
                    BthManager.getInstance().getCallback().onInit(getApplicationContext());
                    handler.sendEmptyMessageDelayed(scanMessageWhat, scanDelayMs);
                }
            }
        }
    };

    private void showLocationDialog() {
        // The dialog is built once and reused, so repeated checks show the same instance rather
        // than stacking new dialogs.
        if (locationDialog == null) {
            locationDialog = new CommonDialog(this);
            locationDialog.setTitle(R.string.str_can_not_scan_zepp2_sensor);
            locationDialog.setContentText(getString(R.string.str_zepp2_sensor_location));
            locationDialog.setDefaultButtonStyle();
            locationDialog.setTopButtonTextRes(R.string.str_open_location_setting_page);
            locationDialog.setTopButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationDialog.dismiss();
                    AppForegroundUtils.openLocationSettings(getApplicationContext());
                }
            });
            locationDialog.setBottomButtonTextRes(R.string.s_cancel);
            locationDialog.setBottomButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationDialog.dismiss();
                }
            });
        }
        locationDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_manage);
        if (getIntent() != null) {
            // Any other marker, or a missing one (default 0), leaves fromGuide false.
            fromGuide = (getIntent().getIntExtra("key_page_from", 0) == ChooseZeppSensorActivity.PAGE_FROM_CONNECT);
        }
        initViews();
        // The init callback runs before the scan check is posted; below Android M no check is
        // scheduled at all.
        BthManager.getInstance().getCallback().onInit(this);
        if (AppForegroundUtils.getSdkVersion() >= android.os.Build.VERSION_CODES.M) {
            handler.sendEmptyMessageDelayed(scanMessageWhat, scanDelayMs);
        }
    }

    private void initViews() {
        leftImage = (ImageView) findViewById(R.id.iv_top_bar_left);
        titleText = (TextView) findViewById(R.id.tv_top_bar_title);
        rightText = (TextView) findViewById(R.id.tv_top_bar_right);
        rightImage = (ImageView) findViewById(R.id.iv_top_bar_right);
        rightImage.setOnClickListener(this);
        rightText.setOnClickListener(this);
        leftImage.setOnClickListener(this);
        titleText.setText(R.string.str_common_mgesensor);
        // From the guide the back arrow is hidden but keeps its space, and the skip text takes the
        // help image's place.
        if (fromGuide) {
            leftImage.setVisibility(View.INVISIBLE);
            rightImage.setVisibility(View.GONE);
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(R.string.str_common_skip);
        } else {
            leftImage.setVisibility(View.VISIBLE);
            leftImage.setImageResource(R.drawable.common_topnav_back);
            rightImage.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.GONE);
            rightImage.setImageResource(R.drawable.mysensor_magsensor_help);
        }
    }

    public boolean isFromGuide() {
        return fromGuide;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so the onEventMainThread handlers only
        // fire while the activity is started.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Leaves at once when Bluetooth is off, before any fragment transaction is attempted.
        if (!BleController.getInstance().isBluetoothEnabled()) {
            finish();
            return;
        }
        int connectedSensors = ConnHistoryManager.getInstance().getNonSensorAddresses().size();
        int scanResults = BleScanManager.getInstance().getScanResults().size();
        // The scan fragment is shown only when all three are empty: no addresses from history, no
        // scan results and no current cached address. Any one of them being present leads to the
        // list instead.
        if (connectedSensors == 0 && scanResults == 0
                && AddressCache.getInstance().getCurrentAddress() == null) {
            ScanSensorFragment scanSensorFragment = new ScanSensorFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.layout, scanSensorFragment)
                    .commit();
        } else {
            showMainFragment();
        }
    }

    private void showMainFragment() {
        // Reuse the list fragment if it exists, otherwise create it.
        Fragment sensorList = getSupportFragmentManager().findFragmentByTag(SensorListFragment.class.getSimpleName());
        if (sensorList == null) {
            sensorList = new SensorListFragment();
        }

        // Tagging with the class simple name is what lets findFragmentByTag, here and in the event
        // handlers, find the same list fragment again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout, (SensorListFragment) sensorList, SensorListFragment.class.getSimpleName()).commit();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onEventMainThread(BluetoothStateEvent event) {
        // A disabled-Bluetooth event closes the screen, matching the check in onResume.
        if (event == null) {
            return;
        }
        if (!event.enabled) {
            finish();
        }
    }

    public void onEventMainThread(DeviceInfo event) {
        if (event == null) {
            return;
        }
        Fragment frag = getSupportFragmentManager().findFragmentByTag(SensorListFragment.class.getSimpleName());
        // The list is only swapped in when it is absent or not visible, so a list already on
        // screen is not replaced on every device event.
        if (frag == null || !frag.isVisible()) {
            showMainFragment();
        }
    }

    public void onEventMainThread(ConnectionInfo info) {
        if (info == null) {
            return;
        }

        // Only the connected and connecting states bring the list forward; other states leave the
        // current fragment in place.
        if (info.state == ConnState.CONNECTED || info.state == ConnState.CONNECTING) {
            Fragment frag = getSupportFragmentManager()
                    .findFragmentByTag(SensorListFragment.class.getSimpleName());
            if (frag == null || !frag.isVisible()) {
                showMainFragment();
            }
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any pending scan check so the handler does not run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (locationDialog != null) {
            locationDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // When the screen was reached from the guide, the back key is consumed, so the user has to
        // leave through skip.
        if (fromGuide && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.iv_top_bar_left) {
            finish();

        } else if (vid == R.id.tv_top_bar_right) {
            // Skip reports through the error callback and closes this screen.
            BthManager.getInstance().getCallback().onError();
            finish();

        } else if (vid == R.id.iv_top_bar_right) {
            // The help image opens the chooser with the PAGE_FROM_ZEPP1 marker; this activity
            // stays underneath, since finish is not called.
            Intent intent = new Intent(SensorManageActivity.this, ChooseZeppSensorActivity.class);
            intent.putExtra("key_page_from", ChooseZeppSensorActivity.PAGE_FROM_ZEPP1);
            startActivity(intent);
        }
    }
}
