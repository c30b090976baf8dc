/*
 * Shows the user's sensor screen: a top bar with a close button and a manage-sensor button over a
 * container that holds one fragment chosen from Bluetooth and connection state. onResume makes the
 * first choice and registers for EventBus events, which then swap fragments until onPause
 * unregisters. A connected sensor with an invalid mode is sent to the firmware re-update screen
 * instead.
 */
package com.ixbetia.ble.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixbetia.BthManager;
import com.ixbetia.ble.ConnState;
import com.ixbetia.ble.R;

import unnamed.SensorIconHelper;
import unnamed.SensorState;
import unnamed.ConnectionInfo;
import unnamed.BluetoothStateEvent;
import unnamed.SensorDetailFragment;
import unnamed.SensorConnectingFragment;
import unnamed.SensorDisconnectedFragment;
import unnamed.EventBus;

public class MySensorActivity extends BthBaseActivity implements View.OnClickListener {
    ImageView topBarLeft;
    TextView titleView;
    ImageView topBarRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysensor);
        initViews();
    }

    private void initViews() {

        topBarLeft = (ImageView) findViewById(R.id.iv_top_bar_left);
        titleView = (TextView) findViewById(R.id.tv_top_bar_title);
        topBarRight = (ImageView) findViewById(R.id.iv_top_bar_right);

        topBarLeft.setOnClickListener(this);
        topBarRight.setOnClickListener(this);

        topBarLeft.setImageResource(R.drawable.common_topnav_x_white);
        titleView.setText(R.string.str_common_mysensor);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_top_bar_left) {
            close();
        } else if (id == R.id.iv_top_bar_right) {
            openSensorManage();
        }
    }

    /**
     * Reports RESULT_OK to the caller and slides the screen out downward; both the close button
     * and the back key end here.
     */
    public void close() {
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    public void openSensorManage() {
        Intent intent = new Intent(this, SensorManageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Set on every resume, before the early return below, so the re-update path still updates
        // the icon.
        topBarRight.setImageResource(SensorIconHelper.getInstance().getManageSensorIcon());

        // Runs before the Bluetooth branch and returns early, so no fragment is placed on this
        // pass, though registration above has already happened.
        if (BthManager.getInstance().isConnectedReady() && !SensorState.isModeValid()) { // 升级模式 直接跳到升级页面
            Intent intent = new Intent(this, ReUpdateFirmwareActivity.class);
            startActivity(intent);
            return;
        }

        if (BthManager.getInstance().isBluetoothEnabled()) {
            topBarRight.setEnabled(true);
            if (BthManager.getInstance().isConnectedReady()) {
                showSensorDetail();
            } else if (restoringConnection) {
                Intent intent = new Intent(this, SensorManageActivity.class);
                startActivity(intent);
            } else {
                showConnecting();
            }
        } else {
            topBarRight.setEnabled(false);
            showDisconnected();
        }
    }

    private void showDisconnected() {
        SensorDisconnectedFragment disconnectedFragment = new SensorDisconnectedFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.layout, disconnectedFragment).commit();
    }

    private void showConnecting() {
        SensorConnectingFragment connectingFragment = new SensorConnectingFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.layout, connectingFragment).commit();
    }

    private void showSensorDetail() {
        SensorDetailFragment sensorFragment;

        // Reuses the fragment tagged with its class's simple name, so repeated CONNECTED events
        // keep one detail instance. showConnecting() and showDisconnected() build a new fragment
        // on every call.
        Fragment frag = getSupportFragmentManager().findFragmentByTag(SensorDetailFragment.class.getSimpleName());
        if (frag != null) {
            sensorFragment = (SensorDetailFragment) frag;
        } else {
            sensorFragment = new SensorDetailFragment();
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.layout, sensorFragment, SensorDetailFragment.class.getSimpleName()).commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so events reach this screen only while it is
        // resumed.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ConnectionInfo event) {//传感器回调
        if (event == null) {
            return;
        }
        if (event.state == ConnState.CONNECTED) {
            showSensorDetail();
        } else {
            // While SensorState.inSync is true, a state other than CONNECTED leaves the current
            // fragment in place.
            if (!SensorState.inSync) {
                showConnecting();
            }
        }
    }

    public void onEventMainThread(BluetoothStateEvent event) {
        if (event == null) {
            return;
        }
        // The manage button follows the Bluetooth state, as in onResume; turning Bluetooth on
        // shows the connecting fragment even if a sensor later connects.
        topBarRight.setEnabled(event.enabled);

        if (event.enabled) {
            showConnecting();
        } else {
            showDisconnected();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a held key closes the screen; repeats and other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
