/*
 * Runs a camera preview for coached golf video capture, feeds every preview frame into a native
 * impact detector and counts swings toward a target total. Camera surface callbacks drive the
 * flow: onCameraReady starts a detector session, and onSurfaceChanged installs a preview callback
 * that pushes frames into whichever detector the impactDetector field currently holds. The
 * detector reports the player's area and detected impacts; area updates are forwarded through
 * uiHandler to redraw an outline, and impacts play a sound and advance the swing count. Changing
 * handedness, perspective or camera restarts detection once surfaceReady is true, and leaving
 * returns the reached count as the activity result.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.widget.CameraPreviewView;
import com.ixbetia.eagle.ui.widget.SettingSwitchBtnView;
import com.ixbetia.eagle.ui.widget.SettingSwitchTextView;
import com.ixbetia.eagle.ui.widget.TakeVideoFrameGuideView;
import com.ixbetia.eagle.ui.widget.TaskDetailTopView;
import com.ixbetia.eagle.ui.widget.VideoTrackAreaView;
import com.ixbetia.eagle.util.ClubType;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.video_recorder.CameraOrientation;
import com.ixbetia.eagle.video_recorder.CameraPerspective;
import com.ixbetia.platform.cv.CameraPosition;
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
import com.ixbetia.z3a.common.view.FontTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppConstants;
import unnamed.AnalyticsTracker;
import unnamed.AppPreferences;
import unnamed.StringUtils;
import unnamed.CameraController;
import unnamed.CameraSettings;
import unnamed.FileUtils3;
import unnamed.Logger2;
import unnamed.SoundPlayer;
import unnamed.DimenUtils;
import unnamed.ViewDefaults;

/**
 * Implements the preview surface listener plus the switch and option listeners of the settings
 * panel; all three are registered with this instance.
 */
public class VideoTrackingActivity extends BaseActivity implements CameraPreviewView.SurfaceStateListener, SettingSwitchBtnView.OnSwitchStateChangeListener, SettingSwitchTextView.OnOptionSelectListener {
    CameraPreviewView cameraPreviewView;

    LinearLayout setting_view;

    SettingSwitchBtnView camera_frame_guide_view;

    SettingSwitchTextView camera_handed_view;

    RelativeLayout setting_perspective_view;

    RadioGroup camera_perspective_view;

    TextView camera_perspective_tv;

    RadioButton camera_perspective_back;

    RadioButton camera_perspective_face_on;

    ImageView takeVideoFrameGuideImg;

    FontTextView takeVideoFrameGuideTv;

    TakeVideoFrameGuideView takeVideoFrameGuideView;

    RelativeLayout video_track_view;

    VideoTrackAreaView video_track_area_view;

    RelativeLayout video_track_progress_view;

    ImageView iv_task_back;

    TaskDetailTopView taskDetailTopView;

    ImageView mSensorIv;

    ImageView mIvTopIcon;

    RelativeLayout layout_sensor_mode;
    ImageView camera_position_btn;

    /**
     * Swing progress: startSwingNum is the current count and only increases up to totalSwingNum,
     * and it is returned to the caller in goBack.
     */
    private int startSwingNum;
    private int totalSwingNum;

    private String tag = VideoTrackingActivity.class.getSimpleName();

    /**
     * Toggled by goToSetting to track whether the settings panel is open.
     */
    private boolean settingShown = false;
    /**
     * Becomes true only after the first detection session starts in onCameraReady; until then
     * settings changes do not start detection.
     */
    private boolean surfaceReady = false;

    /**
     * Frame size used both for the detector session resolution and for scaling reported areas to
     * the screen; the rotation is 90 degrees, so width pairs with screen height.
     */
    private final int previewWidth = 1280;
    private final int previewHeight = 720;
    private int defaultMode = 1;
    private Handler uiHandler;

    /**
     * Arms capture of a single preview frame to disk; the preview callback clears it after saving
     * and resetSettingToggle arms it again.
     */
    private boolean savePreviewFrame = true;
    private long lastTimestamp = 0L;

    static {
        // Loads the native library that the ImpactDetector classes call into; if it cannot be
        // loaded, this class fails to initialize.
        System.loadLibrary("zplcv-native");
    }

    /**
     * Replaced by each startImpactDetection call; the preview callback reads this field per frame,
     * so frames always go to the latest detector.
     */
    ImpactDetector impactDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_tracking);

        ButterKnife.bind(this);

        // Resets the stored stake-video camera orientation to BACK every time this screen is
        // created.
        AppPreferences.getInstance().setStakeVideoCameraOrientation(CameraOrientation.toInt(CameraOrientation.BACK));

        Intent intent = getIntent();
        // Both counts default to 0 when the caller omits them, in which case incrementSwingCount
        // never changes anything.
        startSwingNum = intent.getIntExtra("start_swing_num", 0);
        totalSwingNum = intent.getIntExtra("total_swing_num", 0);

        // Maps detector coordinates to screen pixels: on a 1080 by 1920 screen, scaleWidth is
        // 1080/720 = 1.5 and scaleHeight is 1920/1280 = 1.5, so a reported x of 100 is drawn at
        // 150.
        float scaleWidth = (float) DimenUtils.getInstance().getScreenWidth(this) / previewHeight;
        float scaleHeight = (float) DimenUtils.getInstance().getScreenHeight(this) / previewWidth;

        cameraPreviewView.setmSurfaceListener(this);

        // Created on the thread running onCreate, so rectangles sent from the detector delegate
        // are handled on that thread, where the views may be changed.
        uiHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);

                Rect rects = (Rect) msg.obj;

                float x = rects.getX();
                float y = rects.getY();
                float width = rects.getWidth();
                float height = rects.getHeight();
                Logger2.info(tag, "x= " + x + " =y= " + y + " =width= " + width + " =height= " + height);

                // An all-zero rectangle means no player area, so the outline is hidden instead of
                // drawn.
                if (x == 0 && y == 0 && width == 0 && height == 0) {

                    video_track_area_view.setVisibility(View.GONE);
                } else {

                    // Messages can still arrive while the activity is finishing; view updates are
                    // skipped then.
                    if (!isFinishing()) {

                        if (video_track_progress_view.getVisibility() == View.VISIBLE) {

                            video_track_progress_view.setVisibility(View.INVISIBLE);
                        }
                        if (takeVideoFrameGuideTv.getVisibility() == View.VISIBLE) {

                            takeVideoFrameGuideTv.setVisibility(View.INVISIBLE);
                        }
                        if (video_track_area_view.getVisibility() != View.VISIBLE) {

                            video_track_area_view.setVisibility(View.VISIBLE);
                        }
                        // Scales x and width by scaleWidth and y and height by scaleHeight before
                        // drawing; the first area reported also hides the progress view and the
                        // framing hint.
                        video_track_area_view.setTrackArea(scaleWidth * rects.getX(), scaleHeight * rects.getY(), scaleWidth * rects.getWidth(), scaleHeight * rects.getHeight(), true);
                    }
                }
            }
        };
        // Hides the framing hint after 5000 ms even if no player area has been reported by then.
        uiHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!isFinishing() && takeVideoFrameGuideTv != null) {

                    takeVideoFrameGuideTv.setVisibility(View.INVISIBLE);
                }
            }
        }, 5000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before refreshUi and read when an impact is tracked, so analytics events from this
        // screen carry this view name.
        ViewDefaults.sensorViewName = "Video detection";
        refreshUi();
    }

    /**
     * Rebuilds the top bar and settings panel from stored preferences and the main user on every
     * resume, then shows the progress view until a player area arrives.
     */
    private void refreshUi() {
        taskDetailTopView.initViews();
        iv_task_back.setImageResource(R.drawable.common_topnav_back);
        mIvTopIcon.setImageResource(R.drawable.myzeppcoach_task_videooff);
        mSensorIv.setVisibility(View.INVISIBLE);
        layout_sensor_mode.setVisibility(View.VISIBLE);
        taskDetailTopView.setHiddenSwingCountView(true);
        taskDetailTopView.hideSwitchModeView();
        takeVideoFrameGuideTv.setText(StringUtils.toTitleCase(getString(R.string.s_align_framing_guide)));
        taskDetailTopView.setSwingCounts(startSwingNum, totalSwingNum);
        Logger2.info(tag, "height= " + setting_view.getHeight() + " =top= " + setting_view.getTop());

        // Alpha 100 out of 255 gives the settings rows a translucent black background over the
        // preview.
        camera_frame_guide_view.setBackgroundColor(Color.argb(100, 0, 0, 0));
        camera_handed_view.setBackgroundColor(Color.argb(100, 0, 0, 0));
        setting_perspective_view.setBackgroundColor(Color.argb(100, 0, 0, 0));

        camera_frame_guide_view.setup(getString(R.string.str_common_framing_guide), this);
        camera_frame_guide_view.setSwitchState(AppPreferences.getInstance().isStakeVideoFrameGuide());
        camera_handed_view.setup(StringUtils.toTitleCase(getString(R.string.str_common_handed)), getString(R.string.str_common_left), getString(R.string.str_common_right), this);
        camera_perspective_tv.setText(getString(R.string.str_common_perspective));
        camera_perspective_back.setText(getString(R.string.str_common_back));
        camera_perspective_face_on.setText(getString(R.string.str_common_faceon));
        // The listener is attached before the buttons are checked below, so those setChecked calls
        // can trigger it on resume and, once surfaceReady is true, restart detection.
        camera_perspective_view.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.camera_perspective_back) {

                    // The last argument is true when the user's handed value equals
                    // AppConstants.Thresholds.rankD, the same value that selects HandSide.LEFT for
                    // the detector.
                    takeVideoFrameGuideView.showGuideImage(true, CameraPerspective.BACK, true, UserManager.getInstance().getMainUser().getHanded() == AppConstants.Thresholds.rankD);
                    AppPreferences.getInstance().setStakeVideoPerspective(CameraPerspective.toInt(CameraPerspective.BACK));
                } else {

                    takeVideoFrameGuideView.showGuideImage(true, CameraPerspective.FACE_ON, true, UserManager.getInstance().getMainUser().getHanded() == AppConstants.Thresholds.rankD);

                    AppPreferences.getInstance().setStakeVideoPerspective(CameraPerspective.toInt(CameraPerspective.FACE_ON));
                }
                if (surfaceReady) {
                    startImpactDetection();
                }
            }
        });

        // With the framing guide preference off, the progress view is hidden as well as the guide.
        if (AppPreferences.getInstance().isStakeVideoFrameGuide()) {

            takeVideoFrameGuideView.setVisibility(View.VISIBLE);
        } else {

            takeVideoFrameGuideView.setVisibility(View.GONE);
            video_track_progress_view.setVisibility(View.GONE);
        }
        camera_handed_view.setChecked((UserManager.getInstance().getMainUser().getHanded()));
        // Any stored perspective other than BACK is shown as face-on.
        if (AppPreferences.getInstance().getStakeVideoPerspective() == CameraPerspective.toInt(CameraPerspective.BACK)) {

            camera_perspective_back.setChecked(true);
            camera_perspective_face_on.setChecked(false);
        } else {

            camera_perspective_back.setChecked(false);
            camera_perspective_face_on.setChecked(true);
        }

        showProgressView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the session and releases the native detector; the field is not cleared, and a new
        // detector is created only when startImpactDetection runs again.
        if (impactDetector != null) {
            impactDetector.cancelCurrentSession();
            impactDetector.uninitialize();
        }
    }

    @Override
    public void onOptionSelected(View view, int position) {
        if (view.getId() == R.id.camera_handed_view) {
            // Option position 1 stores rankD and any other position stores rankC.
            if (position == 1) {

                UserManager.getInstance().getMainUser().setHanded(AppConstants.Thresholds.rankD);
            } else {

                UserManager.getInstance().getMainUser().setHanded(AppConstants.Thresholds.rankC);
            }
            takeVideoFrameGuideView.showFrameGuide(UserManager.getInstance().getMainUser().getHanded() == AppConstants.Thresholds.rankD);
            // Persists the changed handedness so later sessions read the same hand side.
            DBManager.getInstance().updateUser(UserManager.getInstance().getMainUser());
            // A running session was created with the previous hand side, so detection is restarted
            // to use the new one.
            if (surfaceReady) {
                startImpactDetection();
            }
        }
    }

    @Override
    public void onSwitchStateChanged(View view, boolean isSwitched) {
        if (view.getId() == R.id.camera_frame_guide_view) {
            if (isSwitched) {
                takeVideoFrameGuideView.setVisibility(View.VISIBLE);
            } else {
                takeVideoFrameGuideView.setVisibility(View.GONE);
            }

            // The guide is redrawn for the current handedness whether the guide was just shown or
            // hidden.
            takeVideoFrameGuideView.showFrameGuide(UserManager.getInstance().getMainUser().getHanded() == AppConstants.Thresholds.rankD);
            AppPreferences.getInstance().setStakeVideoFrameGuide(isSwitched);
        }
    }

    public void goToSetting() {
        // Opens the panel when closed; when closed from the open state, it also re-arms saving of
        // one preview frame.
        if (!settingShown) {
            setting_view.setVisibility(View.VISIBLE);
            Animation slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
            setting_view.setAnimation(slideInAnimation);
        } else {
            setting_view.setVisibility(View.GONE);
            Animation slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
            setting_view.setAnimation(slideOutAnimation);

            resetSettingToggle();
        }

        settingShown = !settingShown;
    }

    private void showProgressView() {
        video_track_progress_view.setVisibility(View.VISIBLE);
        video_track_area_view.setVisibility(View.GONE);
    }

    private void incrementSwingCount() {
        // Example: with 3 of 5, a swing makes it 4 of 5; at 5 of 5 further impacts leave the count
        // unchanged.
        if (startSwingNum < totalSwingNum) {
            startSwingNum++;
            taskDetailTopView.setSwingCounts(startSwingNum, totalSwingNum);
        }
    }

    public void back() {
        goBack();
    }

    public void chageCameraPosion() {
        CameraController.getInstance().switchCamera(CameraController.getInstance().getOrientation(), cameraPreviewView.getSurfaceHolder());
        startImpactDetection();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void goBack() {
        Intent intent = new Intent();
        intent.putExtra("start_swing_num", startSwingNum);
        // Returns result code 1 with the reached swing count; back(), the back key and the back
        // button all end here.
        setResult(1, intent);
        this.finish();
    }

    private void resetSettingToggle() {
        savePreviewFrame = true;
    }

    private void handleImpactSegment(final ImpactSegment impactSegment) {
        Logger2.info(tag, "[onImpactDetected] impactSegment begin, end = %d, %d", impactSegment.getBeginFrameIndex(), impactSegment.getEndFrameIndex());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AnalyticsTracker.trackFirstSwingCaptured(ViewDefaults.TRACKER_COACH_CAMERA, ViewDefaults.sensorViewName);
                SoundPlayer.getInstance(ZeppApplication.getAppContext()).play(R.raw.swingsuccess);
                incrementSwingCount();
            }
        });
    }

    public void startImpactDetection() {
        // GOLF_SIDE is only an initial value; the perspective check below always sets the final
        // model type.
        ImpactDetectionModelType modelType = ImpactDetectionModelType.GOLF_SIDE;

        // Only the current session is cancelled before a new detector replaces the field.
        if (impactDetector != null) {
            impactDetector.cancelCurrentSession();
        }
        // The model follows CameraSettings' perspective: BACK selects GOLF_SIDE and every other
        // perspective selects GOLF_FRONT.
        if (CameraSettings.getInstance().getCameraPerspective() == CameraPerspective.BACK) {
            Logger2.info(tag, "[onSurfaceCreated] side");
            modelType = ImpactDetectionModelType.GOLF_SIDE;
        } else {
            Logger2.info(tag, "[onSurfaceCreated] front");
            modelType = ImpactDetectionModelType.GOLF_FRONT;
        }

        String workDir = getFilesDir().getAbsolutePath() + File.separator + "impactdetection/";
        // The delegate is the only path for detector results; its three callbacks handle player
        // area, impacts and feedback, and feedback updates are ignored.
        impactDetector = ImpactDetector.createImpactDetector(new ImpactDetectorContext(workDir), new ImpactDetectorDelegate() {

            @Override
            public void onPlayerAreaUpdated(Rect rect) {
                long startTime = System.currentTimeMillis();
                Log.i(tag, "onPlayerAreaUpdated" + rect.getX() + " Y " + rect.getY() + " width " + rect.getWidth() + " Height " + rect.getHeight() + " startTime " + startTime);
                Message msg = Message.obtain();
                msg.obj = rect;
                // Only the rectangle is handed to uiHandler, which does all view work on its own
                // thread.
                uiHandler.sendMessage(msg);
                Log.i(tag, "onPlayerAreaUpdated EndTime " + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onImpactDetected(ImpactSegment segment) {
                Log.i(tag, "Impact detected");
                handleImpactSegment(segment);
            }

            @Override
            public void onDetectionFeedbackUpdated(ImpactDetectionFeedback arg0) {

            }
        });

        boolean initState = false;

        try {
            // An exception during initialize is logged and treated as false; the session below is
            // started whatever the outcome.
            initState = impactDetector.initialize(modelType);
        } catch (Exception e) {
            Logger2.error(tag, "initialize errorfalse" + e.getMessage());
            initState = false;
        }

        Logger2.error(tag, "initialize " + initState);
        Resolution processedResolution = new Resolution(previewWidth, previewHeight);
        ImageRotation imageRotation = ImageRotation.ROTATION_90;
        // A handed value equal to rankD maps to HandSide.LEFT; every other value maps to RIGHT.
        HandSide handSide = UserManager.getInstance().getMainUser().getHanded() == AppConstants.Thresholds.rankD ? HandSide.LEFT : HandSide.RIGHT;

        CameraPosition cameraPosition = CameraPosition.BACK;
        GolfClubType golfClubType = GolfClubType.DRIVER;
        // Defaults to DRIVER when no current club or club type is set; any non-driver club type is
        // sent as IRON.
        if (UserManager.getInstance().getCurrentClub() != null && UserManager.getInstance().getCurrentClub().getClubType() != null) {
            golfClubType = UserManager.getInstance().getCurrentClub().getClubType() == ClubType.DRIVER ? GolfClubType.DRIVER : GolfClubType.IRON;
        }

        // Declares YV12 frames of 1280 by 720 at 30 with a 90 degree rotation; the camera position
        // is always BACK here regardless of the active camera.
        ImpactDetectionSessionContext sessionContext = new ImpactDetectionSessionContext(PixelFormatType.YV12, processedResolution, 30, imageRotation, handSide, cameraPosition, golfClubType, false);
        impactDetector.startNewSession(sessionContext);
        Logger2.info(tag, "[onSurfaceCreated] startNewSession");

    }

    @Override
    public void onCameraReady() {
        // When the controller reports FRONT, the camera is switched so the preview matches that
        // orientation before detection starts.
        if (CameraController.getInstance().getOrientation() == CameraOrientation.FRONT) {
            CameraController.getInstance().switchCamera(CameraOrientation.FRONT, cameraPreviewView.getSurfaceHolder());
        }

        startImpactDetection();
        // Set only after the first session is running, so listeners that fired earlier never start
        // detection before the camera is ready.
        surfaceReady = true;
    }

    public void onAutoFocusClick() {
        CameraController.getInstance().autoFocus();
    }

    @Override
    public void onSurfaceChanged(int arg0, int arg1, int arg2) {
        final Camera camera = CameraController.getInstance().getCamera();
        // Without an open camera there is no preview size to read and no callback is installed.
        if (camera == null) {
            return;
        }
        // The preview size is read once here and captured by the callback, so every frame is
        // wrapped with these dimensions.
        final int frameWidth = camera.getParameters().getPreviewSize().width;
        final int frameHeight = camera.getParameters().getPreviewSize().height;

        Logger2.info(tag, "[onSurfaceChanged] camera preview image format = %d, preview frame w,h = %d, %d, onSurfaceChanged w,h=%d, %d ", camera.getParameters().getPreviewFormat(), frameWidth, frameHeight, arg1, arg2);


        // Runs for every preview frame: it wraps the bytes with the current time and hands them to
        // the current detector, and it saves one frame when armed.
        Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera camera) {
                ImageFrameAndroid inputImageAndroid = new ImageFrameAndroid(frameWidth, frameHeight, 0, data, System.currentTimeMillis());

                PutFrameResult isPut = impactDetector.putFrameAndroid(inputImageAndroid);
                Logger2.info(tag, "isPut= " + isPut + " =frameWidth= " + frameWidth + " =frameHeight= " + frameHeight + " =size= " + data.length);

                // save raw data
                if (savePreviewFrame) {
                    // The raw bytes go to a timestamp-named file, and the JPEG is written next to
                    // it with ".jpg" appended to the same path.
                    final String filePath = AppConstants.storageDir + File.separator + System.currentTimeMillis() + "-capture.txt";
                    FileUtils3.writeBytesToFile(filePath, data);

                    // save as jpeg
                    final YuvImage image = new YuvImage(data, ImageFormat.NV21, frameWidth, frameHeight, null);
                    FileOutputStream filecon = null;
                    try {
                        filecon = new FileOutputStream(filePath + ".jpg");
                        image.compressToJpeg(
                                new android.graphics.Rect(0, 0, frameWidth - 1, frameHeight - 1), 75,
                                filecon);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (filecon != null) {
                            try {
                                filecon.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Logger2.info(tag, "[onPreviewFrame] time = %d, frame w,h=%d,%d, data length = %d, save to file %s", System.currentTimeMillis(), frameWidth, frameHeight, data.length, filePath);
                    // Disarms saving so that only one frame is written until resetSettingToggle
                    // sets the flag again.
                    savePreviewFrame = false;
                }
            }
        };

        // Replaces any earlier preview callback on the camera, so each surface change leaves
        // exactly this one feeding the detector.
        CameraController.getInstance().getCamera().setPreviewCallback(previewCallback);
    }

    @Override
    public void onCameraStarting() {

    }
}
