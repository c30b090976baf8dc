/*
 * Coordinates camera recording with swing data arriving from a sensor. Between onStart and onStop
 * it is registered on the EventBus and with SwingProcessor, and its onEventMainThread handlers
 * react to connection changes, new swings, swing-video links and timestamp events. A new swing
 * accepted while the camera records schedules a stop timed from the impact, after which the view
 * stops capture; saveVideo then runs SaveVideoTask to store the thumbnail, mark the swing as
 * having video, prepare media files and upload. finishRecording covers the manual or auto-capture
 * path, and startTimer stops capture five seconds later unless cancelTimer runs first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.ixbetia.BthManager;
import com.ixbetia.ble.ConnState;
import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.video_recorder.CameraMode;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SwingRecordPresenter implements SwingRecordContract {

    private SwingRecordView view;

    private ClubDataSource swingModel;

    /**
     * Only read and written through isRecording and setRecording; separate from CameraManager's
     * own recording state, which the saving logic checks.
     */
    private boolean recording;

    /**
     * Held so cancelTimer can unsubscribe the pending five-second tick; each startTimer replaces
     * it.
     */
    private Subscriber timerSubscriber;

    /**
     * Set only when a clean NewSwingEvent arrives while the camera records; stopOrSave relies on
     * it to choose between saving and a plain stop.
     */
    private boolean swingReceived;

    private double score;

    private String tag = SwingRecordPresenter.class.getSimpleName();

    public SwingRecordPresenter(SwingRecordView view, ClubDataSource model) {
        this.view = view;
        this.swingModel = model;
    }

    @Override
    public void onStart() {
        Logger2.debug(tag, "START");
        EventBus.getDefault().register(this);
        // The same key, the simple class name, is used in onStop and setTracking, so add and
        // remove refer to one registration.
        SwingProcessor.getInstance().addSubscriber(SwingRecordPresenter.class.getSimpleName());
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        SwingProcessor.getInstance().removeSubscriber(SwingRecordPresenter.class.getSimpleName());
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Toggles only the SwingProcessor registration; the EventBus registration from onStart stays
     * as it is.
     */
    @Override
    public void setTracking(boolean enabled) {

        if (enabled) {
            SwingProcessor.getInstance().addSubscriber(SwingRecordPresenter.class.getSimpleName());
        } else {
            SwingProcessor.getInstance().removeSubscriber(SwingRecordPresenter.class.getSimpleName());
        }
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    @Override
    public Swing getSwing(long swing_id) {

        return swingModel.getSwing(swing_id);
    }

    @Override
    public Bitmap getSwingThumbnail(long id) {

        Swing swing = getSwing(id);

        // The thumbnail is located by swing id plus the swing's local id; null when no swing
        // exists for the id.
        return swing != null ?
                VideoFileUtil.getVideoThumbnail(String.valueOf(id), String.valueOf(swing.getL_id())) : null;
    }

    @Override
    public void startTimer() {
        // The tick is observed on the main thread, where it stamps the last event time and stops
        // capture, the same steps stopOrSave takes without a swing.
        timerSubscriber = new Subscriber<Long>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Long aLong) {
                onTimerTick(aLong);
            }

            public void onTimerTick(Long aLong) {
                CameraManager.getInstance().setLastEventTime(System.currentTimeMillis());
                view.stopCapture();
            }
        };
        CameraManager.getInstance().setStartTime(System.currentTimeMillis());
        // Emits a single value after 5000 ms; waiting runs on the io scheduler.
        Observable.timer(5000, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timerSubscriber);
    }

    @Override
    public void cancelTimer() {

        if (timerSubscriber != null) {
            // Unsubscribing before the tick keeps stopCapture from being called by the timer.
            timerSubscriber.unsubscribe();
        }
    }

    @Override
    public void resetRecordingState() {

        // Restarts the start time at now and clears swing, video and impact data to -1, empty or
        // null values before resetting the manager itself.
        CameraManager.getInstance().setStartTime(System.currentTimeMillis());
        CameraManager.getInstance().setCurrentSwingId(-1);
        CameraManager.getInstance().setVideoStartTime(-1);
        CameraManager.getInstance().setVideoPath("");
        CameraManager.getInstance().setLastEventTime(-1);
        CameraManager.getInstance().setImpactSegment(null);
        CameraManager.getInstance().setImpactTime(-1);
        CameraManager.getInstance().reset();
    }

    @Override
    public void finishRecording() {
        Logger2.debug(tag, "mediaRecorderInfo");
        if (CameraManager.getInstance().isRecording()) {
            CameraManager.getInstance().stopRecording();
        }

        // A fresh swing id is taken and also stored as the recorded id, which saveVideo later
        // reads; the final local is captured by the background task.
        final long swing_l_id = CameraManager.getInstance().getNewSwingId();
        CameraManager.getInstance().setRecordedSwingId(swing_l_id);

        // In any other mode the recorder is stopped and the id is assigned, but nothing is saved
        // and no success UI is shown.
        if (CameraManager.getInstance().getCameraMode() == CameraMode.MANUAL || CameraManager.getInstance().isAutoCapture()) {
            view.showSwingSuccess();


            (new AsyncTask<String, Integer, Bitmap>() {

                @Override
                protected Bitmap doInBackground(String... params) {

                    // Order matters: the thumbnail and club are written before saveSwingVideo and
                    // prepareMediaFiles act on the same swing id.
                    Bitmap bitmap = VideoFileUtil.saveVideoImage(UserManager.getInstance().getSubUser().getId(), swing_l_id);

                    swingModel.updateClub(swing_l_id, UserManager.getInstance().getCurrentClub());

                    swingModel.saveSwingVideo(swing_l_id);

                    GameVideoManager.getInstance().prepareMediaFiles(swing_l_id);

                    return bitmap;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);
                    // Runs on the main thread after the background writes, so the swing is looked
                    // up again to upload its stored state; the view gets an empty score, label and
                    // -1 color.
                    Swing swing = DBManager.getInstance().findSwingByUserAndLid(UserManager.getInstance().getSubUser().getId(), swing_l_id);
                    ServerRequestManager.getInstance().uploadSwing(swing);
                    if (bitmap != null) {
                        view.saveVideo(bitmap, "", "", -1);
                    }
                    view.dismissSwingSuccess();
                    view.onRecordingStarted();
                    view.stopRecordingUi();
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * A CONNECTED state in automatic camera mode clears recording state; any non-null connection
     * event cancels saving in the view.
     */
    public void onEventMainThread(ConnectionInfo event) {

        if (event == null) {
            return;
        }

        if (event.state == ConnState.CONNECTED) {
            if (CameraManager.getInstance().getCameraMode() == CameraMode.AUTO) {
                resetRecordingState();
            }
        }

        view.cancelSaving();
    }

    @Override
    public double calculateSimilarity(long oldSwingId, long newSwingId) {
        score = swingModel.getSwingScore(oldSwingId, newSwingId);
        return score;
    }

    @Override
    public int toScoreLevel(double score) {
        return swingModel.getScoreColor(score);
    }

    @Override
    public void resetSwingReceived() {
        swingReceived = false;
    }

    public void onEventMainThread(NewSwingEvent event) {

        Logger2.debug("TAG-test", "receive swing data " + System.currentTimeMillis());

        if (event == null) {
            Logger2.info("TAG-test", "event is null");
            return;
        }
        Logger2.info(tag + "TAG-test", "sensor receive receive newSwing " + System.currentTimeMillis() +  " event time "+ event.totalTime);
        // Dirty events are dropped before any other check.
        if (event.dirty) {
            return;
        }

        // A sub user whose connected value is 2 gets a toast and the swing is not used.
        if (UserManager.getInstance().getSubUser().getConnected() == 2) {
            view.showToast(ZeppApplication.getAppContext().getString(R.string.s_this_player_is_inactive_please));
            return;
        }

        // Swings arriving while the camera is idle are ignored, leaving swingReceived unchanged.
        if (!CameraManager.getInstance().isRecording()) {
            return;
        }

        swingReceived = true;
        // The event's totalTime serves as the swing id, the last event time and the base for the
        // impact time.
        final long startTime = event.totalTime;
        CameraManager.getInstance().setSwingId(startTime);
        Logger2.debug("TAG-test", "current_swing_id= " + startTime);

        CameraManager.getInstance().setLastEventTime(startTime);

        scheduleVideoStop(event.totalTime);

        Logger2.debug("TAG-test", "complete swing data " + System.currentTimeMillis());
    }

    private void scheduleVideoStop(long impactTime) {

        // The impact mark is placed 500 ms before the event time, e.g. totalTime 10000 gives 9500,
        // stored as the impact time; CameraManager turns it into the delay before saving.
        long timeToImpact = impactTime - 500;
        final long delayTime = CameraManager.getInstance().computeVideoTimeDelta(timeToImpact);

        CameraManager.getInstance().setImpactTime(timeToImpact);

        Logger2.info(tag, "video time deltaTime= " + delayTime);

        // The delay runs on the computation scheduler and the save runs on the main thread; errors
        // are only printed.
        Observable.timer(delayTime, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {

                        onDelayElapsed(aLong);
                    }

                    public void onDelayElapsed(Long aLong) {

                        saveVideoIfRecording();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        onDelayError(throwable);
                    }

                    public void onDelayError(Throwable throwable) {

                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Does nothing unless the camera is still recording, so the stop, success UI and capture stop
     * happen once per recording.
     */
    public void saveVideoIfRecording() {

        Logger2.debug(tag, "is record= " + CameraManager.getInstance().isRecording());

        if (CameraManager.getInstance().isRecording()) {
            CameraManager.getInstance().stopRecording();
            view.showSwingSuccess();
            Logger2.info(tag, "video time sensor receive start save video " + System.currentTimeMillis());
            view.stopCapture();
        }
    }

    @Override
    public void saveVideo() {
        // Saves under the recorded swing id last set by finishRecording or a previous
        // SaveVideoTask.
        new SaveVideoTask(CameraManager.getInstance().getRecordedSwingId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void stopOrSave() {

        // Saving needs both a ready Bluetooth connection and an accepted swing; otherwise the last
        // event time is stamped and capture stops without saving.
        if (BthManager.getInstance().isConnectedReady() && swingReceived) {
            saveVideoIfRecording();
        } else {
            CameraManager.getInstance().setLastEventTime(System.currentTimeMillis());
            view.stopCapture();
        }
    }

    @Override
    public boolean isSwingReceived() {

        return swingReceived;
    }

    /**
     * Links the video row found by its client-created value to the server swing id, then uploads
     * it for the user's generated id.
     */
    public void onEventMainThread(SwingVideoEvent event) {

        User user = DBManager.getInstance().findUserById(event.userId);
        SwingVideo video = DBManager.getInstance().findSwingVideoByClientCreated(event.clientCreated);
        if (video != null) {
            video.setSwing_id(event.swingId);
            DBManager.getInstance().updateSwingVideo(video);
        }

        GameVideoManager.getInstance().uploadSwingVideo(user.getGenerated_id(), event.clientCreated);
    }

    /**
     * Marks the sub user's latest swing as favorite when SwingProcessor maps the event timestamp
     * to that swing's id.
     */
    public void onEventMainThread(TimestampHolder swingStarEvent) {

        User user = UserManager.getInstance().getSubUser();
        if (user.getConnected() == 2) {
            Logger2.debug(tag, " TimestampHolder inactive sub user");
            return;
        }

        Swing latestSwing = DBManager.getInstance().findLatestSwing(UserManager.getInstance().getSubUser().getId());
        if (latestSwing == null) {
            return;
        }

        if (SwingProcessor.getInstance().findTimestamp(swingStarEvent.timestamp) != null &&
                SwingProcessor.getInstance().findTimestamp(swingStarEvent.timestamp) == latestSwing.get_id()) {
            // The database and server are updated only on a change; the log line runs either way.
            if (latestSwing.getIs_favorite() != 1) {
                latestSwing.setIs_favorite(1);
                DBManager.getInstance().updateSwing(latestSwing);
                ServerRequestManager.getInstance().updateSwingExtra(latestSwing);
            }

            Logger2.debug(tag, "update swing l id %d favorite to %d", latestSwing.getL_id(), latestSwing.getIs_favorite());
        }

    }

    /**
     * Background save for one local swing id, followed by a main-thread view update with the
     * similarity score.
     */
    class SaveVideoTask extends AsyncTask<String, Integer, Bitmap> {

        long swing_l_id;

        public SaveVideoTask(long id) {
            swing_l_id = id;
        }

        @Override
        protected Bitmap doInBackground(String... params) {

            long videoStopTime = CameraManager.getInstance().getVideoStopTime();

            long impactTime = CameraManager.getInstance().getImpactTime();
            // The clip is taken as the 5000 ms before the stop, e.g. stop 20000 and impact 17500
            // give start 15000 and offset 2500; an impact before the start gives 0.
            long startTime = videoStopTime - 5000;
            long ImpactRelativeTime = impactTime - startTime;

            Logger2.info(tag + "video time", "videoStopTime " + videoStopTime + " impactTime " + impactTime + " ImpactRelativeTime " + ImpactRelativeTime);

            // From here the stored impact time is an offset within the clip rather than the
            // absolute time set by scheduleVideoStop.
            CameraManager.getInstance().setImpactTime(ImpactRelativeTime <= 0 ? 0 : ImpactRelativeTime);

            Bitmap bitmap = VideoFileUtil.saveVideoImage(UserManager.getInstance().getSubUser().getId(), swing_l_id);

            CameraManager.getInstance().setRecordedSwingId(swing_l_id);

            Swing swing = DBManager.getInstance().findSwingByUserAndLid(UserManager.getInstance().getSubUser().getId(), swing_l_id);
            // The swing found by user and local id may be missing; then only the thumbnail is kept.
            if (swing != null) {
                swing.setHas_video(true);
                DBManager.getInstance().updateSwing(swing);
            }

            swingModel.saveSwingVideo(swing_l_id);

            GameVideoManager.getInstance().prepareMediaFiles(swing_l_id);

            if (swing == null) {
                return bitmap;
            }

            Logger2.debug(tag, "uploadSwingVideo SaveVideoTask swing s id = %d", swing.getS_id());
            SwingVideo video  = DBManager.getInstance().findSwingVideoByClientCreated(swing.getL_id());
            // The video is uploaded only when the swing has a server id above zero and a video row
            // keyed by its local id exists.
            if (swing.getS_id() > 0 && video != null) {
                User user  = DBManager.getInstance().findUserById(swing.getUser_id());
                video.setSwing_id(swing.getS_id());
                DBManager.getInstance().updateSwingVideo(video);
               GameVideoManager.getInstance().uploadSwingVideo(user.getGenerated_id(), swing.getL_id());
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            updateAfterSave(bitmap);
        }

        protected void updateAfterSave(Bitmap bitmap) {
            Swing swing = DBManager.getInstance().findSwingByUserAndLid(UserManager.getInstance().getSubUser().getId(), swing_l_id);
            // The score comes from swingModel with the sub user id and local id as arguments; the
            // text is empty when the swing is missing, but the color still comes from the score.
            float distance = (float) swingModel.getSwingScore(UserManager.getInstance().getSubUser().getId(), swing_l_id);
            String dist = swing != null ? NumberFormatUtils.formatFloat(distance) : "";
            if (bitmap != null) {

                view.saveVideo(bitmap, dist, swingModel.getLabel(), swingModel.getScoreColor(distance));
            }
            view.dismissSwingSuccess();
            view.onRecordingStarted();
            view.stopRecordingUi();
        }
    }
}
