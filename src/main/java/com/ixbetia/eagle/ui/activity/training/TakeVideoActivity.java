/*
 * Runs the swing video capture screen. It sets up the camera preview and an impact detector, feeds
 * every preview frame to the detector, and asks the presenter to save when a detected impact's
 * delay timer fires. Capture runs in AUTO mode or in MANUAL mode. In AUTO, the presenter and the
 * detector callbacks drive recording and the action button toggles the camera perspective. In
 * MANUAL, the action button starts and stops recording, with an optional countdown and a
 * five-second progress bar. onResume rebuilds the pipeline through restartCapture and onStop tears
 * it down. Singletons such as CameraManager, AppPreferences and UserManager hold the shared mode,
 * perspective, recording and user state.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.BthManager;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.profile.SensorBaseActivity;
import com.ixbetia.eagle.ui.widget.CircleScoreView;
import com.ixbetia.eagle.ui.widget.TakeVideoFrameGuideView;
import com.ixbetia.eagle.ui.widget.VideoCaptureView;
import com.ixbetia.eagle.util.ClubType;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.video_recorder.CameraMode;
import com.ixbetia.eagle.video_recorder.CameraOrientation;
import com.ixbetia.eagle.video_recorder.CameraPerspective;
import com.ixbetia.eagle.video_recorder.CountDownValue;
import com.ixbetia.platform.cv.CameraPosition;
import com.ixbetia.platform.cv.DetectionLightCondition;
import com.ixbetia.platform.cv.GolfClubType;
import com.ixbetia.platform.cv.HandSide;
import com.ixbetia.platform.cv.ImageFrameAndroid;
import com.ixbetia.platform.cv.ImageRotation;
import com.ixbetia.platform.cv.ImpactDetectionFeedback;
import com.ixbetia.platform.cv.ImpactDetectionModelType;
import com.ixbetia.platform.cv.ImpactDetectionSessionContext;
import com.ixbetia.platform.cv.ImpactDetector;
import com.ixbetia.platform.cv.ImpactDetectorContext;
import com.ixbetia.platform.cv.ImpactDetectorDelegate;
import com.ixbetia.platform.cv.ImpactSegment;
import com.ixbetia.platform.cv.PixelFormatType;
import com.ixbetia.platform.cv.PutFrameResult;
import com.ixbetia.platform.cv.Rect;
import com.ixbetia.platform.cv.Resolution;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.AnalyticsTracker;
import unnamed.ActivityNavigator;
import unnamed.DaggerTakeVideoComponent;
import unnamed.AppConstants;
import unnamed.AppPreferences;
import unnamed.BottomSlideHelper;
import unnamed.CameraController;
import unnamed.CameraManager;
import unnamed.CameraSettings;
import unnamed.CountDownView;
import unnamed.DimenUtils;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.NoopLogger;
import unnamed.NumberFormatUtils;
import unnamed.SensorDialogHelper;
import unnamed.SensorFlags;
import unnamed.ShareDefaults;
import unnamed.SoundPlayer;
import unnamed.StringUtils;
import unnamed.SwingRecordContract;
import unnamed.SwingRecordView;
import unnamed.SuccessDialog;
import unnamed.TakeVideoModule;
import unnamed.ToastUtils;
import unnamed.ViewBitmapLoader;
import unnamed.VideoSaver;

/**
 * Acts as the presenter's view (SwingRecordView), the countdown's finish listener and VideoSaver's
 * listener. The view fields below are assigned by the generated binder during ButterKnife.bind in
 * onCreate.
 */
public class TakeVideoActivity extends SensorBaseActivity implements SwingRecordView,
        CountDownView.OnCountDownFinishedListener, VideoSaver.Listener {
    private static final String TAG = TakeVideoActivity.class.getSimpleName();
    VideoCaptureView mCaptureView;
    ImageView mIvLeft;
    ImageView iv_top_bar_sensor;
    ImageView mIvRight;
    TextView iv_top_bar_right_tv;
    TextView mTvTitle;
    TextView count_down_tv;
    RelativeLayout take_video_bottom_view;
    View layout_top_header_view;
    TakeVideoFrameGuideView take_video_frame_guide_view;
    TextView take_video_frame_guide_tv;
    ImageView iv_belowTitleView;
    TextView tv_batname;
    ImageView iv_changeicon;
    ImageView iv_batImage;
    CircleScoreView mRightView;
    CircleScoreView mActionButton;
    CircleScoreView mLeftView;
    ProgressBar take_video_pro_bar;
    FrameLayout mLayoutFrame;
    /**
     * Injected by the Dagger component in onCreate, before any view code here calls it.
     */
    @Inject
    public SwingRecordContract presenter;
    /**
     * Fixed resolution passed to every impact detection session, rather than a value read from the
     * camera.
     */
    private final int VIDEO_WIDTH = 1280;
    private final int VIDEO_HEIGHT = 720;
    /**
     * Read from the intent in onCreate before initViews, which uses it to swap the back and
     * history icons for a single done text button.
     */
    private boolean normalTakeVideo = false;
    /**
     * The full thumbnail bitmap from presenter.getSwingThumbnail; exitPage recycles it when
     * leaving the screen.
     */
    private Bitmap scoreBitmap;
    /**
     * True from onStop until the next onResume, so a countdown that finishes while the screen is
     * stopped does not start recording.
     */
    private boolean stopped = false;
    private boolean initDefaultValue = true;
    private SuccessDialog swingSuccessDialog;
    private int screenWidth;
    /**
     * Created during construction on the main thread, so its delayed posts (dialogs,
     * swing-received reset) run on the UI thread.
     */
    private Handler handler = new Handler();
    private Club club;
    ImpactDetector impactDetector;
    /**
     * Lets onImpactSegment show the club tip at most once per activity instance.
     */
    private boolean firstImpactHint = true;
    /**
     * Holds the animator made by animateProgress for take_video_pro_bar.
     */
    private ValueAnimator progressAnimator;
    /**
     * Serves as both the progress bar's max and the animation length in milliseconds, so the bar
     * fills exactly when the animation ends.
     */
    private final int PROGRESS_DURATION = 5000;
    /**
     * Counts consecutive empty player rectangles reported by the detector; any non-empty rectangle
     * resets it to 0.
     */
    private int noPlayerFrameCount = 0;
    /**
     * Replaced by setupFrameListener on each capture restart, and quit and nulled in onStop.
     */
    private HandlerThread frameThread;

    @Override
    public int getSensorMode() {
        return SensorFlags.modePractice;
    }

    /**
     * Created only when a manual recording uses a 5 or 10 second countdown; takeVideo stops it, if
     * present, when recording is stopped.
     */
    private CountDownView countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_video);
        // Injection must come before initViews, because initViews calls presenter.getSwing.
        DaggerTakeVideoComponent.builder().appHelper(((ZeppApplication) getApplication()).getAppComponent())
                .takeVideoModule(new TakeVideoModule(this))
                .build()
                .inject(this);
        ButterKnife.bind(this);
        // The saved clip length is set to 5 on every creation of this screen.
        AppPreferences.getInstance().setSaveVideoLength(5);

        // Must be read before initViews, which branches on it.
        normalTakeVideo = getIntent().getBooleanExtra("isNormalTakeVideo", false);

        // Keeps the screen on while this window is visible, so the preview is not cut off
        // mid-session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The "duration" extra is written into CameraController.frameRate, with 5 as the default when
        // the extra is absent.
        int frameRate = 5;
        frameRate = getIntent().getIntExtra("duration", frameRate);
        CameraController.frameRate = frameRate;
        // 3 * 1024 * 1024 = 3,145,728. Like frameRate, it is stored in a static field, so it stays
        // in effect for later CameraController use in the process.
        CameraController.bitRate = 3 * 1024 * 1024;


        screenWidth = DimenUtils.getInstance().getScreenWidth(this);
        // Every creation resets the stored capture preferences to back camera, back perspective,
        // no countdown, frame guide on and AUTO mode. applyCameraSettings, takeVideo and
        // initImpactDetector later read these values back.
        AppPreferences.getInstance().setStakeVideoCameraOrientation(CameraOrientation.toInt(CameraOrientation.BACK));
        AppPreferences.getInstance().setStakeVideoPerspective(CameraPerspective.toInt(CameraPerspective.BACK));
        AppPreferences.getInstance().setStakeVideoCountDown(CountDownValue.toInt(CountDownValue.NONE));
        AppPreferences.getInstance().setStakeVideoFrameGuide(true);
        CameraManager.getInstance().setCameraMode(CameraMode.AUTO);

        initViews();
        // Read only after initViews has run; nothing else in this method depends on it.
        initDefaultValue = getIntent().getBooleanExtra("isInitDefaultValue", true);
    }

    private void initViews() {
        // Sizing waits for a layout pass, because the header height is unknown until the header
        // has been measured.
        layout_top_header_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int headHeight = layout_top_header_view.getHeight();
                // A pass that reports height 0 leaves the listener registered, so sizing retries
                // on a later layout.
                if (headHeight > 0) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mCaptureView.getLayoutParams();
                    lp.width = screenWidth;
                    Point size = DimenUtils.getInstance().getScreenSize(TakeVideoActivity.this);
                    lp.height = size.y;
                    int actualPreviewHeight = size.y;
                    // on very tall screens the preview is limited to a 16:9 height
                    if (((size.y * 1.0f) / screenWidth * 1.0f) > 2.0f) {
                        actualPreviewHeight = (int) (screenWidth * 1.7777778);
                    }
                    // The negative top margin pulls the screen-tall preview upward. For example,
                    // screenWidth 1080, screen height 1920 and header 150 give -(1920 - 1080 -
                    // 150) = -690.
                    lp.topMargin = -(size.y - lp.width - headHeight);
                    if (actualPreviewHeight != size.y) {
                        // Tall-screen example: width 1080, height 2400, header 150. The ratio 2.22
                        // exceeds 2, so actualPreviewHeight is 1920. The margin is -(2400 - 1080 -
                        // 150) = -1170, plus 480, giving -690.
                        lp.topMargin += (size.y - actualPreviewHeight);
                        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) mLayoutFrame.getLayoutParams();
                        lp2.width = screenWidth;
                        // For that example the frame becomes 1080 wide and 150 + 1080 = 1230 high:
                        // the header plus a square the width of the screen.
                        lp2.height = headHeight + screenWidth;
                        mLayoutFrame.setLayoutParams(lp2);
                    }
                    mCaptureView.setLayoutParams(lp);
                    // Removed after the first sized pass, so later layouts do not apply the
                    // margins again.
                    layout_top_header_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        Logger2.info(TAG, " start initView " + System.currentTimeMillis());
        // In the normal take-video flow the back and history icons are hidden and a title-cased
        // done text is shown instead; both it and the back arrow end in exitPage.
        if (normalTakeVideo) {
            mIvLeft.setVisibility(View.GONE);
            mIvRight.setVisibility(View.GONE);
            iv_top_bar_right_tv.setVisibility(View.VISIBLE);
            iv_top_bar_right_tv.setText(StringUtils.toTitleCase(getString(R.string.s_done)));
        }

        iv_top_bar_sensor.setVisibility(View.VISIBLE);
        bindSensorIcon(iv_top_bar_sensor);
        mIvLeft.setImageResource(R.drawable.common_topnav_back);
        mIvRight.setImageResource(R.drawable.common_topnav_history);
        mRightView.getTagLoadingView().setVisibility(View.VISIBLE);
        mRightView.getTagLoadingView().setImageResource(R.drawable.round_video_setting);
        iv_belowTitleView.setVisibility(View.VISIBLE);
        iv_belowTitleView.setImageResource(R.drawable.training_selector_arrow_w);
        updateTitle();
        // The club cached here is what updateClubView shows; onActivityResult refreshes it after a
        // club or sub-user change.
        club = UserManager.getInstance().getCurrentClub();
        updateClubView();
        Logger2.info(TAG, " before getLastMediaInfo " + System.currentTimeMillis());
        presenter.getSwing(UserManager.getInstance().getSubUser().getId());
        Logger2.info(TAG, " after getLastMediaInfo " + System.currentTimeMillis());
        // Both prompts are posted to the main-thread handler. The connect-sensor dialog comes at
        // 800 ms, before the tip chain at 1000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SensorDialogHelper.getInstance().showConnectSensorDialog(TakeVideoActivity.this, getString(R.string.s_pair_your_zepp_sensor_to_capture), false, "Video Capture");
            }
        }, 800);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The chain goes: sensor tip, then on its dismissal the club tip, then on that
                // dismissal the video-setting tip. If the sensor-tip flag is off, the chain starts
                // at the club tip; if neither flag is set, nothing is shown.
                if (AppPreferences.getInstance().isSensorTip()) {
                    showSensorTip();
                } else if (AppPreferences.getInstance().isFirstShowVideoSettingTips()) {
                    showClubTip();
                }
            }
        }, 1000);
        Logger2.info(TAG, " end initView " + System.currentTimeMillis());
    }

    /**
     * AUTO shows a perspective bitmap built from the stored perspective, camera side and sub-user
     * handedness. MANUAL clears the image and shows the record background. Tracking on the
     * presenter changes only when BthManager reports connected-ready, and any other mode changes
     * nothing.
     */
    private void updateCameraMode(CameraMode cameraMode) {
        if (cameraMode == CameraMode.AUTO) {
            Bitmap bmp = ViewBitmapLoader.loadViewBitmap(this, AppPreferences.getInstance().getStakeVideoPerspective(),
                    CameraSettings.getInstance().isBackCamera(),
                    UserManager.getInstance().getSubUser().getHanded());
            mActionButton.setUserPerspectiveBitmap(bmp);
            mActionButton.setBackgroundResource(R.drawable.circle_zepp_black_bg_selector);
            if (BthManager.getInstance().isConnectedReady()) {
                presenter.setTracking(true);
            }
        } else if (cameraMode == CameraMode.MANUAL) {
            mActionButton.getImageView().setImageDrawable(null);
            mActionButton.setBackgroundResource(R.drawable.record_game);
            if (BthManager.getInstance().isConnectedReady()) {
                presenter.setTracking(false);
            }
        }
    }

    private void startProgressBar() {
        take_video_pro_bar.setVisibility(View.VISIBLE);
        // Resetting to 0 before setting the max means each recording starts the bar from empty.
        take_video_pro_bar.setProgress(0);
        take_video_pro_bar.setMax(PROGRESS_DURATION);
        animateProgress();
    }

    private void animateProgress() {
        // Values run from 0 to PROGRESS_DURATION, matching the bar's max.
        progressAnimator = ValueAnimator.ofInt(0, PROGRESS_DURATION);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animatedValue = (int) valueAnimator.getAnimatedValue();
                Logger2.debug("interpolatedTime", "interpolatedTime= " + animatedValue);
                take_video_pro_bar.setProgress(animatedValue);
            }
        });
        progressAnimator.setDuration(PROGRESS_DURATION);
        progressAnimator.start();
    }

    private void applyCameraSettings() {
        int stakeVideoCameraOrientation = AppPreferences.getInstance().getStakeVideoCameraOrientation();
        // Only the stored int that equals BACK's value selects the back camera; any other value
        // gives the front camera.
        mCaptureView.setCameraOrientation(CameraOrientation.toInt(CameraOrientation.BACK)
                == stakeVideoCameraOrientation ? CameraOrientation.BACK : CameraOrientation.FRONT);
        // The capture writes to CameraManager's output file. The button state is refreshed after
        // the capture is initialized.
        mCaptureView.initCapture(CameraManager.getInstance().getOutputFile().getAbsolutePath(), true);
        updateCameraMode(CameraManager.getInstance().getCameraMode());
    }

    private void showSensorTip() {
        SensorDialogHelper.getInstance().showSensorTipDialog(this, iv_top_bar_sensor, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                showClubTip();
            }
        });
    }

    private void showClubTip() {
        SensorDialogHelper.getInstance().showChangeClubDialog(this, tv_batname, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                SensorDialogHelper.getInstance().showVideoSettingTipDialog(TakeVideoActivity.this, mActionButton.getImageView());
            }
        });
    }

    public void loadSwingData() {
        // Runs two independent streams. The first loads the sub-user's latest video swing and its
        // similarity score; it has no subscribeOn, so the query and calculation run on the calling
        // thread, and only delivery moves to the main thread.
        Observable.create(new Observable.OnSubscribe<Swing>() {

            @Override
            public void call(final Subscriber<? super Swing> subscriber) {
                subscriber.onNext(DBManager.getInstance().findLatestVideoSwing(UserManager.getInstance().getSubUser().getId()));
                subscriber.onCompleted();
            }
        }).map(new Func1<Swing, Pair<Float, Integer>>() {
            @Override
            public Pair<Float, Integer> call(Swing media) {
                // With no swing the score stays 0 and the Pair carries a null swing type, which
                // the subscriber treats as nothing to show.
                float score = 0;
                if (media != null) {
                    score = (float) presenter.calculateSimilarity(UserManager.getInstance().getSubUser().getId(), media.getL_id());
                }
                return new Pair<Float, Integer>(score, media != null ? media.getSwing_type() : null);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Pair<Float, Integer>>() {
            @Override
            public void call(Pair<Float, Integer> score) {
                float aveScore = score.first;
                String mDefaultScore = NumberFormatUtils.formatFloat(aveScore);
                Integer swingType = score.second;
                // A score appears only when formatting yields non-empty text and the swing type is
                // 1; any other type, or no swing at all, blanks the left circle.
                if (!TextUtils.isEmpty(mDefaultScore) && (swingType != null && swingType == 1)) {
                    mLeftView.setScore(mDefaultScore);
                    mLeftView.getScoreTextView().setTextColor(presenter.toScoreLevel(aveScore));
                } else {
                    mLeftView.setScore("");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors in either stream are only printed, so the circle keeps whatever it showed
                // before.
                throwable.printStackTrace();
            }
        });

        // The second stream fetches the thumbnail on the io scheduler and applies it on the main
        // thread.
        Observable.create(new Observable.OnSubscribe<Bitmap>() {

            @Override
            public void call(final Subscriber<? super Bitmap> subscriber) {
                subscriber.onNext(presenter.getSwingThumbnail(UserManager.getInstance().getSubUser().getId()));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap thumbnailPath) {
                scoreBitmap = thumbnailPath;
                // The image is cut down to 60x60 for the circle, while scoreBitmap keeps the full
                // bitmap so exitPage can recycle it.
                mLeftView.getScoreViewImageBg().setImageBitmap(ThumbnailUtils.extractThumbnail(thumbnailPath, 60, 60, ThumbnailUtils.OPTIONS_RECYCLE_INPUT));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    public void updateTitle() {
        // Shows the sub-user's first and last name separated by two spaces.
        mTvTitle.setText(UserManager.getInstance().getSubUser().getFirst_name() + "  " + UserManager.getInstance().getSubUser().getLast_name());
    }

    public void updateClubView() {
        iv_changeicon.setImageResource(R.drawable.training_selector_arrow_w);
        if (club != null) {
            tv_batname.setText(DBManager.getInstance().formatClub(club));
            // The club thumbnail is loaded from its URL into iv_batImage. Without a club, an
            // upper-cased default label and the small default club image are shown.
            ImageLoader.with(this).load(Uri.parse(club.getThumbnail_url())).into(iv_batImage);
        } else {
            tv_batname.setText(getString(R.string.s_cc).toUpperCase());
            iv_batImage.setImageResource(ShareDefaults.getDefaultClubImageSmall());
        }
    }

    @Override
    public void onVideoPrepared(Bitmap bitmap, String score) {
        if (bitmap != null) {
            mLeftView.getScoreViewImageBg().setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, 60, 60, ThumbnailUtils.OPTIONS_RECYCLE_INPUT));
        }
        if (!TextUtils.isEmpty(score)) {
            mLeftView.setScore(score);
            // A non-empty score must be integer text, since it goes through Integer.parseInt to
            // pick the colour.
            mLeftView.getScoreTextView().setTextColor(presenter.toScoreLevel(Integer.parseInt(score)));
        } else {
            mLeftView.setScore("");
        }
        Logger2.debug("TakeVideoPresenterImpl", "complete video,prepar record");
        if (CameraManager.getInstance().getCameraMode() == CameraMode.AUTO) {
            Logger2.debug("TakeVideoPresenterImpl", "start record");
            // In AUTO mode the recording state is reset right away and the swing-received flag one
            // second later.
            presenter.resetRecordingState();
            // resetSwingReceived is delayed by 1000 ms after resetRecordingState. Nothing in this method
            // cancels the delayed call.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.resetSwingReceived();
                }
            }, 1000);
        }
        CameraMode cameraMode = CameraManager.getInstance().getCameraMode();
        String ptype;
        // Record type: AUTO with auto detection gives "Video_Detection", MANUAL gives
        // "Manual_Video", and AUTO without detection (or any other mode) gives "Sensor".
        if (cameraMode == CameraMode.AUTO && CameraManager.getInstance().isAutoDetection()) {
            ptype = "Video_Detection";
        } else if (cameraMode == CameraMode.MANUAL) {
            ptype = "Manual_Video";
        } else {
            ptype = "Sensor";
        }
        AnalyticsTracker.trackVideoRecord(UserManager.getInstance().getMainUser(), UserManager.getInstance().getSubUser(), ptype);
    }

    @Override
    public void saveVideo(Bitmap bitmap, String userId, String videoPath, int score) {
        // This activity is passed as the VideoSaver.Listener for the save, and cancelSaving
        // cancels through the same singleton.
        VideoSaver.getInstance().save(this, bitmap, userId, score, videoPath, this);
    }

    @Override
    public void cancelSaving() {
        VideoSaver.getInstance().cancel(this);
    }

    @Override
    public void onRecordingStarted() {
        // restartCapture calls this last, so the button and frame guide reflect the settings it
        // has just applied.
        updateCameraMode(CameraManager.getInstance().getCameraMode());
        updateFrameGuide();
    }

    @Override
    public void stopRecordingUi() {
        // Acts only in MANUAL mode: it restores the button through updateCameraMode and hides the
        // progress bar.
        if (CameraManager.getInstance().getCameraMode() == CameraMode.MANUAL) {
            updateCameraMode(CameraManager.getInstance().getCameraMode());
            if (take_video_pro_bar != null) {
                take_video_pro_bar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCountDownFinished() {
        // startCountDown set the presenter's recording flag to true; it is cleared here only after
        // the timer has started. When stopped, neither happens.
        if (!stopped) {
            beginRecording();
            presenter.setRecording(false);
        }
    }

    private void beginRecording() {
        take_video_pro_bar.setVisibility(View.VISIBLE);
        // startProgressBar also shows the bar and restarts it from 0; the presenter's timer starts
        // after it.
        startProgressBar();
        presenter.startTimer();
    }

    private void startCountDown(int maxSeconds) {
        // The presenter is marked as recording before the countdown shows, so
        // presenter.isRecording is true throughout the countdown.
        presenter.setRecording(true);
        count_down_tv.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownView(count_down_tv, maxSeconds);
        countDownTimer.setListener(this);
        countDownTimer.prepareAnimation();
        countDownTimer.start();
    }

    private void updateFrameGuide() {
        if (CameraSettings.getInstance().isEnabled()) {
            // The guide is drawn mirrored according to the same handed == rankD test that
            // initImpactDetector maps to HandSide.LEFT. When disabled it is made INVISIBLE, so it
            // keeps its layout space.
            take_video_frame_guide_view.showFrameGuide(UserManager.getInstance().getSubUser().getHanded() == AppConstants.Thresholds.rankD);
            take_video_frame_guide_view.setVisibility(View.VISIBLE);
        } else {
            take_video_frame_guide_view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showSwingSuccess() {
        // The dialog is created once and reused, and the success sound plays on every call.
        if (swingSuccessDialog == null) {
            swingSuccessDialog = new SuccessDialog(this);
        }
        SoundPlayer.getInstance(ZeppApplication.getAppContext()).play(R.raw.swingsuccess);
        swingSuccessDialog.show();
    }

    @Override
    public void dismissSwingSuccess() {
        if (swingSuccessDialog != null) {
            swingSuccessDialog.dismiss();
        }
    }

    public void takeVideo() {
        // In AUTO mode the action button toggles the perspective: FACE_ON becomes BACK, and any
        // other stored value becomes FACE_ON. restartCapture then rebuilds the pipeline with the
        // new preference.
        if (CameraManager.getInstance().getCameraMode() == CameraMode.AUTO) {
            if (AppPreferences.getInstance().getStakeVideoPerspective()
                    == CameraPerspective.toInt(CameraPerspective.FACE_ON)) {
                AppPreferences.getInstance().setStakeVideoPerspective(CameraPerspective.toInt(CameraPerspective.BACK));
            } else {
                AppPreferences.getInstance().setStakeVideoPerspective(CameraPerspective.toInt(CameraPerspective.FACE_ON));
            }
            restartCapture();
        } else {
            // In MANUAL mode the same button starts recording when idle and stops it when
            // recording.
            if (!CameraManager.getInstance().isRecording()) {
                CameraManager.getInstance().startRecording();
                // A session id of -1 keeps exitPage from returning RESULT_OK unless an id above -1
                // is set later.
                CameraManager.getInstance().setSessionId(-1);
                // FIVE gives a 5 second countdown and TEN a 10 second one; any other value starts
                // recording at once.
                if (CameraSettings.getInstance().getCountDownValue() == CountDownValue.FIVE) {
                    startCountDown(5);
                } else if (CameraSettings.getInstance().getCountDownValue() == CountDownValue.TEN) {
                    startCountDown(10);
                } else {
                    beginRecording();
                }
                mActionButton.setBackgroundResource(R.drawable.training_videorecording_manualbutton_stop);
            } else {
                if (countDownTimer != null) {
                    countDownTimer.stop();
                }
                // Stopping stops a pending countdown, the camera recording and the presenter's
                // timer, then restores the manual button and hides the bar.
                CameraManager.getInstance().stopRecording();
                presenter.cancelTimer();
                stopRecordingUi();
            }
        }
    }

    public void goToCameraSetting() {
        ActivityNavigator.openCameraSettings(this);
    }

    public void finishActivity() {
        exitPage();
    }

    public void finishActivity2() {
        // Bound to the done text button; it takes the same exit path as the back arrow.
        exitPage();
    }

    public void goToHistory() {
        ActivityNavigator.openHistory(this, 0, UserManager.getInstance().getSubUser());
    }

    public void startReviewVideo() {
        // The recording is stopped and the camera released before any navigation; onResume's
        // restartCapture sets the camera up again on return.
        if (CameraManager.getInstance().isRecording()) {
            CameraManager.getInstance().stopRecording();
            stopRecordingUi();
            CameraManager.getInstance().release();
        }
        Swing media = presenter.getSwing(UserManager.getInstance().getSubUser().getId());
        // With no saved swing for the sub-user, nothing is opened.
        if (media == null) return;
        ActivityNavigator.openReviewSwing(this, UserManager.getInstance().getSubUser().getId(),
                media.getL_id(), 2, false);
    }

    public void selectClub() {
        ActivityNavigator.openBatList(this);
    }

    public void selectSubUser() {
        ActivityNavigator.openSubUserList(this, UserManager.getInstance().getSubUser(), true);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a MANUAL recording is running; the user has to stop it with the
        // action button first.
        if (CameraManager.getInstance().getCameraMode() == CameraMode.MANUAL
                && CameraManager.getInstance().isRecording()) {
            return;
        }
        exitPage();
    }

    public void exitPage() {
        if (scoreBitmap != null) {
            // The image view is cleared together with the recycle, so it does not try to draw a
            // recycled bitmap.
            scoreBitmap.recycle();
            mLeftView.getScoreViewImageBg().setImageBitmap(null);
        }
        if (CameraManager.getInstance().getSessionId() > -1) {
            // RESULT_OK is returned only when a session id above -1 is set; a manual start sets
            // -1.
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showAnimatedToast(ZeppApplication.getAppContext(), R.drawable.toast_warning, msg);
    }

    public void setupFrameListener() {
        // A new HandlerThread is started on every call. It is not handed to the listener, and the
        // previous one is quit first.
        if (frameThread != null) {
            frameThread.quit();
        }
        frameThread = new HandlerThread("Frame Thread " + System.currentTimeMillis());
        frameThread.start();

        // The listener is installed after initImpactDetector, and onPreviewFrame reads the
        // impactDetector field on each frame, so frames always go to the current detector.
        mCaptureView.setListener(new CameraController.CameraListener() {
            @Override
            public void onError(Throwable error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Camera errors arrive off the UI thread, so dismissing the success dialog
                        // is posted to it.
                        dismissSwingSuccess();
                    }
                });
            }

            @Override
            public void onCameraStopped() {
            }


            @Override
            public void onPictureSaved(File outputFile, boolean isVideo) {

            }

            @Override
            public void onZoomSupportChecked(boolean zoomSupported) {

            }

            @Override
            public void onZoomChanged(float newZoom) {

            }

            @Override
            public void onVideoSaved(String path) {
                // With MANUAL mode or auto detection, the presenter finishes the recording. In
                // AUTO without detection, the clip is saved only once a swing has been received;
                // otherwise it is not passed on.
                if (CameraManager.getInstance().getCameraMode() == CameraMode.MANUAL
                        || CameraManager.getInstance().isAutoDetection()) {
                    presenter.finishRecording();
                } else if (presenter.isSwingReceived()) {
                    presenter.saveVideo();
                }
            }

            @Override
            public void onPreviewFrame(int frameWidth, int frameHeight, byte[] data) {
                // Each frame is wrapped with its size and the current wall-clock time and handed
                // straight to the detector; the put result is only logged.
                ImageFrameAndroid frame = new ImageFrameAndroid(frameWidth, frameHeight, 0, data, System.currentTimeMillis());
                PutFrameResult ret = impactDetector.putFrameAndroid(frame);
                Logger2.debug(TAG, "isPut= " + ret + " =frameWidth= " + frameWidth + " =frameHeight= " + frameHeight +
                        " =size= " + data.length);
            }
        });
    }

    private void updateLightCondition(DetectionLightCondition lightCondition, boolean player) {
        // Also passes whether the tracking area is shown, so the guide can adjust its light hint.
        take_video_frame_guide_view.updateLightHint(lightCondition, player, mCaptureView.isTrackAreaShown());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is started here and stopped first thing in onStop.
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // stopped is cleared before restartCapture, so a countdown started after resume can begin
        // recording.
        stopped = false;
        restartCapture();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
        // Teardown order: the presenter stops, any camera recording is stopped and the camera
        // released, the detector session is cancelled and the detector uninitialized, the frame
        // thread is quit, and the preview is hidden. onResume rebuilds all of it.
        presenter.onStop();
        if (CameraManager.getInstance().isRecording()) {
            stopRecordingUi();
            CameraManager.getInstance().stopRecording();
            CameraManager.getInstance().release();
        }
        if (presenter.isRecording()) {
            stopRecordingUi();
            // If the presenter still counts as recording, for example mid-countdown, the manual UI
            // is restored and the bottom panel slides back in.
            BottomSlideHelper.getInstance().showFromBottom(take_video_bottom_view, 200);
        }
        if (impactDetector != null) {
            impactDetector.cancelCurrentSession();
            impactDetector.uninitialize();
        }
        if (frameThread != null) {
            frameThread.quit();
            frameThread = null;
        }
        mCaptureView.setVisibility(View.GONE);
    }

    private void restartCapture() {
        // Camera settings come first, because updateFrameGuide, initImpactDetector and
        // onRecordingStarted read the state they establish.
        applyCameraSettings();
        mCaptureView.setVisibility(View.VISIBLE);
        updateFrameGuide();
        loadSwingData();
        if (CameraManager.getInstance().getCameraMode() == CameraMode.AUTO) {
            // In AUTO the presenter's recording state is reset for a fresh capture.
            presenter.resetRecordingState();
        }

        // The detector is created before setupFrameListener, so the first preview frame finds a
        // detector with a started session.
        initImpactDetector();
        setupFrameListener();
        mCaptureView.hideDetectView();
        onRecordingStarted();
    }

    @Override
    public void stopCapture() {
        mCaptureView.stopCapture();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. requestCode 1 reloads the current club, 2001 does
        // nothing, 100 starts the sensor tip chain, and any other code is read as a sub-user pick
        // from the "USER" extra.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                club = UserManager.getInstance().getCurrentClub();
                updateClubView();
            } else if (requestCode == 2001) {
                // no update needed
            } else if (requestCode == 100) {
                showSensorTip();
            } else {
                User user = (User) data.getSerializableExtra("USER");
                // Picking the current sub-user again changes nothing. Otherwise the user, their
                // club, the swing data, the title and the club label are all refreshed.
                if (user != null && UserManager.getInstance().getSubUser() != null &&
                        user.getId().equals(UserManager.getInstance().getSubUser().getId())) {
                    return;
                }
                UserManager.getInstance().setSubUser(user);
                club = UserManager.getInstance().getClubForUser(user);
                loadSwingData();
                updateTitle();
                updateClubView();
            }
        }
    }

    public void onImpactSegment(final ImpactSegment detectionResult) {
        // Called from the detector delegate. Segments are ignored outside AUTO mode, and the work
        // is posted to the UI thread.
        NoopLogger.log(TAG, "onImpactDetected " + CameraManager.getInstance().getCameraMode());
        if (CameraManager.getInstance().getCameraMode() == CameraMode.AUTO) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CameraManager.getInstance().recordSegment(detectionResult);
                    // The club tip is shown for the first segment without a detected club head
                    // while the sensor is not connected-ready, and never again for this activity
                    // instance.
                    if (!detectionResult.getIsClubHeadDetected() && firstImpactHint
                            && !BthManager.getInstance().isConnectedReady()) {
                        showClubTip();
                        firstImpactHint = false;
                    }
                    Logger2.debug(TAG + "video time", "onImpactDetected " + System.currentTimeMillis() + " =impact_timestamp= " +
                            detectionResult.getImpactFrameTimestamp() + " =finishFrameTime= " + detectionResult.getFinishFrameTimestamp() +
                            " =upSwingtime= " + detectionResult.getUpswingFrameTimestamp());
                    // saveVideoIfRecording fires after a delay that CameraManager computes from the
                    // impact frame timestamp. The delay is in milliseconds and is delivered on the
                    // main thread.
                    Observable.timer(CameraManager.getInstance().getDelayMillis(detectionResult.getImpactFrameTimestamp()), TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).onBackpressureDrop().subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            onTimerFired(aLong);
                        }

                        public void onTimerFired(Long triggerTs) {
                            presenter.saveVideoIfRecording();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
                }
            });
        }
    }

    private void initImpactDetector() {
        // Only the old detector's session is cancelled here; a new detector then replaces the
        // field.
        if (impactDetector != null) {
            impactDetector.cancelCurrentSession();
        }

        CameraPerspective cameraPerspective = CameraSettings.getInstance().getCameraPerspective();
        ImpactDetectionModelType modelType;
        // BACK perspective uses the GOLF_SIDE model; any other perspective uses GOLF_FRONT.
        if (cameraPerspective == CameraPerspective.BACK) {
            modelType = ImpactDetectionModelType.GOLF_SIDE;
            Logger2.debug(TAG, "[onSurfaceCreated] side");
        } else {
            modelType = ImpactDetectionModelType.GOLF_FRONT;
            Logger2.debug(TAG, "[onSurfaceCreated] front");
        }
        // Models are read from an "impactdetection/" directory under the app's internal files
        // directory.
        String modelDir = getFilesDir().getAbsolutePath() + File.separator + "impactdetection/";
        ImpactDetectorContext detectorContext = new ImpactDetectorContext(modelDir);
        impactDetector = ImpactDetector.createImpactDetector(detectorContext, new ImpactDetectorDelegate() {
            @Override
            public void onImpactDetected(ImpactSegment segment) {
                Log.i(TAG, "Impact detected");
                onImpactSegment(segment);
            }

            @Override
            public void onPlayerAreaUpdated(Rect player) {
                Log.i(TAG, "Player area updated: {" + player.getX() + "," + player.getY() + "," + player.getWidth() + "," + player.getHeight() + "}");
                Logger2.debug(TAG, "onPlayerAreaUpdated");
                final float x = player.getX();
                final float y = player.getY();
                final float width = player.getWidth();
                final float height = player.getHeight();
                Logger2.debug(TAG, "x= " + x + " =y= " + y + " =width= " + width + " =height= " + height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An all-zero rectangle counts as no player. For example, the fifth empty
                        // report in a row (count 5 > 4) switches the guide text to the align hint.
                        if (x == 0 && y == 0 && width == 0 && height == 0) {
                            noPlayerFrameCount++;
                            mCaptureView.hideDetectView();
                            if (noPlayerFrameCount > 4) {
                                take_video_frame_guide_tv.setText(R.string.s_align_framing_guide);
                            }
                        } else {
                            // Any real rectangle resets the count, then shows the detect view and
                            // draws the player's track rectangle.
                            noPlayerFrameCount = 0;
                            mCaptureView.showDetectView();
                            mCaptureView.showTrackRect(player);
                        }
                    }
                });
            }

            @Override
            public void onDetectionFeedbackUpdated(ImpactDetectionFeedback feedback) {
                if (feedback != null) {
                    boolean isPlayerDetected = feedback.getPlayerDetected();
                    Logger2.info(TAG, "isPlayerDetected= " + isPlayerDetected);
                    updateLightCondition(feedback.getLightCondition(), isPlayerDetected);
                }
            }
        });

        boolean isInit = false;
        try {
            // A failed or throwing initialize is only logged; isInit stays false and a session is
            // still started below.
            isInit = impactDetector.initialize(modelType);
        } catch (Exception e) {
            Logger2.info(TAG, "initialize error" + isInit + e.getMessage());
        }
        Logger2.info(TAG, "initialize " + isInit);

        Resolution mResolution = new Resolution(VIDEO_WIDTH, VIDEO_HEIGHT);
        ImageRotation mImageRotation;
        // Front-camera frames use 270-degree rotation, except on one device model that gets 90;
        // back-camera frames use 90.
        if (AppPreferences.getInstance().getStakeVideoCameraOrientation() == CameraOrientation.toInt(CameraOrientation.FRONT)) {
            mImageRotation = ImageRotation.ROTATION_270;
            if ("Nexus 6".equals(Build.MODEL)) {
                mImageRotation = ImageRotation.ROTATION_90;
            }
        } else {
            mImageRotation = ImageRotation.ROTATION_90;
        }

        // handed == rankD gives LEFT; any other value gives RIGHT.
        HandSide mHandSide = UserManager.getInstance().getSubUser().getHanded() == AppConstants.Thresholds.rankD ? HandSide.LEFT : HandSide.RIGHT;

        CameraPosition mCameraPosition = AppPreferences.getInstance().getStakeVideoCameraOrientation() == CameraOrientation.toInt(CameraOrientation.FRONT) ? CameraPosition.FRONT : CameraPosition.BACK;

        // DRIVER is the default when there is no current club or the club has no type. A DRIVER
        // club type keeps DRIVER, and any other type gives IRON.
        GolfClubType mGolfClubType = GolfClubType.DRIVER;
        if (UserManager.getInstance().getCurrentClub() != null && UserManager.getInstance().getCurrentClub().getClubType() != null) {
            if (UserManager.getInstance().getCurrentClub().getClubType() == ClubType.DRIVER) {
                mGolfClubType = GolfClubType.DRIVER;
            } else {
                mGolfClubType = GolfClubType.IRON;
            }
        }

        // The session takes YV12 frames at the fixed 1280x720 resolution, with the rotation, hand
        // side, camera position and club type chosen above.
        ImpactDetectionSessionContext sessionContext = new ImpactDetectionSessionContext(PixelFormatType.YV12, mResolution, 30, mImageRotation, mHandSide, mCameraPosition, mGolfClubType, false);
        impactDetector.startNewSession(sessionContext);
    }
}
