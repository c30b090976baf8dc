/*
 * Loads game report data through ReportRepository on the io scheduler and hands each result to
 * ReportContract.ReportView on the Android main thread. Every asynchronous request is added to one
 * CompositeSubscription, so unSubscribe cancels them together. loadReport records the game id and
 * report type in fields that saveReportModel and the reload after a remote fetch read later, so
 * loadReport sets the context those paths depend on. Confirm, reject and quit each send one
 * repository request and, on success, tell the view that the score was confirmed or that the
 * screen should close. The synchronous getters pass straight through to the repository or to the
 * shared VideoViewModeHelper.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.net.response.ReportResponse;
import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;
import com.ixbetia.eagle.ui.view_model.round.ReportStatisticsData;
import com.ixbetia.eagle.ui.view_model.round.ReportTitle;
import com.ixbetia.eagle.ui.view_model.round.RoundReportDataModel;
import com.ixbetia.eagle.ui.view_model.round.SubscriberBasePresenter;
import com.ixbetia.eagle.ui.view_model.round.VideoDataHelper;
import com.ixbetia.eagle.ui.view_model.round.VideoViewModeHelper;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.sharelibrary.AlbumItem;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReportPresenter extends SubscriberBasePresenter implements ReportContract.ReportPresenterApi {
    /**
     * Receives every result and error message; all subscriptions observe on the main thread, so
     * view calls happen there.
     */
    private final ReportContract.ReportView view;
    /**
     * Holds every running request so they can be cancelled together; unSubscribe sets it to null,
     * so no request may be started after that.
     */
    private CompositeSubscription subscriptions;
    ReportRepository repository;

    /**
     * Last type passed to loadReport, 0 until then; the reload in fetchRemoteReport and
     * saveReportModel both read it.
     */
    private int reportType;
    /**
     * The same instance stores the loaded report in saveReportModel and answers getCardItems and
     * getStatistics.
     */
    private VideoViewModeHelper videoHelper = new VideoViewModeHelper();
    /**
     * Game id of the last loadReport call, used as the key when the report model is stored.
     */
    private Long gameId;

    @Override
    public void doOnComplete(Object o) {
        // The value must be a RoundReportDataModel, otherwise the cast throws ClassCastException.
        RoundReportDataModel model = (RoundReportDataModel) o;
        handleReportModel(model);
    }

    @Override
    public void doOnObserveThread(Object o) {
        // Stores the model in videoHelper under the gameId and reportType fields that loadReport
        // set.
        RoundReportDataModel model = (RoundReportDataModel) o;
        saveReportModel(model);
    }

    public ReportPresenter(ReportContract.ReportView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();

        // Both collaborators come from their singletons, so each presenter shares the same
        // repository state.
        repository = ReportRepository.getInstance(ReportQueryManager.getInstance(),
                GameDetailApiClient.getInstance());
    }


    @Override
    public List<BaseCardItem> getCardItems(Long gameId) {
        return videoHelper.getFilterGameReportCardItems(gameId);
    }

    @Override
    public List<GameUser> getGameUsers(Long gameId) {
        List<GameUser> result = repository.getReportUsers(gameId);
        return result;
    }


    @Override
    public String getReportText(Long gameId, Long targetUserId) {
        return repository.getReportPath(gameId, targetUserId);
    }


    @Override
    public ReportStatisticsData getStatistics(Long targetUserId) {
        return videoHelper.getGameUserStatisticsReport(targetUserId);
    }


    @Override
    public void loadReportTitle(Long gameId, Long targetUserId, int reportType) {

        // Errors are only printed; the view gets no title and no warning in that case.
        subscriptions.add(repository.loadReportTitle(gameId, targetUserId, reportType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {
                        ReportTitle title = (ReportTitle) o;
                        showTitle(title);
                    }

                    private void showTitle(ReportTitle reportTitle) {
                        view.showReportTitle(reportTitle);
                    }
                }));
    }

    @Override
    public void fetchRemoteReport(final Long gameId) {
        subscriptions.add(repository.fetchReport(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    // reportType is read when the fetch completes, not when fetchRemoteReport was
                    // called, so a later loadReport changes which type is reloaded.
                    @Override
                    public void onCompleted() {
                        // reload the report once the remote report has been saved
                        loadReport(gameId, reportType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The throwable is turned into a user-facing text by ErrorMessages and
                        // shown as a toast; no reload follows an error.
                        String error = ErrorMessages.getErrorMessage(e);
                        view.showWarningToast(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        ReportResponse response = (ReportResponse) o;
                        handleResponse(response);
                    }


                    private void handleResponse(ReportResponse response) {
                        // Only status 200 saves anything; any other status shows the deleted-game
                        // warning and the game is not stored.
                        if (response.getStatus() == 200) {
                            Logger2.info(LogTags.impactTag, "fetchReportRemoteData " + response);
                            // The id returned by saveGameResponse is the key for syncMedia, so the game
                            // must be saved first.
                            Long roundId = RoundGameManager.getInstance().saveGameResponse(response.getGame());
                            // The media files are keyed by the round id and by the game's
                            // started_at converted with toCompactDateInt and passed as a string.
                            RoundGameManager.getInstance().syncMedia(roundId, String
                                    .valueOf(DateFormatUtil.toCompactDateInt(response
                                            .getGame().getStarted_at())), null, response.getMedia_files());
                        } else {
                            view.showWarningToast("Game was deleted ");
                        }
                    }
                }));
    }


    @Override
    public void confirmMatchReport(Long gameId) {
        // Progress is shown before the request; both onError and onNext hide it, while onCompleted
        // does nothing.
        view.showProgress();

        subscriptions.add(repository.joinRound(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        String error = ErrorMessages.getErrorMessage(e);
                        view.showWarningToast(error);
                        // Hides the loading state after the warning so the screen is not left
                        // blocked after a failed confirm.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResponse response = (BaseResponse) o;
                        handleResponse(response);
                    }

                    /**
                     * 处理报告app上查看的，确认战绩
                     */
                    private void handleResponse(BaseResponse response) {
                        view.hideLoading();
                        Logger2.info(LogTags.impactTag, "comfirmMatchReport success ");
                        // The view is told the score was confirmed only after a response arrives;
                        // the response content is not checked.
                        view.onScoreConfirmed();
                    }
                }));
    }

    @Override
    public void rejectMatchReport(Long gameId) {
        // Same progress pattern as confirm, but success closes the screen instead of marking the
        // score confirmed.
        view.showProgress();
        subscriptions.add(repository.deleteRound(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.hideLoading();
                        String error = ErrorMessages.getErrorMessage(e);
                        view.showWarningToast(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResponse response = (BaseResponse) o;
                        handleResponse(response);
                    }

                    /**
                     * 处理报告app上查看的，拒绝战绩
                     */
                    private void handleResponse(BaseResponse response) {
                        view.hideLoading();
                        Logger2.info(LogTags.impactTag, "rejectMatchReport success ");
                        // Closing is requested for any response that arrives, whatever its
                        // content.
                        view.onCloseRequested();
                    }
                }));
    }

    @Override
    public void quitGame(Long gameId) {
        // No progress is shown here, and a failure is only printed, so the user sees nothing when
        // quitting fails.
        subscriptions.add(repository.closeRound(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResponse response = (BaseResponse) o;
                        handleResponse(response);
                    }

                    private void handleResponse(BaseResponse response) {
                        Logger2.info(LogTags.impactTag, "quitGame success ");
                        // Closing is requested after any response, as in rejectMatchReport.
                        view.onCloseRequested();
                    }
                }));
    }

    @Override
    public boolean isReportSaved(Long gameId) {
        // The answer comes from repository.isRoundCreator, not from a lookup of a saved report.
        return repository.isRoundCreator(gameId);
    }

    @Override
    public void loadReport(Long gameId, int type) {
        // Both fields are set before subscribing so saveReportModel and the remote reload see this
        // game and type.
        this.gameId = gameId;
        this.reportType = type;
        Subscriber<RoundReportDataModel> subscriber = createSubscriber();
        // Registered before subscribe so unSubscribe can cancel it even if the load is still
        // running.
        subscriptions.add(subscriber);
        repository.loadReport(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void loadMarkerMedias(final Long gameId) {
        subscriptions.add(repository.getRoundMetaInfos(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object result) {
                        // Unchecked cast; the repository's observable is expected to emit a List
                        // of MetaInfo.
                        List<MetaInfo> infos = (List<MetaInfo>) result;
                        handleMetaInfos(infos);

                    }

                    private void handleMetaInfos(List<MetaInfo> metaInfos) {
                        // Builds the marker items with a new VideoViewModeHelper instead of
                        // videoHelper, for the current sub user's s_id.
                        List<MediaDataItem> models = new VideoViewModeHelper()
                                .getMarkerMedias(gameId, UserManager.getInstance()
                                        .getSubUser().getS_id(), metaInfos);
                        view.showMapMedia(models);
                    }
                }));
    }

    @Override
    public void loadRoundVideos(final Long gameId) {
        // Observable.create wraps the blocking VideoDataHelper call so that it runs on the io
        // scheduler instead of the main thread.
        subscriptions.add(Observable.create(new Observable.OnSubscribe<List<AlbumItem>>() {
            @Override
            public void call(Subscriber<? super List<AlbumItem>> subscriber) {
                emitRoundVideos(subscriber);
            }

            private void emitRoundVideos(Subscriber<? super List<AlbumItem>> subscriber) {
                // The second argument is passed as true; the whole list is emitted once and the
                // stream completes.
                List<AlbumItem> items = VideoDataHelper.getRoundAllVideos(gameId, true);
                subscriber.onNext(items);
                subscriber.onCompleted();

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {
                        List<AlbumItem> items = (List<AlbumItem>) o;
                        handleVideos(items);
                    }

                    private void handleVideos(List<AlbumItem> albumItems) {
                        // The full list goes to the share library view; an empty list is passed on
                        // unchanged.
                        view.openShareLibrary(albumItems);
                    }
                }));

    }

    @Override
    public void unSubscribe() {
        // Cancels every request still running; because the field is null afterwards, this must be
        // the presenter's last call.
        subscriptions.unsubscribe();
        subscriptions = null;
    }

    protected void handleReportModel(RoundReportDataModel model) {
        // The view is told the library is empty on every completed load; showSwingHint may then
        // also call onReportEmpty.
        view.onEmptyLibrary();
        showSwingHint();
    }


    protected void saveReportModel(RoundReportDataModel readRoundReportDataModel) {
        videoHelper.setGameReport(gameId, reportType, readRoundReportDataModel);
    }

    @Override
    public void handleError(Throwable e) {
       // A failed load still runs the swing check, so the hint depends only on repository data,
       // not on the load result.
       showSwingHint();
    }

    private void showSwingHint() {
        // Don't show swing when there are marks
        if (repository.getMetaInfoCount() > 0) {
            return;
        }

        // Example: values {swing_count 0, null, swing_count 3} give hasSwing true; the null entry
        // is skipped and the loop stops at the first count above 0.
        Map<String, ReportStatisticsData> map = repository.getReportStatistics();
        boolean hasSwing = false;
        Collection<ReportStatisticsData> list = map.values();
        for (ReportStatisticsData data : list) {
            if (data != null && data.getSwing_count() >0) {
                hasSwing = true;
                break;
            }
        }

        // An empty map or all counts at 0 leave hasSwing false, so nothing more is sent to the
        // view.
        if (hasSwing) {
            view.onReportEmpty();
        }
    }

    @Override
    public void subscribe() {

    }
}
