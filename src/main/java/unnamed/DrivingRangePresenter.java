/*
 * Presents a driving-range recording session by turning AppEventBus events into view updates,
 * swing metadata inserts and camera recording control. The events are new swings, offline time
 * ranges, score updates and loading state, and they arrive only between pause(), which registers,
 * and stop(), which unregisters. Game data and uploads go through GameRepository as Rx observables
 * that run on the io scheduler and are observed on the main thread. Four of the six requests are
 * held in a CompositeSubscription that unsubscribe() cancels. loadGame stores the game id that
 * later score updates use to reload highlight videos, and a completed uploadSwingCount chains into
 * uploadGameReport.
 */
package unnamed;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.entity.UpdateScoreEvent;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.zplcommon.CommonEventEmitter;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for the driving-range swing screen; it reacts to swing, offline-range and score events
 * delivered through AppEventBus and drives SwingMediaContract.SwingMediaView.
 */
public class DrivingRangePresenter implements SwingMediaContract.SwingMediaPresenter {

    private final SwingMediaContract.SwingMediaView view;
    /**
     * Collects the Rx subscriptions started by loadLastSwing, loadHighlightVideos, uploadSwingCount and
     * uploadGameReport, so that unsubscribe() can cancel them together.
     */
    private CompositeSubscription subscriptions;

    /**
     * Set only by loadGame; while it is still null, an UpdateScoreEvent does not reload
     * highlights.
     */
    private Long gameId;
    private GameRepository dataManager;

    /**
     * Simple class name used as the log tag; the constructor and unsubscribe() compute the same
     * string for the SwingProcessor subscriber key.
     */
    private String tag = getClass().getSimpleName();

    /**
     * Start time of the latest swing handled, written by both the NewSwingEvent and the running
     * TimeRange handlers.
     */
    private long lastSwingId = 0;
    /**
     * When false, the next swing stops recording instead of starting a capture; setAutoStart sets
     * it.
     */
    private boolean autoStart = true;

    public DrivingRangePresenter(SwingMediaContract.SwingMediaView pView) {
        view = pView;
        dataManager = GameRepository.getInstance(GameRoundManager.getInstance(), GameApiClient.getInstance());
        subscriptions = new CompositeSubscription();

        // Registers under the simple class name; unsubscribe() removes that same name, so the two
        // calls must keep using the same key.
        SwingProcessor.getInstance().addSubscriber(getClass().getSimpleName());
    }

    @Override
    public void pause() {
        Logger2.i(tag, "register eventbus");

        // The onEventMainThread handlers below receive events only from this call until stop()
        // unregisters.
        AppEventBus.getInstance().register(this);
    }

    @Override
    public void stop() {
        Logger2.i(tag, "unregister eventbus");

        AppEventBus.getInstance().unregister(this);
    }

    @Override
    public void unsubscribe() {
        SwingProcessor.getInstance().removeSubscriber(getClass().getSimpleName());

        // Cancels any in-flight share, delete or upload requests. In RxJava 1, an unsubscribed
        // CompositeSubscription also unsubscribes anything added later right away, so calls after
        // unsubscribe() do not deliver results.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void play() {

    }

    @Override
    public void loadGame(long pGameId) {

        // The id passed in is kept as the game id, and loadHighlightVideos later uses it to reload
        // highlights when a score update arrives.
        gameId = pGameId;

        // The swing shown is whichever entry the repository returns first for this game.
        List<Swing> swings = dataManager.getSwings(pGameId);

        // Shows a swing only when the list holds at least one entry; with zero entries
        // nothing is shown.
        if (swings.size() >= 1) {
            Swing swing = swings.get(0);
            view.showSwing(swing);
        }

        // Progress is shown only when both the game row and its swing_count exist; a missing game
        // or a null count leaves progress untouched.
        Game entity = dataManager.getGame(pGameId);
        if (entity != null) {
            Integer swingCount = entity.getSwing_count();
            if (swingCount != null) {
                view.showProgress(swingCount);
            }
        }
    }

    @Override
    public void loadLastSwing(long pGameId) {
        // The emitted Boolean is not read: every onNext clears the selected swing id, and errors
        // are only printed.
        subscriptions.add(dataManager.loadLastSwing(pGameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean isShared) {
                        handleResponse(isShared);
                    }

                    private void handleResponse(Boolean isShared) {

                        view.showSelectedId(null);
                    }
                }));
    }

    @Override
    public void finishGame(long pGameId) {

        // Loading is switched off again on both the success and the error paths below.
        view.setLoading(true);

        // This request is not added to subscriptions, so unsubscribe() does not cancel it and its
        // callbacks still reach the view.
        dataManager
                .finishGame(pGameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();

                        // The error is turned into a readable message and shown as the title
                        // rather than as an error view.
                        String msg = ErrorMessages.getErrorMessage(e);
                        view.showTitle(msg);

                        view.setLoading(false);

                    }

                    @Override
                    public void onNext(BaseResponse response) {

                        handleResponse(response);

                        view.setLoading(false);

                        // Success clears loading and puts the view into its empty state.
                        view.showEmpty();
                    }

                    private void handleResponse(BaseResponse response) {

                    }
                });
    }

    @Override
    public void setAutoStart(boolean isAuto) {
        autoStart = isAuto;
    }

    /**
     * Shows the content and stores the swing id with its timestamp as video metadata.
     */
    public void onEventMainThread(SwingCreatedEvent event) {

        view.showContent();

        RoundVideoLocalDataSource.getInstance().insertMetaInfo(event.swingId, event.timestamp);
    }

    /**
     * Guards run in order: a null event, a dirty event, a sub-user whose getConnected() returns 2,
     * and a camera that is not recording or is paused. Each one ends the handler before any swing
     * is shown.
     */
    public void onEventMainThread(final NewSwingEvent event) {

        Logger2.d("TAG-test", "receive swing data " + System.currentTimeMillis());

        if (event == null) {
            Logger2.e("TAG-test", "event is null");
            return;
        }

        Logger2.e(tag + "TAG-test", "sensor receive receive newSwing " + System.currentTimeMillis() + " event time " + event
                .totalTime);

        if (event.dirty) return;

        // This case shows a localized error to the user instead of dropping the swing silently.
        if (UserManager.getInstance().getSubUser().getConnected() == 2) {

            String msg = ZeppApplication.getAppContext().getString(R.string.s_this_player_is_inactive_please);
            view.showError(msg);
            return;
        }

        if (!CameraManager.getInstance().isRecording() || CameraManager.getInstance().isPaused()) {
            return;
        }

        lastSwingId = event.startTime;

        // The swing is looked up with the event's start time as its local id.
        Swing swing = DBManager.getInstance().findSwingByLocalId(event.startTime);

        // Detail appears only for a stored swing with a nonzero score; a missing swing or one
        // scored 0 both call showSwing(null), which clears the detail.
        final boolean showDetail = swing != null && swing.getScore() != 0;

        if (showDetail) {
            view.showSwing(swing);
        } else {
            view.showSwing(null);
        }

        view.showContent();

        // Metadata is keyed by start time and stores totalTime, whereas the SwingCreatedEvent
        // handler passes a swing id and a timestamp.
        RoundVideoLocalDataSource.getInstance().insertMetaInfo(event.startTime, event.totalTime);

        // If the camera is not capturing or auto start is off, the recording is stopped here and
        // no impact is passed on.
        if (!CameraManager.getInstance().isCapturing() || !autoStart) {
            CameraManager.getInstance().stopRecording();
            return;
        }

        // Otherwise recording stays on, and totalTime is used as the current swing id, the swing
        // time and the impact timestamp sent to VideoCaptureController.
        CameraManager.getInstance().setRecording(true);
        CameraManager.getInstance().setCurrentSwingId(event.totalTime);
        Logger2.d("TAG-test", "current_swing_id= " + event.totalTime);
        CameraManager.getInstance().setSwingTime(event.totalTime);

        VideoCaptureController.getInstance().onImpactTimestamp(event.totalTime);

        Logger2.d("TAG-test", "complete swing data " + System.currentTimeMillis());
    }

    /**
     * Only a running range is handled; a range that is not running is ignored.
     */
    public void onEventMainThread(final TimeRange event) {

        Logger2.i(tag, "receive offline ");

        if (event.running) {

            Long startTimestamp = event.getStartTime();
            long endTime = event.getEndTime();

            Logger2.i(tag, "insert offline swing " + startTimestamp);

            // Resolves a database id from the start and end times; the result is only logged.
            long dbId = dataManager.resolveSwingId(startTimestamp, endTime);

            Logger2.i(tag, "insert offline dbId " + dbId);

            lastSwingId = event.getStartTime();

            Swing swing = DBManager.getInstance().findSwingByLocalId(event.getStartTime());

            final boolean showDetail = swing != null && swing.getScore() != 0;

            if (showDetail) {
                view.showSwing(swing);
            } else {
                view.showSwing(null);
            }

            view.showContent();

            RoundVideoLocalDataSource.getInstance().insertMetaInfo(event.getStartTime(), event.getEndTime());
            return;
        }
    }

    public void onEventMainThread(UpdateScoreEvent event) {

        Logger2.i(LogTags.impactTag, " receive UpdateScoreEvent swing id " + (event == null ? null : event.swingid));

        if (event == null) {
            return;
        }

        // The success sound plays before the scored swing is selected in the view.
        SoundPlayer.getInstance(ZeppApplication.getAppContext()).play(R.raw.swingsuccess);

        view.showSelectedId(event.swingid);

        // Reloads highlights for the current game id and not for event.swingid; if loadGame has
        // not run, gameId is null and nothing is reloaded.
        if (gameId != null) {
            loadHighlightVideos(gameId);
        }
    }

    @Override
    public void loadHighlightVideos(final long gameId) {

        // Loads on the io scheduler and passes the videos to the view.
        subscriptions.add(Observable.create(new Observable.OnSubscribe<List<MediaDataItem>>() {

            @Override
            public void call(Subscriber<? super List<MediaDataItem>> subscriber) {
                emitVideos(subscriber);
            }

            private void emitVideos(Subscriber<? super List<MediaDataItem>> subscriber) {
                // Emits the highlight videos once and then completes; getGameHighlights is called
                // with a null first argument and true as its third argument.
                subscriber.onNext(GameVideoManager.getInstance().getGameHighlights(null, gameId, true).videos);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MediaDataItem>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<MediaDataItem> pMediaList) {
                        handleVideos(pMediaList);
                    }

                    private void handleVideos(List<MediaDataItem> pMediaList) {

                        view.showMediaList(pMediaList);
                    }
                }));
    }

    @Override
    public void uploadSwingCount(final long gameId, Integer swingCount) {

        // On success the response is logged and the match list is refreshed; on completion the
        // game report is submitted, and an error shows its message as the title instead.
        subscriptions.add(dataManager.uploadSwingCount(gameId, swingCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                        // Runs only after the count upload completes, so the report is never
                        // submitted before the count.
                        uploadGameReport(gameId);
                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();

                        String msg = ErrorMessages.getErrorMessage(e);
                        view.showTitle(msg);
                    }

                    @Override
                    public void onNext(BaseResponse response) {

                        handleResponse(response);
                    }

                    private void handleResponse(BaseResponse response) {
                        Logger2.i(LogTags.impactTag, "endDrivingRange " + response);

                        Logger2.i(tag, "endDrivingRange refreshMatches ");

                        CommonEventEmitter.getInstance().refreshMatches();
                    }
                }));
    }

    /**
     * The parameter named swingId receives the game id from uploadSwingCount; it is sent to
     * submitReport and, on success, shown through showTimestamp.
     */
    private void uploadGameReport(final long swingId) {

        subscriptions.add(dataManager
                .submitReport(swingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        String msg = ErrorMessages.getErrorMessage(e);
                        view.showTitle(msg);
                    }

                    @Override
                    public void onNext(BaseResponse response) {

                        handleResponse(response);
                    }

                    private void handleResponse(BaseResponse response) {
                        Logger2.i(LogTags.impactTag, "uploadGameReport success " + response);

                        view.showTimestamp(swingId);
                    }
                }));
    }

    @Override
    public void updateSwingCount(Long gameId, int swingCount) {
        // Not tracked in subscriptions, so the update runs to the end even after unsubscribe().
        dataManager.updateSwingCount(gameId, swingCount).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponse response) {

                        handleResponse(response);
                    }

                    private void handleResponse(BaseResponse response) {
                        Logger2.i(tag, "updateSwingCount");
                    }
                });
    }

    /**
     * A null holder is ignored; otherwise its flag sets the loading state directly.
     */
    public void onEventMainThread(StateHolder holder) {

        if (holder == null) {
            return;
        }

        view.setLoading(holder.flag);
    }

    @Override
    public void release() {

    }
}
