/*
 * Loads swing history for one account into a single list that all request types share.
 * dispatchHistoryRequest picks a remote fetch by HistoryRequestType, and loadHistory and
 * loadFromCache rebuild the same list from local data for the same types. Each remote reply is
 * checked against the account validator before it rebuilds anything, and it posts its own event
 * type. What param1 and param2 mean depends on the request type. Every getter returns that same
 * live list.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.domain.repository.HistorySwingBaseRepository;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.util.HistoryBatSwingListDataHelper;
import com.ixbetia.eagle.ui.view_model.util.HistoryDayReportDataHelper;
import com.ixbetia.eagle.ui.view_model.util.HistoryFavoriteSwingDataHelper;
import com.ixbetia.eagle.ui.view_model.util.HistoryInsightDataHelper;
import com.ixbetia.eagle.util.HistoryRequestType;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the shared history list for one request type at a time. Remote fetches only trigger a
 * refresh: every callback rebuilds historyItems from local data through the synchronized
 * handle/fill methods, then posts an event on the event bus.
 */
public class HistoryDataLoader {

    /**
     * Consulted at the start of every remote callback; a reply for an account that isActive
     * rejects is dropped before the list is touched.
     */
    public AccountValidator accountValidator;
    public HistorySwingInteractor swingRepository;
    /**
     * Rebuilt in place by each request type; volatile covers only the reference, which the shown
     * code never reassigns, while changes to the contents go through methods synchronized on this
     * object.
     */
    public volatile List<CommonListItemModel> historyItems = new ArrayList<>();
    /**
     * Cached user for the EVALS, EVAL_REPORT and ROUNDS branches of loadFromCache, reloaded from
     * DBManager only when the requested id differs from the cached one.
     */
    private User currentUser;
    public List<Swing> swingList = new ArrayList<>();

    public HistoryDataLoader(AccountValidator accountValidator, HistorySwingInteractor swingRepository) {
        this.accountValidator = accountValidator;
        this.swingRepository = swingRepository;
    }

    /**
     * Rebuilds historyItems from local data only; no network call is made here. A null user falls
     * back to the main user, and if that is also null the call does nothing; param1 and param2
     * pass straight through to loadFromCache.
     */
    public void loadHistory(HistoryRequestType requestType, User user, long param1, long param2) {
        swingList.clear();
        if (user == null) {
            user = UserManager.getInstance().getMainUser();
        }

        if (user != null) {
            loadFromCache(requestType, user.getId(), param1, param2);
        }
    }


    /**
     * Starts the remote fetch for a request type; the list is rebuilt later, when the callback
     * fires. BY_CALENDAR, DAY_REPORT, INSIGHT_REPORT and EVAL_REPORT start no fetch here and are
     * served only by loadFromCache.
     */
    public void dispatchHistoryRequest(HistoryRequestType requestType, User user, long param1, long param2) {
        if (requestType == HistoryRequestType.BY_DAY) {
            // Day reports are requested with a page size of 30, the same factor handleDaySummary
            // multiplies its range by.
            fetchDayReports(user, param1, param2, 30);
        } else if (requestType == HistoryRequestType.BY_CALENDAR) {

        } else if (requestType == HistoryRequestType.BY_FAVORITE) {
            fetchFavorites(user, param1, param2);
        } else if (requestType == HistoryRequestType.BY_BATS) {
            fetchBatSwings(user, param1, param2);
        } else if (requestType == HistoryRequestType.INSIGHTS) {
            fetchInsights(user, param1, param2);
        } else if (requestType == HistoryRequestType.EVALS) {
            fetchEvaluations(user, param1, param2);
        } else if (requestType == HistoryRequestType.DAY_REPORT) {

        } else if (requestType == HistoryRequestType.INSIGHT_REPORT) {

        } else if (requestType == HistoryRequestType.EVAL_REPORT) {

        } else if (requestType == HistoryRequestType.BAT_SWING_LIST) {
            fetchMultipleDates(user, param1, param2);
        } else if (requestType == HistoryRequestType.ROUNDS) {
            fetchRounds(user, param1, param2);
        }
    }


    /**
     * Requests up to 200 swings created at or before maxCreated for the currently selected club,
     * given as maker, model and primary type. A main user must be set, because both ids are
     * compared, and the sub-user generated id is sent only for a user who is not the main user.
     */
    public void fetchMultipleDates(User user, long maxCreated, long rangeStart) {
        JsonObject request = new JsonObject();
        request.addProperty("max_client_created", maxCreated);
        request.addProperty("min_client_created", 0);
        request.addProperty("swing_count", 200);
        JsonObject batFilter = new JsonObject();
        // club is read once here and captured by the callback, so the list is rebuilt for this
        // club even if the selection changes before the reply arrives.
        Club club = UserManager.getInstance().selectedClub;
        batFilter.addProperty("maker_id", club.getMaker_id());
        batFilter.addProperty("model_id", club.getModel_id());
        batFilter.addProperty("primary_type", club.getType1());
        JsonObject filter = new JsonObject();
        filter.add("bat", batFilter);
        request.add("filter", filter);
        if (!user.getId().equals(UserManager.getInstance().getMainUser().getId())) {
            request.addProperty("subuser_generated_id", user.getGenerated_id());
        }

        this.swingRepository.fetchHistorySwingsFromJson(user, request, new HistorySwingInteractor.HistoryCallback() {
            final long userId = user.getId();
            // requestTime is taken when the callback object is built, just before the fetch is
            // sent, not when the reply arrives.
            final long requestTime = System.currentTimeMillis();
            final long range = rangeStart;

            {
                // copy of the selected club, never used afterwards
                Club clubCopy = new Club();
                clubCopy.setModel_id(UserManager.getInstance().selectedClub.getModel_id());
                clubCopy.setMaker_id(UserManager.getInstance().selectedClub.getMaker_id());
                clubCopy.setType1(UserManager.getInstance().selectedClub.getType1());
            }

            @Override
            public void onLoadedWithFlag(long t, boolean hasMore) {
                // Returning here keeps a late response for an account that is no longer active
                // from overwriting the shared list.
                if (!accountValidator.isActive(userId)) {
                    return;
                }

                handleBatSwingList(userId, requestTime, club, range);
                // The first event argument records which callback ran: true here with the
                // repository's hasMore, false in onLoaded with hasMore fixed at false.
                EventBus.getDefault().post(new BatSwingListEvent(true, t, hasMore));
            }

            @Override
            public void onLoaded(long t) {
                if (!accountValidator.isActive(userId)) {
                    return;
                }

                handleBatSwingList(userId, requestTime, club, range);
                EventBus.getDefault().post(new BatSwingListEvent(false, t, false));
            }
        }, HistorySwingBaseRepository.HistoryFetchSwingType.FETCH_SWING_MULTIPLE_DATE, maxCreated);

    }

    /**
     * Loads one calendar day of swings in pages of 200. The offset is (page - 1) * 200, so page 1
     * starts at 0 and page 3 at 400, which makes pages 1-based. The date goes out formatted as
     * year-month-day, while the raw millis go to the repository and to handleDayReport.
     */
    public void fetchSingleDate(User user, long date, long rangeStart, int page) {
        JsonObject request = new JsonObject();
        request.addProperty("swing_date", DateFormatUtil.formatYmd(date));
        request.addProperty("swing_count", 200);
        request.addProperty("swing_offset", (page - 1) * 200);
        if (!user.getId().equals(UserManager.getInstance().getMainUser().getId())) {
            request.addProperty("subuser_generated_id", user.getGenerated_id());
        }

        this.swingRepository.fetchHistorySwingsFromJson(user, request, new HistorySwingInteractor.HistoryCallback() {
            long userId = user.getId();
            long requestDate = date;
            long range = rangeStart;

            @Override
            public void onLoadedWithFlag(long t, boolean hasMore) {
                if (!accountValidator.isActive(userId)) {
                    return;
                }

                handleDayReport(userId, requestDate, range);
                EventBus.getDefault().post(new DayReportEvent(true, t, hasMore));
            }

            @Override
            public void onLoaded(long t) {
                if (!accountValidator.isActive(userId)) {
                    return;
                }

                handleDayReport(userId, requestDate, range);
                EventBus.getDefault().post(new DayReportEvent(false, t, false));
            }
        }, HistorySwingBaseRepository.HistoryFetchSwingType.FETCH_SWING_SINGLE_DATE, date);
    }

    /**
     * Fetches one page of evaluations and refills the list for that page; page is narrowed to int,
     * so a value outside the int range wraps. Both events carry the local clock at handling time,
     * not the repository's t.
     */
    public void fetchEvaluations(User user, long date, long page) {
        this.swingRepository.fetchHistoryByType(user, (int) page, new HistorySwingInteractor.HistoryCallback() {
            final int pageNumber = (int) page;
            final long userId = user.getId();

            @Override
            public void onLoadedWithFlag(long t, boolean hasMore) {
                if (!accountValidator.isActive(userId)) {
                    return;
                }

                fillEvaluations(historyItems, user, pageNumber);
                EventBus.getDefault().post(new EvalListEvent(true, System.currentTimeMillis(), hasMore));
            }

            @Override
            public void onLoaded(long t) {
                if (!accountValidator.isActive(userId)) {
                    return;
                }

                fillEvaluations(historyItems, user, (int) page);
                EventBus.getDefault().post(new EvalListEvent(false, System.currentTimeMillis(), false));
            }
        });
    }

    /**
     * Fetches totals and, on the flagged path only, lets the insight helper update this week's
     * entries in the shared list.
     */
    private void fetchInsightThisWeek(User user) {
        this.swingRepository.fetchHistoryTotal(user, new HistorySwingInteractor.HistoryCallback() {
            long userId = user.getId();

            @Override
            public void onLoadedWithFlag(long t, boolean hasMore) {
                // Only this branch checks for a null list. onLoaded adds no items and just posts
                // InsightThisWeekEvent(false).
                if (historyItems == null) {
                    return;
                }

                if (!accountValidator.isActive(userId)) {
                    return;
                }
                // Locking on HistoryDataLoader.this rather than on the anonymous callback is what
                // makes this block exclude the synchronized handle and fill methods.
                synchronized (HistoryDataLoader.this) {
                    HistoryInsightDataHelper helper = new HistoryInsightDataHelper();
                    helper.handleInsightThisWeekData(historyItems, userId);
                }
                EventBus.getDefault().post(new InsightThisWeekEvent(true));
            }

            @Override
            public void onLoaded(long t) {
                if (!accountValidator.isActive(userId)) {
                    return;
                }

                EventBus.getDefault().post(new InsightThisWeekEvent(false));
            }
        });
    }

    /**
     * Starts two independent fetches: this week's totals and the history after date. Each posts
     * its own event when it answers, in no fixed order, and both write into the same list. range
     * is captured and passed to handleInsightData as its time window.
     */
    public void fetchInsights(User user, long date, long range) {
        fetchInsightThisWeek(user);

        this.swingRepository.fetchHistoryAfter(user, new HistorySwingInteractor.HistoryCallback() {
            long time = range;
            long userId = user.getId();
            @Override
            public void onLoadedWithFlag(long t, boolean hasMore) {
                if (!accountValidator.isActive(userId)) {
                    return;
                }

                handleInsightData(userId, time);
                EventBus.getDefault().post(new InsightListEvent(true, t, hasMore));
            }

            @Override
            public void onLoaded(long t) {
                if (!accountValidator.isActive(userId)) {
                    return;
                }

                handleInsightData(userId, time);
                EventBus.getDefault().post(new InsightListEvent(false, t, false));
            }
        }, date);
    }

    /**
     * Fetches bat history; only the flagged reply rebuilds the bat summary in the list.
     */
    public void fetchBatSwings(User user, long date, long range) {
        this.swingRepository.fetchHistory(user, new HistorySwingInteractor.HistoryCallback() {
            long userId = user.getId();

            @Override
            public void onLoadedWithFlag(long t, boolean hasMore) {
                if (!accountValidator.isActive(userId)) {
                    return;
                }

                handleBatSummary(historyItems, userId);
                EventBus.getDefault().post(new BatSummaryEvent(true, hasMore));
            }

            // On the plain-load path the list is not rebuilt; only BatSummaryEvent(false, true) is
            // posted.
            @Override
            public void onLoaded(long t) {
                if (!accountValidator.isActive(userId)) {
                    return;
                }

                EventBus.getDefault().post(new BatSummaryEvent(false, true));
            }
        });
    }

    /**
     * Same request shape as fetchMultipleDates, but the filter asks for favorite = 1 instead of a
     * bat, so no club selection is read.
     */
    public void fetchFavorites(User user, long maxCreated, long rangeStart) {
        JsonObject request = new JsonObject();
        request.addProperty("max_client_created", maxCreated);
        request.addProperty("min_client_created", 0);
        request.addProperty("swing_count", 200);
        JsonObject filter = new JsonObject();
        filter.addProperty("favorite", 1);
        request.add("filter", filter);
        if (!user.getId().equals(UserManager.getInstance().getMainUser().getId())) {
            request.addProperty("subuser_generated_id", user.getGenerated_id());
        }

        this.swingRepository.fetchHistorySwingsFromJson(user, request, new HistorySwingInteractor.HistoryCallback() {
            long userId = user.getId();
            long requestTime = System.currentTimeMillis();
            long range = rangeStart;

            @Override
            public void onLoadedWithFlag(long t, boolean hasMore) {
                if (!accountValidator.isActive(userId)) {
                    return;
                }

                handleFavorites(userId, requestTime, range);
                EventBus.getDefault().post(new FavoriteSwingsEvent(true, t, hasMore));
            }

            @Override
            public void onLoaded(long t) {
                if (!accountValidator.isActive(userId)) {
                    return;
                }

                handleFavorites(userId, requestTime, range);
                EventBus.getDefault().post(new FavoriteSwingsEvent(false, t, true));
            }
        }, HistorySwingBaseRepository.HistoryFetchSwingType.FETCH_SWING_MULTIPLE_DATE, maxCreated);
    }

    /**
     * Asks the repository for pageSize days of history from date at offset rangeStart, both
     * narrowed to int. Either reply rebuilds the day summary using the requestTime taken when the
     * callback was built.
     */
    public void fetchDayReports(User user, long date, long rangeStart, long pageSize) {
        this.swingRepository.fetchHistoryRange(user, date, (int) rangeStart, (int) pageSize, new HistorySwingInteractor.HistoryCallback() {
            long userId = user.getId();
            long requestTime = System.currentTimeMillis();
            long range = rangeStart;
            @Override
            public void onLoadedWithFlag(long t, boolean hasMore) {
                if (!accountValidator.isActive(userId)) {
                    return;
                }

                handleDaySummary(historyItems, userId, requestTime, range);
                EventBus.getDefault().post(new DayHistoryEvent(true, t, hasMore));
            }

            @Override
            public void onLoaded(long t) {
                if (!accountValidator.isActive(userId)) {
                    return;
                }

                handleDaySummary(historyItems, userId, requestTime, range);
                EventBus.getDefault().post(new DayHistoryEvent(false, t, true));
            }
        });
    }

    /**
     * Either branch ends with a RoundListEvent. In the local branch, its second argument is the
     * requested date rather than a reply time.
     */
    public void fetchRounds(User user, long date, long page) {
        // Only the main user's rounds are fetched; for others the local list is used
        // and success is reported after a short delay.
        if (user.getS_id() != UserManager.getInstance().getMainUser().getS_id()) {
            Logger.debug("fetch round", "fetch round fail");

            // The list is filled before the timer starts, so it is already complete when the
            // delayed event is posted.
            fillRoundList(historyItems, user, (int) page);
            // Emits a single tick after 100 ms, timed on the io scheduler and delivered on the
            // Android main thread, where onNext posts the success event.
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onBackpressureDrop()
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A timer error is printed and sent to the crash logger, and no
                            // RoundListEvent is posted in that case.
                            if (e != null) {
                                e.printStackTrace();
                                CrashLogger.logException(e);
                            }
                        }

                        @Override
                        public void onNext(Object onNext) {
                            onTimerFired((Long) onNext);
                        }

                        public void onTimerFired(Long tick) {
                            EventBus.getDefault().post(new RoundListEvent(true, date, false));
                        }
                    });
            return;
        }

        this.swingRepository.fetchHistorySwingsByType(user, (int) page, date, new HistorySwingInteractor.HistoryCallback() {
            long userId = user.getId();
            final long pageNumber = page;

            // Round callbacks drop the reply if the account is no longer active, so a late reply
            // cannot fill the list for a user who is no longer current.
            @Override
            public void onLoadedWithFlag(long t, boolean hasMore) {
                if (!accountValidator.isActive(userId)) {
                    return;
                }

                Logger.debug("fetch round", "fetch round success");
                fillRoundList(historyItems, user, (int) pageNumber);
                EventBus.getDefault().post(new RoundListEvent(true, t, hasMore));
            }

            @Override
            public void onLoaded(long t) {
                if (!accountValidator.isActive(userId)) {
                    return;
                }

                Logger.debug("fetch round", "fetch round fail");
                fillRoundList(historyItems, user, (int) page);
                EventBus.getDefault().post(new RoundListEvent(false, t, false));
            }
        });
    }

    /**
     * Rebuilds historyItems from local data for one request type, with no network call. For the
     * day, calendar, favorite, day-report and bat-swing-list types, param1 is a time used as
     * requestTime and param2 is a range. INSIGHTS and INSIGHT_REPORT use only param2, as a range.
     * EVALS, EVAL_REPORT and ROUNDS use param2 as a page number narrowed to int, and BY_BATS uses
     * neither.
     */
    public void loadFromCache(HistoryRequestType requestType, long userId, long param1, long param2) {
        if (requestType == HistoryRequestType.BY_DAY) {
            handleDaySummary(historyItems, userId, param1, param2);
        } else if (requestType == HistoryRequestType.BY_CALENDAR) {
            // BY_CALENDAR builds the same day summary as BY_DAY.
            handleDaySummary(historyItems, userId, param1, param2);
        } else if (requestType == HistoryRequestType.BY_FAVORITE){
            handleFavorites(userId, param1, param2);
        } else if (requestType == HistoryRequestType.BY_BATS) {
            handleBatSummary(historyItems, userId);
        } else if (requestType == HistoryRequestType.INSIGHTS) {
            handleInsightData(userId, param2);
        } else if (requestType == HistoryRequestType.EVALS){
            // Reuses the cached User for repeated calls with the same id, so paging through one
            // account skips the DB lookup.
            if (this.currentUser == null || this.currentUser.getId() != userId) {
                this.currentUser = DBManager.getInstance().findUserById(userId);
            }

            fillEvaluations(historyItems, currentUser, (int) param2);
        } else if (requestType == HistoryRequestType.DAY_REPORT){
            handleDayReport(userId, param1, param2);
        } else if (requestType == HistoryRequestType.INSIGHT_REPORT) {
            handleInsights(userId, param2);
        } else if (requestType == HistoryRequestType.EVAL_REPORT) {
            if (this.currentUser == null || this.currentUser.getId() != userId) {
                this.currentUser = DBManager.getInstance().findUserById(userId);
            }

            fillSwingList(historyItems, currentUser, (int) param2);
        } else if (requestType == HistoryRequestType.BAT_SWING_LIST) {
            // Uses the club selected at this moment, whereas a remote reply uses the club captured
            // when its request was sent.
            handleBatSwingList(userId, param1, UserManager.getInstance().selectedClub, param2);
        } else if (requestType == HistoryRequestType.ROUNDS) {
            if (this.currentUser == null || this.currentUser.getId() != userId) {
                this.currentUser = DBManager.getInstance().findUserById(userId);
            }

            fillRoundList(historyItems, currentUser, (int) param2);
        }
    }

    /**
     * Like every handle and fill method below, this is synchronized on the loader, so two rebuilds
     * of historyItems never run at once. A fresh helper is made per call, so no helper state
     * carries over between rebuilds.
     */
    public synchronized void handleBatSwingList(long userId, long requestTime, Club club, long range){
        HistoryBatSwingListDataHelper helper = new HistoryBatSwingListDataHelper();
        helper.handleHistoryBatSwingListData(userId, requestTime, club, historyItems, range);
    }

    public synchronized void fillSwingList(List<CommonListItemModel> list, User user, int page) {
        this.swingRepository.fillHistoryItems(list, user, page);
    }

    /**
     * Makes the same helper call as handleInsightData; loadFromCache reaches this one for
     * INSIGHT_REPORT and the other for INSIGHTS.
     */
    public synchronized void handleInsights(long userId, long range) {
        HistoryInsightDataHelper helper = new HistoryInsightDataHelper();
        helper.handleHistoryInsightData(userId, historyItems, range);
    }

    public synchronized void handleDayReport(long userId, long requestTime, long param) {
        HistoryDayReportDataHelper helper = new HistoryDayReportDataHelper();
        helper.handleHistoryDayReportData(userId, requestTime, historyItems, param);
    }

    public synchronized void handleInsightData(long userId, long range) {
        HistoryInsightDataHelper helper = new HistoryInsightDataHelper();
        helper.handleHistoryInsightData(userId, historyItems, range);
    }

    public synchronized void handleFavorites(long userId, long requestTime, long range) {
        HistoryFavoriteSwingDataHelper favHelper = new HistoryFavoriteSwingDataHelper();
        favHelper.handleFavoriteSwingData(this.swingRepository, userId, requestTime, historyItems, range);
    }

    /**
     * param3 is scaled by 30 before it reaches the merger, so a range of 2 becomes 60. The thread
     * name and resulting list size are then logged.
     */
    public synchronized void handleDaySummary(List<CommonListItemModel> list, long userId, long requestTime, long param3) {
        DaySummaryMerger merger = new DaySummaryMerger();
        merger.handleDaySummaryData(this.swingRepository, userId, requestTime, list, param3 * 30);
        Logger.info("HistoryDaySummaryDataHelper", Thread.currentThread().getName() + ", " + list.size());
    }

    public synchronized void handleBatSummary(List<CommonListItemModel> list, long userId) {
        BatSummaryTypeHelper helper = new BatSummaryTypeHelper();
        helper.handleBatSummary(this.swingRepository, userId, list);
    }

    private synchronized void fillEvaluations(List<CommonListItemModel> list, User user, int page) {
        this.swingRepository.fillHistoryItems(list, user, page);
    }

    /**
     * Round pages go through appendHistoryItems, while evaluations and the eval-report swing list
     * go through fillHistoryItems.
     */
    private synchronized void fillRoundList(List<CommonListItemModel> list, User user, int page) {
        this.swingRepository.appendHistoryItems(list, user, page);
    }



    /**
     * Each of these getters ignores its arguments and returns the live shared list itself, not a
     * copy, so callers see later rebuilds and their own changes reach the loader.
     */
    public List<CommonListItemModel> getHistoryItems(long userId, long range) {
        return historyItems;
    }

    public List<CommonListItemModel> getFilteredHistoryItems(long userId, long range) {
        return historyItems;
    }

    public List<CommonListItemModel> getUserHistoryItems(User user, long range) {
        return historyItems;
    }

    public List<CommonListItemModel> getHistoryItemsForRange(long userId, long range) {
        return historyItems;
    }

    public List<CommonListItemModel> getItems() {
        return historyItems;
    }


    public List<CommonListItemModel> getAllHistoryItems() {
        return historyItems;
    }

    /**
     * Clears the shared list in place, so every list previously returned by the getters empties
     * too.
     */
    public void clearHistoryItems() {
        historyItems.clear();
    }
}
