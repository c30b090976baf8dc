/*
 * Intro screen shown before recording a swing video. When no sensor connection is ready and a
 * stored preference reads zero, it first asks the user to pair a sensor and leaves the intro
 * content empty. Otherwise, or after a successful result with request code 100, it fills in the
 * content. Pressing OK clears a stored first-time flag, opens the video capture screen and closes
 * this one.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixbetia.BthManager;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.z3a.common.view.FontButton;
import com.ixbetia.z3a.common.view.FontTextView;

import unnamed.ActivityNavigator;
import unnamed.AppPreferences;
import unnamed.ImageLoader;
import unnamed.SensorDialogHelper;

public class VideoIntroActivity extends BaseActivity {
    ImageView ivBgImage;
    FontTextView videoIntroTitle;
    FontTextView videoIntroTopContent;
    FontTextView videoIntroBottomContent;
    FontButton btnOk;
    View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_intro);
        ButterKnife.bind(this);

        // Both conditions must hold for the dialog; a ready connection or a non-zero preference
        // shows the content at once.
        if (!BthManager.getInstance().isConnectedReady() && AppPreferences.getInstance().getSensorPermotion() == 0) {
            // The Handler is created on the main thread, so the dialog appears there 100 ms after
            // being posted, once onCreate has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SensorDialogHelper.getInstance().showConnectSensorDialog(VideoIntroActivity.this, getString(R.string.s_pair_your_zepp_sensor_to_capture), false, "Video Capture");
                }
            }, 100);
        } else {
            showIntroContent();
        }
    }

    /**
     * Sets a white background, reveals the OK button, loads the background image center-cropped,
     * and sets the title and top text. The bottom text stays as the layout has it.
     */
    private void showIntroContent() {
        mRootView.setBackgroundColor(getResources().getColor(R.color.white));
        btnOk.setVisibility(View.VISIBLE);
        ImageLoader.with(this).load(R.drawable.capture_intro_bg).centerCrop().into(ivBgImage);
        videoIntroTitle.setText(R.string.str_capture_swing_video_title);
        videoIntroTopContent.setText(R.string.str_capture_swing_video);
    }

    /**
     * finish runs after the capture screen is started, so going back from it does not return here.
     */
    public void onClick() {
        AppPreferences.getInstance().setStakeVideoFirst(false);
        ActivityNavigator.openTakeVideo(this);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 100 shows the content; any other result
        // leaves the screen as it was.
        if (resultCode == RESULT_OK && requestCode == 100) {
            showIntroContent();
        }
    }
}
