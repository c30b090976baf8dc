/*
 * Shows a sensor promotion screen. onCreate binds the views, sets the promotion image and builds
 * the description text. The back icon, the learn-more link and the hardware back key all end in
 * closeWithResult, which finishes with RESULT_OK and a slide-out-bottom animation. The learn-more
 * path also records an analytics event and opens a web page chosen by the "type" intent extra.
 */
package com.ixbetia.eagle.ui.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

import unnamed.AnalyticsTracker;
import unnamed.ShareDefaults;
import unnamed.UnitFormatter;

/**
 *  更多广告
 */
public class AdvertisementActivity extends BaseActivity {

    ImageView mIvBack;
    FontTextView mTvImprove;
    FontTextView mTvImproveDesc;
    FontTextView mTvInstant3dData;
    FontTextView mTvPersonalized;
    FontTextView mTvTrack;
    ImageView mIvImprove;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        ButterKnife.bind(this);
        mIvImprove.setImageResource(ShareDefaults.getSensorPromotionImage());
        // The description is lower-cased, then its first character is upper-cased and a fixed
        // lowercase word is set back to capitals, e.g. "ABC DEF" becomes "Abc def".
        String text = getString(R.string.s_see_why_the_best_players_in_the).toLowerCase();
        char[] chars = text.toCharArray();
        StringBuilder stringBuilder = new StringBuilder();
        for(int i = 0; i < chars.length; i++) {
            char aChar = chars[i];
            if(i == 0) {
                stringBuilder.append(Character.toUpperCase(aChar));
            }else {
                stringBuilder.append(aChar);
            }
        }
        String s = stringBuilder.toString();
        String nText = s.replace("zepp", "ZEPP");
        mTvImproveDesc.setText(nText);
    }

    public void onBackClick() {
        closeWithResult();
    }

    public void onLeanMoreClick() {
        String type = getIntent().getStringExtra("type");

        AnalyticsTracker.trackSensorUpsellPopup(type);

        // The type extra picks the path argument for the URL format, e.g. "Video Capture" gives
        // "videoscreen"; a type that matches none of them passes an empty string.
        String url = getString(R.string.dont_have_sensor_url, type.equals("Swing Eval") ? "evalscreen" : type.equals("Recommend My Focus") ? "recommendmyfocusscreen" : type.equals("Video Capture") ? "videoscreen" : type.equals("3D Screen") ? "3dscreen" : type.equals("Metrics") ? "metricscreen" : "");
        UnitFormatter.openUrl(this, url);
        closeWithResult();
    }

    private void closeWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts only to the first key-down of a held back key, so one press
        // closes the screen once.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closeWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
