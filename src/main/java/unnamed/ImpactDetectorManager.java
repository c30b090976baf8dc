/*
 * Runs impact detection on camera frames for a golf swing, and starts a detector session as soon
 * as the object is built. The session settings come from camera preferences, the sub user's
 * handedness and the current club. The detector's delegate sends player-area updates to the given
 * Handler as message what 1 and feedback updates as message what 2. In AUTO camera mode, an impact
 * segment goes to CameraManager, and after a delay taken from the impact frame timestamp the
 * DetectionListener is told that detection ended. Calling startDetection again cancels the running
 * session and builds a new detector.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.ixbetia.BthManager;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.util.ClubType;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.video_recorder.CameraMode;
import com.ixbetia.eagle.video_recorder.CameraOrientation;
import com.ixbetia.eagle.video_recorder.CameraPerspective;
import com.ixbetia.platform.cv.CameraPosition;
import com.ixbetia.platform.cv.GolfClubType;
import com.ixbetia.platform.cv.HandSide;
import com.ixbetia.platform.cv.ImageRotation;
import com.ixbetia.platform.cv.ImpactDetectionFeedback;
import com.ixbetia.platform.cv.ImpactDetectionModelType;
import com.ixbetia.platform.cv.ImpactDetectionSessionContext;
import com.ixbetia.platform.cv.ImpactDetector;
import com.ixbetia.platform.cv.ImpactDetectorContext;
import com.ixbetia.platform.cv.ImpactDetectorDelegate;
import com.ixbetia.platform.cv.ImpactSegment;
import com.ixbetia.platform.cv.PixelFormatType;
import com.ixbetia.platform.cv.Rect;
import com.ixbetia.platform.cv.Resolution;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ImpactDetectorManager {

    /**
     * Called on the Android main thread once per AUTO-mode impact that passes the saving check,
     * after the post-impact delay has elapsed.
     */
    public interface DetectionListener {

        void onImpactDetectionEnded();
    }

    /**
     * Log tag for the messages here; one timing message appends extra text to it.
     */
    private String tag = "VideoDetector";

    /**
     * Set by updateModelType and then passed to initialize, so it must be chosen before each new
     * detector is initialized.
     */
    private ImpactDetectionModelType modelType;
    /**
     * Null until the constructor calls startDetection; every later startDetection call replaces it
     * with a new instance.
     */
    private ImpactDetector detector = null;

    /**
     * Frame size used for the session Resolution.
     */
    private final int width;
    private final int height;
    /**
     * Delegate updates are posted here as messages, so the receiver handles them on the thread
     * that owns this handler's looper.
     */
    private final Handler handler;
    private final DetectionListener listener;

    /**
     * The fields are assigned first because startDetection, called last, reads width and height
     * and captures handler and listener inside the delegate.
     */
    public ImpactDetectorManager(int width, int height, Handler handler, DetectionListener listener) {

        this.width = width;
        this.height = height;
        this.handler = handler;
        this.listener = listener;
        startDetection();
    }

    public void updateModelType() {

        // A BACK camera perspective from CameraSettings selects the side model; any other value,
        // including null, selects the front model.
        if (CameraSettings.getInstance().getCameraPerspective() == CameraPerspective.BACK) {
            Logger2.info(tag, "[onSurfaceCreated] side");
            modelType = ImpactDetectionModelType.GOLF_SIDE;
        } else {
            Logger2.info(tag, "[onSurfaceCreated] front");
            modelType = ImpactDetectionModelType.GOLF_FRONT;
        }
    }

    public void startDetection() {

        // The old detector's session is cancelled before the detector is replaced by a new
        // instance built below.
        if (detector != null) {
            detector.cancelCurrentSession();
        }

        updateModelType();

        // Models are read from an impactdetection folder, with a trailing separator, inside the
        // app's internal files directory.
        String modelDir = ZeppApplication.getAppContext()
                                         .getFilesDir()
                                         .getAbsolutePath() + File.separator + "impactdetection/";
        ImpactDetectorContext context = new ImpactDetectorContext(modelDir);

        detector = ImpactDetector.createImpactDetector(context, new ImpactDetectorDelegate() {
            @Override
            public void onPlayerAreaUpdated(Rect rect) {

                String log = "Player area updated: {" + rect.getX() + "," + rect.getY() + "," + rect.getWidth() + "," + rect.getHeight() + "}";
                Log.i(tag, log);
                // The detected player rectangle is passed to the handler as the message object.
                handler.sendMessage(handler.obtainMessage(1, rect));
            }

            @Override
            public void onImpactDetected(final ImpactSegment impactSegment) {

                Logger2.debug(tag, "onImpactDetected " + CameraManager.getInstance()
                                                                      .getMode());
                // Impacts are ignored unless the camera is in AUTO mode.
                if (CameraManager.getInstance()
                                 .getMode() == CameraMode.AUTO) {

                    CameraManager.getInstance()
                                 .onImpactSegment(impactSegment);

                    Logger2.info(tag + "video time", "onImpactDetected " + System.currentTimeMillis() + " =impact_timestamp= " + impactSegment.getImpactFrameTimestamp() + " =finishFrameTime= " + impactSegment
                            .getFinishFrameTimestamp() + " =upSwingtime= " + impactSegment.getUpswingFrameTimestamp());
                    // CameraManager computes this delay from the impact frame timestamp; it is
                    // used both for the preview event and for the timer below.
                    long delay = CameraManager.getInstance()
                                              .calcDelayFromImpact(impactSegment.getImpactFrameTimestamp());

                    // When a save is already running, the segment has still been handed to
                    // CameraManager, but no preview event or timer is started, so the listener is
                    // not called for this impact.
                    if (CameraManager.getInstance()
                                     .isSaving()) {
                        return;
                    }

                    // Without a ready Bluetooth connection, the pending impact is cleared and a
                    // PreviewEvent carrying the delay is posted right away.
                    if (!BthManager.getInstance()
                                    .isConnectedReady()) {
                        CameraManager.getInstance()
                                     .clearImpact();
                        EventBus.getInstance()
                                .post(new PreviewEvent(delay));
                    }

                    // The timer runs on the computation scheduler and delivers its single tick on
                    // the main thread, so the event posts and the listener call happen there.
                    Observable.timer(delay, TimeUnit.MILLISECONDS)
                              .subscribeOn(Schedulers.computation())
                              .observeOn(AndroidSchedulers.mainThread())
                              .onBackpressureDrop()
                              .subscribe(new Action1<Long>() {
                                  @Override
                                  public void call(Long aLong) {
                                      onTick(aLong);
                                  }

                                  public void onTick(Long times) {

                                      if (!impactSegment.getIsClubHeadDetected()) {//如果未成功检测到值上报
                                          EventBus.getInstance()
                                                  .post(new SharingPlaceholder());
                                      }

                                      // The listener is called whether or not the club head was
                                      // detected.
                                      if (listener != null) {
                                          listener.onImpactDetectionEnded();
                                      }

                                  }
                              }, new Action1<Throwable>() {
                                  @Override
                                  public void call(Throwable throwable) {
                                      onTimerError(throwable);
                                  }

                                  // A timer error is only printed, and the listener is not called.
                                  public void onTimerError(Throwable error) {
                                      error.printStackTrace();
                                  }
                              });

                }
            }

            @Override
            public void onDetectionFeedbackUpdated(ImpactDetectionFeedback feedback) {
                Logger2.debug(tag, "onDetectionFeedbackUpdated ");
                // Null feedback is dropped.
                if (feedback != null) {
                    handler.sendMessage(handler.obtainMessage(2, feedback));
                }
            }
        });
        // This stays false if initialize throws; the session below is started whatever this value
        // is.
        boolean result = false;
        try {
            result = detector.initialize(modelType);
        } catch (Exception e) {
            Logger2.error(tag, "initialize error" + result + e.getMessage());
        }
        Logger2.error(tag, "initialize " + result);

        Resolution resolution = new Resolution(width, height);

        // Rotation defaults to 90 degrees; a FRONT camera orientation preference switches it to
        // 270, except on one device model that keeps 90.
        ImageRotation imageRotation = ImageRotation.ROTATION_90;
        if (AppPreferences.getInstance()
                          .getStakeVideoCameraOrientation() == CameraOrientation.toInt(CameraOrientation.FRONT)) {
            imageRotation = ImageRotation.ROTATION_270;
            if ("Nexus 6".equals(Build.MODEL)) {
                imageRotation = ImageRotation.ROTATION_90;
            }
        }

        // The side is LEFT only when the sub user's handed value equals
        // AppConstants.Thresholds.rankD; every other value gives RIGHT.
        HandSide handSide = (UserManager.getInstance()
                                        .getSubUser()
                                        .getHanded() == AppConstants.Thresholds.rankD) ? HandSide.LEFT : HandSide.RIGHT;

        // Camera position comes from the same orientation preference as the rotation, while the
        // model type comes from the CameraSettings perspective.
        CameraPosition cameraPosition = (AppPreferences.getInstance()
                                                       .getStakeVideoCameraOrientation() == CameraOrientation.toInt(CameraOrientation.FRONT)) ? CameraPosition.FRONT : CameraPosition.BACK;

        // DRIVER is kept when there is no current club or the club has no type; any club type
        // other than DRIVER maps to IRON.
        GolfClubType golfClubType = GolfClubType.DRIVER;

        if (UserManager.getInstance()
                       .getCurrentClub() != null && UserManager.getInstance()
                                                               .getCurrentClub()
                                                               .getClubType() != null) {
            golfClubType = (UserManager.getInstance()
                                       .getCurrentClub()
                                       .getClubType() == ClubType.DRIVER) ? GolfClubType.DRIVER : GolfClubType.IRON;
        }

        // The session expects YV12 frames at the given resolution; the other arguments are a fixed
        // 30 and a false flag.
        ImpactDetectionSessionContext sessionContext = new ImpactDetectionSessionContext(PixelFormatType.YV12,
                resolution,
                30,
                imageRotation,
                handSide,
                cameraPosition,
                golfClubType,
                false);

        detector.startNewSession(sessionContext);
    }

    /**
     * Each startDetection call replaces this object, so a reference obtained earlier still points
     * to the previous detector.
     */
    public ImpactDetector getDetector() {
        return detector;
    }
}
