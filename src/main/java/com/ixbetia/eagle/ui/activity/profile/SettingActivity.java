/*
 * Shows the settings screen: three on/off switches backed by stored preferences, a units row, and
 * links that open other screens. onCreate binds views, fills labels and switch states from
 * AppPreferences and OfflineSyncSettings, then attaches switch listeners that write each change
 * back. onResume refreshes the units text on each return to the screen. Every bound click arrives
 * at onViewClick, which opens a screen by view id; sensor reset first checks the Bluetooth
 * connection.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.ixbetia.BthManager;
import com.ixbetia.ble.ui.activity.MySensorActivity;
import com.ixbetia.ble.ui.activity.SensorResetActivity;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.util.UserManager;

import unnamed.ActivityNavigator;
import unnamed.AppPreferences;
import unnamed.StringUtils;
import unnamed.OfflineSyncSettings;
import unnamed.ToastUtils;

public class SettingActivity extends BaseActivity {
    ImageView mTopBack;

    TextView mTopTitle;

    View mTopLine;

    TextView mTvMySensor;

    ShSwitchView mVoiceView;

    ShSwitchView mTaggingView;

    /**
     * Backed by OfflineSyncSettings, not AppPreferences like the other two switches.
     */
    ShSwitchView switch_sync_offline;

    TextView mTvPlayers;

    TextView mTvGoals;

    TextView mTvUnitsTitle;

    TextView mTvUnitsValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ButterKnife.bind(this);

        initViews();
        // Listeners are attached after initViews sets the stored states, so loading those states
        // cannot reach the listeners and write back.
        bindListeners();
    }

    private void initViews() {
        mTopLine.setVisibility(View.VISIBLE);
        mTopBack.setImageResource(R.drawable.common_topnav_back);
        mTopTitle.setText(getString(R.string.str_common_header_settings));
        mTvMySensor.setText(StringUtils.toTitleCase(getString(R.string.str_common_mysensor)));
        mVoiceView.setOn(AppPreferences.getInstance().isRecorderEnabled());
        mTaggingView.setOn(AppPreferences.getInstance().isTaggingEnabled());
        mTvPlayers.setText(StringUtils.toTitleCase(getString(R.string.str_common_players)));
        mTvGoals.setText(StringUtils.toTitleCase(getString(R.string.str_common_goals)));
        mTvUnitsTitle.setText(StringUtils.toTitleCase(getString(R.string.str_common_units)));

        // OfflineSyncSettings needs this context, unlike the AppPreferences singleton.
        switch_sync_offline.setOn(OfflineSyncSettings.getInstance(this).isSyncOfflineEnabled());
    }

    @Override
    public void onResume() {
        super.onResume();

        int type = AppPreferences.getInstance().getUnitConfig();
        // 0 is the imperial unit setting
        if (type == 0) {
            mTvUnitsValue.setText(StringUtils.toTitleCase(getString(R.string.s_unit_imperial)));
        } else {
            mTvUnitsValue.setText(StringUtils.toTitleCase(getString(R.string.s_unit_metric)));
        }
    }

    private void bindListeners() {
        mVoiceView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                AppPreferences.getInstance().setRecorderEnabled(isOn);
            }
        });

        mTaggingView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                AppPreferences.getInstance().setTaggingState(isOn);
            }
        });

        switch_sync_offline.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                OfflineSyncSettings.getInstance(SettingActivity.this).setSyncOfflineState(isOn);
            }
        });
    }

    /**
     * Called with the clicked view from each bound listener; the view id picks the action.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_acconut:
                startActivity(new Intent(this, MyAccountActivity.class));
                break;

            case R.id.tv_my_players:
                ActivityNavigator.openSubUserList(this, null, false);
                break;

            case R.id.tv_my_sensor:
                startActivity(new Intent(this, MySensorActivity.class));
                break;

            case R.id.tv_help:
                startActivity(new Intent(this, HelpActivity.class));
                break;

            case R.id.tv_my_goals:
                // The main user's id goes to SwingGoalsActivity as the request_user extra.
                User user = UserManager.getInstance().getMainUser();
                Intent intent = new Intent(this, SwingGoalsActivity.class);
                intent.putExtra("request_user", user.getId());
                startActivity(intent);
                break;

            case R.id.tv_reset_sensor:
                BthManager btManager = BthManager.getInstance();
                // SensorResetActivity opens only when the Bluetooth manager reports a ready
                // connection; otherwise a warning toast asks the user to connect the sensor.
                if (btManager.isConnectedReady()){
                    Intent resetIntent = new Intent(this, SensorResetActivity.class);
                    startActivity(resetIntent);
                } else {
                    ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, R.string.s_please_connect_your_sensor);
                }
                break;

            // The top bar's back image closes settings.
            case R.id.iv_top_bar_left:
                finish();
                break;
            case R.id.rl_units:
                startActivity(new Intent(this, UnitsActivity.class));
                break;
            case R.id.rl_premuim_service:
                Intent i = new Intent(this, PremiumServiceActivity.class);
                startActivity(i);
                break;
            // This is the last case, so leaving out break changes nothing.
            case R.id.tv_manage_storage:
                startActivity(new Intent(this, ManageStorageActivity.class));
        }
    }
}
