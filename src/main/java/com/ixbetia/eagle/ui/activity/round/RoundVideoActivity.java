/*
 * Runs the round swing-video camera screen. onCreate fixes the stake-video preferences (back
 * camera, length 5), reads the start mode and an optional game id from the intent, and records the
 * round mode in RoundDataUtil. It then gives the decor view, mode, game id and presenter to a
 * RoundVideoWrapper that drives the preview and capture UI. The presenter calls back through the
 * view methods, most of which forward to that wrapper. onResume rebuilds the preview when the
 * camera side or the video length has changed. A saved video is returned to the caller as the
 * activity result, and onDestroy clears the camera, swing and round state held in singletons.
 */
package com.ixbetia.eagle.ui.activity.round;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.ui.activity.profile.SensorBaseActivity;
import com.ixbetia.eagle.ui.view_model.round.RoundVideoWrapper;
import com.ixbetia.eagle.ui.widget.RoundActionBar;
import com.ixbetia.eagle.video_recorder.CameraOrientation;
import com.ixbetia.eagle.video_recorder.CameraPerspective;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.CameraManager;
import unnamed.ActivityNavigator;
import unnamed.ClubViewBinder;
import unnamed.Logger2;
import unnamed.ProgressDialog;
import unnamed.ProgressTimerUtil;
import unnamed.RoundDataUtil;
import unnamed.RoundVideoContract;
import unnamed.RoundVideoPresenter;
import unnamed.SensorDialogHelper;
import unnamed.SensorPageType;
import unnamed.SoundPlayer;
import unnamed.SwingProcessor;
import unnamed.ToastUtils;
import unnamed.VideoCaptureController;

public class RoundVideoActivity extends SensorBaseActivity implements RoundVideoContract.RoundVideoView {

    @BindView(R.id.layout_action_bar) RoundActionBar mActionBar;

    private OrientationListener orientationListener;

    private final String TAG = "RoundVideoActivity";

    private RoundVideoWrapper videoWrapper;
    private RoundVideoContract.Presenter presenter;

    /**
     * Stores the video length used at the last preview rebuild. It starts at 0, so on the first
     * resume it differs from any positive length.
     */
    private int lastCameraId;
    private CameraOrientation cameraOrientation;

    private int startMode = 1;
    private Long gameId;

    /**
     * NONE never equals the BACK or FRONT value chosen in onResume, so the first onResume always
     * builds the preview.
     */
    public RoundVideoActivity() {
        cameraOrientation =CameraOrientation.NONE;
    }

    @Override public int getSensorMode() {
        return SensorPageType.ROUND_VIDEO;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag hides the status bar, and it is set only on API level 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_round_video);
        ButterKnife.bind(this);
        presenter = new RoundVideoPresenter(this);
        presenter.onStart();
        // These preferences are rewritten each time the screen is created, so onResume reads the
        // back camera and a length of 5 unless something changes them in between.
        AppPreferences.getInstance().setStakeVideoPerspective(CameraPerspective.toInt(CameraPerspective.BACK));
        AppPreferences.getInstance().setStakeVideoCameraOrientation(CameraOrientation.toInt(CameraOrientation.BACK));
        AppPreferences.getInstance().setSaveVideoLength(5);
        startMode = getIntent().getIntExtra("start_video_mode", 1);
        gameId = getIntent().getLongExtra("game_id", -1);
        // -1 marks an intent with no game id, and it is turned into null so that later checks only
        // test for null.
        if (gameId == -1) {
            gameId = null;
        }

        // Worked example: with no game id, the round mode is 4 and the stored game id is cleared;
        // with an id, the mode is 1. onDestroy resets the mode to 0.
        if (gameId == null) {
            RoundDataUtil.setGameId((Long) null);
            RoundDataUtil.setRoundMode(4);
        } else {
            RoundDataUtil.setRoundMode(1);
        }
        mActionBar.setDefaultMode(startMode == 1);

        // Modes 7 and 8 also start sensor listening once onSensorReady fires.
        if (startMode == 7 || startMode == 8) {
            CameraManager.getInstance().setVideoMode(startMode);
        }

        bindSensorView(mActionBar.getSensorView());
        videoWrapper = new RoundVideoWrapper(this, getWindow().getDecorView(), startMode, gameId, presenter);
        orientationListener = new OrientationListener(this);
        // Players are loaded only for a real game, and the result arrives in onGameUsersLoaded.
        if (gameId != null) {
            presenter.loadGameUsers(gameId);
        }
        setupActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (orientationListener != null) {
            orientationListener.enable();
        }
        ClubViewBinder.bindClubView(this, mActionBar);
        presenter.updatePreviewSwingData(gameId);

        // Only the stored int for BACK selects the back camera; any other stored value gives
        // FRONT.
        CameraOrientation newCameraOrientation = (AppPreferences.getInstance().getStakeVideoCameraOrientation() == CameraOrientation.toInt(CameraOrientation.BACK)) ? CameraOrientation.BACK : CameraOrientation.FRONT;
        int videoLength = AppPreferences.getInstance().getSaveVideoLength();
        // rebuild the preview only when the camera side or the video length changed
        if (cameraOrientation != newCameraOrientation || videoLength != lastCameraId) {
            videoWrapper.initTextureLayout();
            videoWrapper.initPreviewView();
            cameraOrientation = newCameraOrientation;
            lastCameraId = videoLength;
        }

        // These steps run on every resume, whether or not the preview was rebuilt, and clear the
        // last swing score by passing null and -1.
        videoWrapper.setFrameGuideParams();
        videoWrapper.updateLastSwingScoreData(null, -1);
        videoWrapper.resetFilmAnim();
    }

    private void setupActionBar() {
        mActionBar.setOnActionClickListener(new RoundActionBar.OnActionClickListener() {
            @Override public void onCloseClick() {
                exitScreen();
            }
            @Override public void onBatClick() {
                ActivityNavigator.openBatList(RoundVideoActivity.this);
            }
            @Override public void onOptionClick(View view) {
                if (view != null && view.getTag() != null) {
                	// The tag is zero-based and the stored index is one-based: for example, tag 2
                	// sets selectedItemIndex to 3. Views without a tag are ignored.
                	RoundDataUtil.selectedItemIndex = ((Integer) view.getTag()) + 1;
                }
            }
        });
    }

    /**
     * Only logs the device angle. It is enabled in onResume and disabled in onPause, so it reports
     * only while the screen is in front.
     */
    class OrientationListener extends OrientationEventListener {

        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            Logger2.debug(TAG, "onOrientationChanged= " + orientation);
        }
    }

    private void exitScreen() {
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_bottom);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    public void resetTextureLayout() {
        videoWrapper.initTextureLayout();
    }

    @Override
    public void updateLastSwingScoreData(Long batIds, int flag) {
        videoWrapper.updateLastSwingScoreData(batIds, flag);
    }

    @Override
    public void onSensorReady() {
        if (startMode == 7 || startMode == 8) {
            startSensorListening();
        }
    }

    @Override public void onSensorStopped() {
        stopSensorListening();
    }

    /**
     * The media details go into the result intent with RESULT_OK, and the activity finishes, so
     * the activity that started this one receives them in its result callback.
     */
    @Override public void onMediaSaved(int mediaType, String thumbPath, String localFilePath, String remoteFilePath) {
        Intent intent = new Intent();
        intent.putExtra("meida_type", mediaType);
        intent.putExtra("thumbnail", localFilePath);
        intent.putExtra("video_url", remoteFilePath);
        intent.putExtra("file_key", thumbPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showNeedChangeClubTip() {
        SensorDialogHelper.getInstance().showChangeClubDialog(this, mActionBar.getClubView(), new DialogInterface.OnDismissListener() {
           @Override public void onDismiss(DialogInterface dialogInterface) {
               Logger2.debug(TAG, "showNeedChangeClubTip ");
           }
        });
    }

    @Override
    public void onGameUsersLoaded(List<GameUser> game_users) {
        videoWrapper.updateGameUsers(game_users);
    }

    @Override
    public void showWarning(String message) {
        ToastUtils.showAnimatedToast(RoundVideoActivity.this, R.drawable.toast_warning, message);
    }

    public void handleButtonAction(int btn_capture_video) {
        videoWrapper.handleButtonActions(btn_capture_video);
    }

    @Override public void handleManualRecordVideo(boolean manual) {
        videoWrapper.handleManualRecordVideo(manual);
    }

    @Override public void showSaveVideoLoading() {
        videoWrapper.showSaveVideoLoading();
    }

    public void refreshFrameGuide() {
        videoWrapper.setFrameGuideParams();
    }

    @Override public void showProgressDialog(long duration) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        // The dialog takes the duration narrowed to an int, while the timer uses the full long
        // value.
        progressDialog.setDuration(new Long(duration).intValue());
        ProgressTimerUtil.startProgress(progressDialog, duration);
        progressDialog.show();
    }

    @Override
    public void onSwingSuccess() {
        // The success sound plays only in smart capture mode. In other modes a successful swing
        // makes no sound here.
        if (videoWrapper.isSmartCapture()) {
            SoundPlayer.getInstance(ZeppApplication.getAppContext()).play(R.raw.swingsuccess);
        }
    }

    public int getStartMode() {
        return startMode;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resets the shared camera and swing state held in singletons, so the next screen does not
        // inherit this screen's video mode, last frame or score.
        CameraManager.getInstance().setVideoMode(0);
        // The presenter's subscription is removed using its class's simple name as the key.
        SwingProcessor.getInstance().removeSubscriber(RoundVideoPresenter.class.getSimpleName());

        if (CameraManager.lastFrame != null) {
        	CameraManager.lastFrame.recycle();
            CameraManager.lastFrame = null;
        }
        CameraManager.score = 0.0f;

        // The capture controller is released only if an instance exists. presenter.onStop pairs
        // with the onStart call made in onCreate.
        if (VideoCaptureController.getInstance() != null) {
            VideoCaptureController.getInstance().release();
        }
        if (presenter != null) {
            presenter.onStop();
        }
        RoundDataUtil.setRoundMode(0);
    }
}
