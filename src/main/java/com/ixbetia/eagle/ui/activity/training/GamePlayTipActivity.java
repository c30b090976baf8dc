/*
 * Tip screen shown before course play mode: it plays an intro video from the app's files directory
 * and offers next, don't-show-again and close actions. Views are bound in onCreate before
 * setupVideoView uses them. resumePosition is the shared state: onStop saves the playback position
 * and suspends the view, onResume restarts playback after a short timer when it is non-zero, and
 * the completion listener resets it to zero and shows the play overlay again. Next and don't-show
 * both go through launchNextScreen and then finish, and the back key is swallowed.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixbetia.ble.ui.activity.BthBaseActivity;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.ui.activity.base.AdvertisementPlayModeActivity;
import com.ixbetia.eagle.ui.widget.CustomVideoView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import unnamed.ActivityNavigator;
import unnamed.ErrorReporter;
import unnamed.BthUtils;
import unnamed.SettingsManager;

public class GamePlayTipActivity extends BthBaseActivity {

    Button mBtnNext;

    Button mBtnDontShow;

    CustomVideoView mVideoView;

    ImageView mIvVideoImage;

    ImageView mIvPlayVideo;

    RelativeLayout mLayoutVideo;

    View mLayoutPlayImage;

    private int resumePosition = 0;  //video play position, saved in onStop.

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_play_tip);
        // This must follow setContentView so the ids can be found; everything after this line uses
        // the bound fields.
        ButterKnife.bind(this);

        setupVideoView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Zero means the screen is starting for the first time or the video has finished, so no
        // automatic restart happens in either case.
        if (resumePosition != 0) {
            // A single 100 ms timer whose tick is delivered on the main thread, where the video
            // view is touched.
            Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .onBackpressureDrop()
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error is printed and reported with no retry, so the video stays
                            // paused.
                            if (e != null) {
                                e.printStackTrace();
                                ErrorReporter.report(e);
                            }
                        }

                        @Override
                        public void onNext(Long aLong) {
                            startVideo(aLong);
                        }

                        public void startVideo(Long aLong) {
                            mVideoView.start();
                        }
                    });
        }
    }

    private void setupVideoView() {
        // The path is built from the application context, not from this activity.
        String filepath = ZeppApplication.getAppContext().getFilesDir().getAbsolutePath() + "/coursemode.mp4";

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Resetting here keeps a later onResume from restarting a finished video.
                resumePosition = 0;
                mLayoutPlayImage.setVisibility(View.VISIBLE);
            }
        });
        mVideoView.setVideoSource(filepath, null);
    }

    public void onNextClick() {
        this.launchNextScreen();

        this.finish();
    }

    public void onDontShowClick() {
        // The preference is stored before navigating away and finishing.
        SettingsManager.getInstance().setDontShowGamePlayModePage(true);
        this.launchNextScreen();

        this.finish();
    }

    public void onPlayVideoClick() {
        mLayoutPlayImage.setVisibility(View.GONE);
        // Playback is started only if it is not already running; the overlay is hidden either way.
        if (!mVideoView.isPlaying()) {
            mVideoView.start();
        }
    }

    private void launchNextScreen() {
        String lastConnected = BthUtils.getLastConnectedAddress();
        // Empty last address → false → advertisement screen. A non-empty address that
        // isSensorAddress accepts → false → advertisement screen. Any other non-empty address →
        // true → GamePlayActivity.
        boolean isEagle = (!TextUtils.isEmpty(lastConnected) && !BthUtils.isSensorAddress(lastConnected));

        if (!isEagle) {
            Intent intent = new Intent(this, AdvertisementPlayModeActivity.class);
            // Passes the mode label under the key "type".
            intent.putExtra("type", "Course Mode");
            startActivity(intent);
        } else {
            Intent intent2 = new Intent(this, GamePlayActivity.class);
            startActivity(intent2);
        }
    }

    public void onCloseClick() {
        ActivityNavigator.startMainActivity(this);
        // No enter animation; the closing screen slides out at the bottom.
        this.overridePendingTransition(0, R.anim.slide_out_bottom);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed here and never reaches the default handling; other keys still do.
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();

        // The position is read before suspend, so onResume can tell that a video was in progress.
        resumePosition = mVideoView.getCurrentPosition();
        mVideoView.suspend();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
