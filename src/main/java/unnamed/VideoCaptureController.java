/*
 * Single shared controller that ties a VideoCaptureView, the impact detector and CameraManager
 * together. start begins recording in AUTO mode, builds an ImpactDetectorManager that starts
 * detecting at once with this object as its listener, and binds the view to that detector. When
 * detection ends, it stamps the stop time, stores and announces a new swing, and stops recording
 * and capture through saveVideo unless game type 2 has auto capture turned off. onImpactTimestamp
 * takes an impact time from elsewhere, moves it back 500 ms and schedules saveVideo after
 * CameraManager's delay. release drops the view and the singleton.
 */
package unnamed;

import android.os.Handler;

import com.ixbetia.BthManager;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.ui.widget.VideoCaptureView;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.video_recorder.CameraMode;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 视频截取功能的管理控制类
 */
public class VideoCaptureController implements ImpactDetectorManager.DetectionListener {

    private static VideoCaptureController instance;
    private VideoCaptureView captureView;
    private ImpactDetectorManager detectorManager;

    private SwingFactory swingRecorder = new SwingFactory();

    /**
     * Created lazily on the first call; after release, the next call builds a fresh instance.
     */
    public static VideoCaptureController getInstance() {
        if (instance == null) {
            instance = new VideoCaptureController();
        }
        return instance;
    }

    /**
     * 开始视频截取及Impact检测功能
     */
    public void start(VideoCaptureView view, Handler handler, int width, int height) {

        captureView = view;

        if (CameraManager.getInstance()
                         .getMode() == CameraMode.AUTO) {
            CameraManager.getInstance()
                         .startRecording();
        }

        //启动Impact检测
        detectorManager = new ImpactDetectorManager(width, height, handler, this);

        //初始化CaptureView
        if (captureView != null) {
            // The view listener is given the detector that the manager's constructor has just
            // created and started.
            captureView.setListener(new CaptureViewListener(detectorManager.getDetector()));
        }
    }

    @Override
    public void onImpactDetectionEnded() {
        // With a ready Bluetooth connection nothing happens here, so this path creates no swing.
        if (BthManager.getInstance().isConnectedReady()) {
            return;
        }
        // RecordDataUtil subtracts the saved length from this stop time to find where the clip
        // starts.
        final long ImpactDetectionEndTime = System.currentTimeMillis();
        CameraManager.getInstance()
                     .setStopTime(ImpactDetectionEndTime);
        final Swing swing = swingRecorder.createSwing(ImpactDetectionEndTime, UserManager.getInstance()
                                                                                        .getCurrentClub());
        final long id = DBManager.getInstance()
                                 .insertSwing(swing);
        EventBus.getInstance()
                .post(new SwingCreatedEvent(id, swing.getL_id(), swing.getClient_created()));

        // With game type 2 and auto capture off, the swing is kept but the video is not stopped or
        // saved.
        if (RoundDataUtil.getGameType().intValue() == 2 && !AppPreferences.getInstance()
                                                                          .isAutoCaptureVideo()) {
            return;
        }
        saveVideo();
    }

    public void saveVideo() {
        Logger2.error(LogTags.impactTag, "video time sensor receive start save video " + System.currentTimeMillis() + " " + "mCaptureView " + captureView);
        // prevent call after release
        if (captureView == null) { return; }

        // Recording is stopped before the view's capture is stopped.
        if (CameraManager.getInstance()
                         .isRecording()) {
            CameraManager.getInstance()
                         .stopRecording();
        }

        captureView.stopCapture();
    }

    /**
     * For example, an impact time of 10000 becomes 9500, which is stored as the impact time and
     * used for the delay. The PreviewEvent is posted at once, and saveVideo runs on the main
     * thread when the timer fires.
     */
    public void onImpactTimestamp(long time) {

        long timeDimension = 500;
        time -= timeDimension;

        CameraManager.getInstance()
                     .clearImpact();

        long deltaTime = CameraManager.getInstance()
                                      .calcDelayFromImpact(time);

        CameraManager.getInstance()
                     .setImpactTime(time);
        Logger2.error(LogTags.impactTag, "video time deltaTime= " + deltaTime);
        EventBus.getInstance()
                .post(new PreviewEvent(deltaTime));
        Observable.timer(deltaTime, TimeUnit.MILLISECONDS)
                  .subscribeOn(Schedulers.computation())
                  .observeOn(AndroidSchedulers.mainThread())
                  .onBackpressureDrop()
                  .subscribe(new Action1<Long>() {
                      @Override
                      public void call(Long aLong) {
                          onTick(aLong);
                      }

                      public void onTick(Long error) {
                          saveVideo();
                      }
                  }, new Action1<Throwable>() {
                      @Override
                      public void call(Throwable throwable) {
                          onTimerError(throwable);
                      }

                      // A timer failure resets CameraManager instead of saving.
                      public void onTimerError(Throwable error) {
                          error.printStackTrace();
                          CameraManager.getInstance()
                                       .reset();
                      }
                  });
    }

    /**
     * With the view cleared, later saveVideo calls return early; the singleton is also dropped.
     */
    public void release() {
        this.captureView = null;
        instance = null;
    }
}
