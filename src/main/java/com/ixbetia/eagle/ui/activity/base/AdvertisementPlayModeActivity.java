/*
 * Play-mode version of the sensor promotion screen. The back icon, the hardware back key and the
 * learn-more link close the screen with RESULT_OK. The connect action opens MySensorActivity for a
 * result. When that returns RESULT_OK this screen finishes, first starting GamePlayActivity if the
 * Bluetooth manager reports a ready connection, so a successful connect goes straight into play.
 */
package com.ixbetia.eagle.ui.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.ixbetia.BthManager;
import com.ixbetia.ble.ui.activity.MySensorActivity;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.training.GamePlayActivity;

import unnamed.AnalyticsTracker;
import unnamed.UnitFormatter;

public class AdvertisementPlayModeActivity extends BaseActivity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avdertisement_play_mode);
        ButterKnife.bind(this);
    }

    public void onBackClick() {
        closeWithResult();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onLeanMoreClick() {
        String type = getIntent().getStringExtra("type");
        AnalyticsTracker.trackSensorUpsellPopup(type);

        // Unlike AdvertisementActivity, the URL argument is fixed here; the type extra is read
        // only for the analytics event.
        String url = getString(R.string.dont_have_sensor_url, "coursemodescreen");
        UnitFormatter.openUrl(AdvertisementPlayModeActivity.this, url);
        closeWithResult();
    }

    public void onConnectZepp(){
        // onActivityResult does not check request code 1, so any RESULT_OK result triggers the
        // follow-up there.
        startActivityForResult(new Intent(this,MySensorActivity.class),1);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    private void closeWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closeWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed sensor screen leaves this screen open.
        if(resultCode == Activity.RESULT_OK) {
            if(BthManager.getInstance().isConnectedReady()) {
                startActivity(new Intent(this, GamePlayActivity.class));
            }
            finish();
        }
    }
}
