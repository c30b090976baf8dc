/*
 * Screen shown when the sensor must have its firmware updated again. It shows the device version
 * as the sensor name and a tip with the upgrade mode word coloured, and offers buttons to start
 * the update, close, or open sensor management. It listens for events between onStart and onStop.
 * It closes on a firmware update event, on a connection state other than CONNECTED while not
 * calibrating, or on a resume without a ready connection.
 */
package com.ixbetia.ble.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.BthManager;
import com.ixbetia.ble.ConnState;
import com.ixbetia.ble.R;

import java.util.Locale;

import unnamed.AppForegroundUtils;
import unnamed.ConnectionInfo;
import unnamed.FirmwareUpdateEvent;
import unnamed.SensorIconHelper;
import unnamed.SensorState;
import unnamed.EventBus;

public class ReUpdateFirmwareActivity extends BthBaseActivity implements View.OnClickListener{

    private String tag = ReUpdateFirmwareActivity.class.getSimpleName();

    TextView sensorNameText;

    TextView tipText;

    ImageView topBarLeft;

    TextView titleText;

    ImageView topBarRight;

    View viewIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reupdate_firmware);

        initViews();
    }

    private void initViews() {

        sensorNameText = (TextView) findViewById(R.id.tv_sensor_name);
        tipText = (TextView) findViewById(R.id.tv_tip);
        topBarLeft = (ImageView) findViewById(R.id.iv_top_bar_left);
        titleText = (TextView) findViewById(R.id.tv_top_bar_title);
        topBarRight = (ImageView) findViewById(R.id.iv_top_bar_right);
        viewIcon = findViewById(R.id.view_icon);

        findViewById(R.id.tv_firmware_update).setOnClickListener(this);
        topBarLeft.setOnClickListener(this);
        topBarRight.setOnClickListener(this);

        topBarLeft.setImageResource(R.drawable.common_topnav_x_white);
        titleText.setText(R.string.str_common_mysensor);

        String sensorName = BthManager.getInstance().getDeviceVersion();
        // A null version shows as empty text.
        sensorNameText.setText(sensorName != null ? sensorName : "");

        String upgradeMode = getString(R.string.str_common_upgrade_mode);
        String upgradeTipInfo = getString(R.string.str_var_common_upgrademode_des, upgradeMode);

        // If the translated tip lacks the mode word, indexOf returns -1 and setSpan throws; the
        // catch then shows the English strings without colour.
        try {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(upgradeTipInfo);
            int upgradeColorIndex = upgradeTipInfo.indexOf(upgradeMode);
            int length = upgradeMode.length();
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_green_blue)), upgradeColorIndex, (upgradeColorIndex + length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tipText.setText(spannableString);

        } catch (Exception e) {
            upgradeMode  = AppForegroundUtils.getLocaleString(getApplicationContext(), Locale.ENGLISH, R.string.str_common_upgrade_mode);
            upgradeTipInfo = AppForegroundUtils.getLocaleString(getApplicationContext(), Locale.ENGLISH, R.string.str_var_common_upgrademode_des, upgradeMode);
            tipText.setText(upgradeTipInfo);
        }


    }

    /**
     * Any firmware update event closes this screen, whatever it carries.
     */
    public void onEventMainThread(FirmwareUpdateEvent event) {
        finish();
    }

    public void onEventMainThread(final ConnectionInfo event) {
         // While calibrating, connection changes are ignored.
         if(!SensorState.calibrating && event.state != ConnState.CONNECTED) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // firmware update
        if (viewId == R.id.tv_firmware_update) { openFirmwareUpdate();
        }

        // top bar back navigation
        else if (viewId == R.id.iv_top_bar_left) {
            closeActivity();
        }

        // top bar right icon
        else if (viewId == R.id.iv_top_bar_right) {
            openSensorManage();
        }
    }

    /**
     * Open firmware update screen
     */
    public void openFirmwareUpdate() {

        // Only BLE uses FirmwareUpdateActivity; every other connection type opens the classic
        // screen with start_transfer set to true.
        if(BthManager.getInstance().getConnType() == BthManager.BthType.BLE) {
            startActivity(new Intent(ReUpdateFirmwareActivity.this, FirmwareUpdateActivity.class));
        } else {
            Intent classicOTAIntent = new Intent(ReUpdateFirmwareActivity.this,ClassicFirmwareUpdateActivity.class);
            classicOTAIntent.putExtra("start_transfer",true);
            startActivity(classicOTAIntent);
        }
    }

    /**
     * Close re-update firmware screen
     */
    public void closeActivity() {
        finish();
        // Called after finish so that the exit uses the slide-to-bottom animation instead of the
        // default.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    /**
     * Open sensor manage screen
     */
    public void openSensorManage() {
        startActivity(new Intent(ReUpdateFirmwareActivity.this, SensorManageActivity.class));
    }


    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events arrive only while the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!BthManager.getInstance().isConnectedReady()) {
            finish();
            return;
        }

        // Icons are read from SensorIconHelper on every resume, after the connection check has
        // passed.
        topBarRight.setImageResource(SensorIconHelper.getInstance().getManageSensorIcon());
        viewIcon.setBackgroundResource(SensorIconHelper.getInstance().getSensorImage());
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
