/*
 * Shows the premium service settings, with two switches backed by AppPreferences: sync only on
 * Wi-Fi and auto sync. onCreate sets the content view before ButterKnife.bind, so the views can be
 * found. It then shows the stored values and only afterwards attaches the listeners, so the
 * initial setOn calls cannot reach them. Each toggle writes its preference immediately.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;

import unnamed.AppPreferences;

public class PremiumServiceActivity extends BaseActivity {

    ImageView mTopBack;

    TextView  mTopTitle;
    ShSwitchView mSyncView;
    ShSwitchView mAutoSync;

    LinearLayout mLayoutSyncOnWifi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premiumservice);
        ButterKnife.bind(this);
        initViews();
        initListeners();
    }

    private void initViews(){
        mTopBack.setImageResource(R.drawable.common_topnav_back);
        mTopTitle.setText(getString(R.string.s_premium_service));

        mSyncView.setOn(AppPreferences.getInstance().isSyncWifi());
        mAutoSync.setOn(AppPreferences.getInstance().isAutoSync());
    }

    private void initListeners(){
        mSyncView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                AppPreferences.getInstance().setSyncWifi(isOn);
            }
        });

        mAutoSync.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                AppPreferences.getInstance().setAutoSync(isOn);
                // The Wi-Fi row is shown only while auto sync is on; at launch its visibility
                // comes from the layout, because initViews leaves it unchanged.
                mLayoutSyncOnWifi.setVisibility(isOn ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Bound to the top-bar back image; clicks from any other id are ignored.
     */
    public void onViewClick(View v){
        if(v.getId() == R.id.iv_top_bar_left){
            finish();
        }
    }
}
