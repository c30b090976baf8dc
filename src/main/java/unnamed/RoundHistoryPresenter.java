/*
 * Loads a round's history into three lists (album videos, round games and driving range games) and
 * tells the view which list changed. Remote fetches page through the server with per-list cursors
 * kept in fields. When a fetch completes, it reruns the local query, so the helper's lists are
 * rebuilt from the advanced cursor and the query's dataType code reaches view.onProgress. Every Rx
 * subscription goes into one CompositeSubscription, with work on the io scheduler and results on
 * the Android main thread, so cursor updates and view callbacks from remote fetches run on the
 * main thread.
 */
package unnamed;

import com.ixbetia.eagle.net.response.AlbumResponse;
import com.ixbetia.eagle.net.response.AlbumSectionResponse;
import com.ixbetia.eagle.net.response.GameHistoryResponse;
import com.ixbetia.eagle.net.response.GameResponse;
import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;
import com.ixbetia.eagle.ui.view_model.round.AlbumItem;
import com.ixbetia.eagle.ui.view_model.round.RoundHistoryDataModel;
import com.ixbetia.eagle.ui.view_model.round.RoundHistoryViewModelHelper;
import com.ixbetia.eagle.ui.view_model.round.SubscriberBasePresenter;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RoundHistoryPresenter extends SubscriberBasePresenter {

    private final String TAG = "RoundHistoryPresenter";

    /**
     * Receives the album item the helper holds for a section's date and course once
     * fetchAlbumSection's request succeeds or fails.
     */
    public interface MediaItemsCallback {
        void onResult(AlbumItem list);
    }

    private final ProgressContract.ProgressListener view;

    private HistoryRepository repository;
    private CompositeSubscription subscriptions;

    /**
     * Holds the three card lists; the map steps in queryLocalHistory fill it and the three getters
     * read it.
     */
    private RoundHistoryViewModelHelper viewModelHelper = new RoundHistoryViewModelHelper();

    /**
     * Page counters sent with loadGameHistory; each rises by one for every non-empty remote page
     * of its type.
     */
    private int roundPage;
    private int drivingPage;

    /**
     * Id of the last game on the most recent non-empty remote page, used as the cursor for both
     * the next remote page and the local query; starts at 0.
     */
    private Long roundLastId = 0L;
    private Long drivingLastId = 0L;

    /**
     * Upper date bound for the next loadAlbum request, starting at the day after today; each
     * non-empty album page moves it to that page's last section date.
     */
    private String beforeDate = DateFormatUtil.getNextDayCompact(DateFormatUtil.getTodayCompact());
    private String startDate = "";
    /**
     * Date handed to the local video query; it becomes the last album section's date after each
     * non-empty album page.
     */
    private String endDate = "20170101";
    /**
     * Last id passed to loadHistory; fetchAlbumSection's lookups use it rather than their own
     * roundId argument.
     */
    private Long roundId;

    public RoundHistoryPresenter(ProgressContract.ProgressListener view) {
        this.view = view;
        repository = HistoryRepository.getInstance(GameQueryManager.getInstance(), HistoryApiClient.getInstance());
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void handleError(Throwable e) {
        e.printStackTrace();
    }

    public void loadHistory(Long roundId, int index) {
        this.roundId = roundId;
        queryLocalHistory(roundId, index);
    }

    // index 0: album videos, 1: round games, otherwise: driving range games
    private void queryLocalHistory(Long roundId, int index) {
        Logger2.log(TAG, "queryHistoryLocal index " + index);
        Observable<RoundHistoryDataModel> local;
        if (index == 0) {
            // The map sits before the observeOn hop in subscribeOnIo, so the helper is filled
            // before the model reaches the main thread; dataType 4 marks the album list.
            local = repository.loadVideoHistory(roundId, endDate)
                .map(new Func1<RoundHistoryDataModel, RoundHistoryDataModel>() {
                    @Override
                    public RoundHistoryDataModel call(RoundHistoryDataModel dataModel) {
                        viewModelHelper.setAlbumData(roundId, dataModel.getAllVideos());
                        dataModel.dataType = 4;
                        return dataModel;
                    }
                });
        } else if (index == 1) {
            // Passes the current roundLastId, which fetchRemoteHistory advances before it calls
            // back into loadHistory.
            local = repository.loadRoundHistory(roundId, roundLastId)
                .map(new Func1<RoundHistoryDataModel, RoundHistoryDataModel>() {
                    @Override
                    public RoundHistoryDataModel call(RoundHistoryDataModel dataModel) {
                        viewModelHelper.setRoundData(roundId, dataModel.getRoundGames());
                        dataModel.dataType = 1;
                        return dataModel;
                    }
                });
        } else {
            // Any index other than 0 or 1 lands here; unlike the other branches, the helper call
            // takes no roundId.
            local = repository.loadDrivingHistory(roundId, drivingLastId)
                .map(new Func1<RoundHistoryDataModel, RoundHistoryDataModel>() {
                    @Override
                    public RoundHistoryDataModel call(RoundHistoryDataModel dataModel) {
                        viewModelHelper.setDrivingData(dataModel.getDrivingGames());
                        dataModel.dataType = 2;
                        return dataModel;
                    }
                });
        }

        subscribeOnIo(local);
    }

    private void subscribeOnIo(Observable<RoundHistoryDataModel> observable) {
        // createSubscriber comes from SubscriberBasePresenter; adding it to subscriptions lets
        // unSubscribe cancel the query.
        Subscriber<RoundHistoryDataModel> subscriber = createSubscriber();
        subscriptions.add(subscriber);
        observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
    }

    @Override
    public void doOnComplete(Object result) {
        handleComplete((RoundHistoryDataModel)result);
    }

    @Override
    public void doOnObserveThread(Object result) {
        notifyDataType((RoundHistoryDataModel)result);
    }

    protected void handleComplete(RoundHistoryDataModel roundHistory) {
        Logger2.log(TAG, "doOnComplete ");
    }

    protected void notifyDataType(RoundHistoryDataModel roundHistory) {
        // dataType is 4, 1 or 2, depending on which branch of queryLocalHistory built the model.
        view.onProgress(roundHistory.dataType);
    }

    public void fetchRemoteHistory(final Long roundId, final int type) {
        long lastId;
        int page;
        // Type 1 pages round games, and any other type reads the driving cursor, though only type
        // 2 advances it. Example: type 3 sends drivingLastId and drivingPage but leaves both
        // unchanged.
        if(type == 1) {
            lastId = roundLastId;
            page = roundPage;
        }else {
            lastId = drivingLastId;
            page = drivingPage;
        }
        Subscriber<GameHistoryResponse> subscriber = new Subscriber<GameHistoryResponse>() {
            @Override
            public void onCompleted() {
                // Runs only after a successful stream, since Rx sends no onCompleted after
                // onError; every type other than 1 reloads the driving list.
                loadHistory(roundId, type == 1 ? 1 : 2);
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged: the cursors stay where they were, and no local reload
                // or view callback happens.
                e.printStackTrace();
                String msg = ErrorMessages.getErrorMessage(e);
                Logger2.log(TAG, "fetchHistoryRemoteData" + msg);
            }

            @Override
            public void onNext(GameHistoryResponse response) {
                handleHistoryResponse(response);
            }

            public void handleHistoryResponse(GameHistoryResponse response) {
                Logger2.log(TAG, "fetchHistoryRemoteData " + response);
                List<GameResponse> games = response.getGames();
                // Example: a page whose last game has id 57 sets roundLastId to 57 and raises
                // roundPage by one, so the next request and the local reload start from there. An
                // empty or missing list calls onFinished and leaves the cursors alone.
                if(games != null && games.size() > 0) {
                    view.onStarted();
                    if (type == 1) {
                        roundPage++;
                        roundLastId = games.get(games.size() - 1).getId();
                    } else if (type == 2) {
                        drivingPage++;
                        drivingLastId = games.get(games.size() - 1).getId();
                    }
                }else {
                    view.onFinished();
                }
            }
        };
        subscriptions.add(repository.loadGameHistory(roundId, type, lastId, page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber));
    }

    public void fetchRemoteAlbum(final Long roundId) {
        Subscriber<AlbumResponse> subscriber = new Subscriber<AlbumResponse>() {
            @Override
            public void onCompleted() {
                // Reloads album videos using the endDate that handleAlbumResponse has just set.
                loadHistory(roundId, 0);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                String msg = ErrorMessages.getErrorMessage(e);
                Logger2.log(TAG, "fetchAlbumRemoteData " + msg);
            }

            @Override
            public void onNext(AlbumResponse response) {
                handleAlbumResponse(response);
            }

            public void handleAlbumResponse(AlbumResponse response) {
                List<AlbumResponse.Sections> sections = response.getSections();
                Logger2.log(TAG, "fetchAlbumRemoteData " + (sections == null ? "sections null " : sections.size())
                            + " beforeDate " + beforeDate);
                // The date window shifts: the old beforeDate becomes startDate, and the last
                // section's date becomes both endDate and the next beforeDate, so the following
                // request asks for sections before it.
                if(sections != null && sections.size() > 0) {
                    view.onStarted();
                    AlbumResponse.Sections last = sections.get(sections.size() - 1);
                    startDate = beforeDate;
                    endDate = last.getDate();
                    beforeDate = last.getDate();
                    Logger2.log(TAG, "startDate " + startDate + " endDate " + endDate + " albumDate " + beforeDate);
                }else {
                    // No sections calls onFinished and leaves all three dates unchanged.
                    view.onFinished();
                }
            }
        };
        subscriptions.add(
            repository.loadAlbum(roundId, beforeDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    @Override
    public void unSubscribe() {
        // In RxJava 1, an unsubscribed CompositeSubscription at once unsubscribes anything added
        // to it later, so requests made after this call never deliver.
        subscriptions.unsubscribe();
    }

    public List<BaseCardItem> getAlbumList() {
        return viewModelHelper.getAlbumList();
    }

    public List<BaseCardItem> getRoundGameList() {
        return viewModelHelper.getRoundGameList();
    }

    public List<BaseCardItem> getDrivingList() {
        return viewModelHelper.getDriningList();
    }

    public void fetchAlbumSection(Long roundId, final BaseCardItem mediaItem, final MediaItemsCallback callback) {
        // Items that are not AlbumItem are ignored, and the callback never fires for them.
        if(mediaItem instanceof AlbumItem) {
            final AlbumItem source = (AlbumItem)mediaItem;
            Subscriber<AlbumSectionResponse> subscriber = new Subscriber<AlbumSectionResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // Errors still answer the callback with whatever the helper already holds for
                    // this date and course.
                    if(callback != null) {
                        AlbumItem item = viewModelHelper.getMediaItemsByDateAndVenueId(RoundHistoryPresenter.this.roundId, String.valueOf(source.getDate()), source.getCourseId());
                        callback.onResult(item);
                    }
                }

                @Override
                public void onNext(AlbumSectionResponse response) {
                    handleAlbumSectionResponse(response);
                }

                public void handleAlbumSectionResponse(AlbumSectionResponse response) {
                    if(callback != null) {
                        // The lookup uses the presenter's roundId field and the item's date as a
                        // string, not the roundId argument sent to loadAlbumSection.
                        AlbumItem item = viewModelHelper.getMediaItemsByDateAndVenueId(RoundHistoryPresenter.this.roundId, String.valueOf(source.getDate()), source.getCourseId());
                        callback.onResult(item);
                    }
                }
            };
            subscriptions.add(
                    repository.loadAlbumSection(roundId, source)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(subscriber));
        }
    }
}
