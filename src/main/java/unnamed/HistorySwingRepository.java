/*
 * Supplies history screens with swing, evaluation and round data taken from the server and the
 * local database. Several fetch methods delegate to the ServerRequestManager singleton, while the
 * others call GolfApiService directly on the io scheduler and deliver results on the Android main
 * thread to a HistoryCallback. fetchRecentSwings pages evaluation reports into the local Eval
 * table, using the lastReportTime field as a cursor between calls. buildSwingListItems and
 * appendSwingListItems then turn stored evals and rounds into list rows grouped under month
 * section headers.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.BatSummary;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Eval;
import com.ixbetia.eagle.data.dao.Round;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.domain.repository.HistorySwingBaseRepository;
import com.ixbetia.eagle.net.request.FetchInsightRequest;
import com.ixbetia.eagle.net.request.HistoryEvalReportRequest;
import com.ixbetia.eagle.net.response.FetchInsightResponse;
import com.ixbetia.eagle.net.response.FetchSwingsResponse;
import com.ixbetia.eagle.net.response.HistoryEvalReportResponse;
import com.ixbetia.eagle.net.response.HistoryRoundReportResponse;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistorySwingsListItemModel;
import com.ixbetia.eagle.util.UserManager;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistorySwingRepository implements HistorySwingBaseRepository {

    private GolfApiService apiService;

    /**
     * Paging cursor shared across fetchRecentSwings calls: reset to the current time on page 1 and
     * moved to the last report's client_created after each non-empty batch, so pages must be
     * requested in order starting at 1.
     */
    private long lastReportTime;

    @Inject
    public HistorySwingRepository(GolfApiService apiService) {
        // Rejects a null service, since the fetch methods use it without checks.
        if (apiService == null) {
            throw new IllegalArgumentException("addaccount apiservice can not be null !");
        }
        this.apiService = apiService;
    }

    @Override
    public void fetchAllSwings(User user, HistorySwingInteractor.HistoryCallback callback) {
        ServerRequestManager.getInstance().fetchSwings(user, callback);
    }

    @Override
    public void fetchSwingsInRange(User user, long yearMonth, int page, int limit, HistorySwingInteractor.HistoryCallback callback) {
        ServerRequestManager.getInstance().fetchDaySummaries(user.getId(), yearMonth, limit, callback);
    }

    @Override
    public void refreshSwings(User user, HistorySwingInteractor.HistoryCallback callback) {
        ServerRequestManager.getInstance().fetchBatsSummary(user, callback);
    }

    @Override
    public List<BatSummary> getBatSummaries(long userId) {
        // Reads straight from the local database, with no network call.
        return DBManager.getInstance().listBatSummaries(userId);
    }

    @Override
    public void fetchSwingsWithFilter(User user, JsonObject json, final HistorySwingInteractor.HistoryCallback callback, HistoryFetchSwingType type, final long t) {

        // Multiple-date requests use fetchSwingsByTime and call onLoaded with the current time on
        // failure; other types use fetchSwingsByDate, whose onError only prints the trace, so the
        // callback is not notified on that path.
        if (type == HistoryFetchSwingType.FETCH_SWING_MULTIPLE_DATE) {
            apiService.fetchSwingsByTime(json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // The callback is optional here; null is checked before use.
                    if (callback != null) {
                        callback.onLoaded(System.currentTimeMillis());
                    }
                }

                @Override
                public void onNext(Object o) {
                    FetchSwingsResponse response = (FetchSwingsResponse) o;
                    handleResponse(response);
                }

                public void handleResponse(FetchSwingsResponse response) {
                    // Parsing, storing and notifying are left to handleSwingResponse, which gets
                    // the user id, the caller's t value and the default sort type.
                    response.handleSwingResponse(user.getId(), t, response, callback, ViewDefaults.defaultSortType);
                }
            });
        } else {
            apiService.fetchSwingsByDate(json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(Object o) {
                    FetchSwingsResponse response = (FetchSwingsResponse) o;
                    handleResponse(response);
                }

                public void handleResponse(FetchSwingsResponse response) {
                    response.handleSwingResponse(user.getId(), t, response,
                            callback, ViewDefaults.defaultSortType);
                }
            });
        }
    }

    @Override
    public List<Swing> getSwings(long equipmentId, long makerId, long typeid) {
        // The type id is narrowed to int for the database query, so only its low 32 bits reach it.
        return DBManager.getInstance().listFavoriteSwings(equipmentId, makerId, (int) typeid);
    }

    @Override
    public void fetchRecentSwings(User user, int page, HistorySwingInteractor.HistoryCallback callback) {
        // Page 1 restarts the cursor at the current time; later pages reuse the value left by the
        // previous response.
        if (page == 1) {
            lastReportTime = System.currentTimeMillis();
        }

        // Asks for 30 reports using the cursor and the user id; the same 30 is the threshold for
        // the flag passed to onLoadedWithFlag.
        apiService.fetchHistoryEvalReports(new HistoryEvalReportRequest(lastReportTime, null, 30,
                user.getId()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the callback gets onLoaded without the flag, and the cursor
                        // is left where it was.
                        callback.onLoaded(System.currentTimeMillis());
                    }

                    @Override
                    public void onNext(Object o) {
                        HistoryEvalReportResponse response =
                                (HistoryEvalReportResponse) o;
                        handleResponse(response);
                    }

                    public void handleResponse(HistoryEvalReportResponse response) {
                        // Responses with any status other than 200 are dropped with no callback
                        // call.
                        if (response.getStatus() == 200) {
                            List<EvalReportBean> reportBeens = response.getReports();
                            boolean sizeOk = false;
                            if (reportBeens != null && reportBeens.size() > 0) {
                                StringBuilder reportIds = new StringBuilder();
                                for (EvalReportBean evalReportBean : reportBeens) {
                                    // Every id is followed by a comma, e.g. ids 7 and 9 give
                                    // "7,9,", the string the cleanup below searches.
                                    reportIds.append(evalReportBean.getId()).append(",");

                                    Eval eval = DBManager.getInstance().findEvalByEvalId(evalReportBean.getId());

                                    Eval newEval = new Eval();
                                    // When an eval with this report id is already stored, the new
                                    // row carries the existing row's local _id.
                                    if (eval != null) {
                                        newEval.set_id(eval.get_id());
                                    }

                                    newEval.setClient_created(evalReportBean.getClient_created());
                                    newEval.setVersion(evalReportBean.getVersion());
                                    newEval.setEval_reports_data(JsonUtils.toJson(evalReportBean));
                                    newEval.setEval_id(evalReportBean.getId());

                                    // An eval belongs to a generated user when getGenerated_id is
                                    // positive and otherwise to the server user id; only one of
                                    // the two fields is set.
                                    if (user.getGenerated_id() > 0) {
                                        newEval.setGenerated_id(user.getGenerated_id());
                                    } else {
                                        newEval.setUser_id(user.getS_id());
                                    }
                                    DBManager.getInstance().insertEval(newEval);
                                }

                                // The first and last reports' client_created times bound the local
                                // range checked for stale evals; the last one also becomes the
                                // next page's cursor.
                                long firstClientCreated = reportBeens.get(0).getClient_created();
                                long lastClientCreated = reportBeens.get(reportBeens.size() - 1)
                                        .getClient_created();
                                lastReportTime = lastClientCreated;

                                List<Eval> evals = DBManager.getInstance().listEvalsInRange(user, firstClientCreated, lastClientCreated);

                                // drop local evals in this range that the server no longer returns
                                if (evals != null) {
                                    String reportIdStr = reportIds.toString();
                                    for (Eval eval : evals) {
                                        // An eval is deleted when its id is nonzero and its
                                        // decimal form does not occur in the joined id string;
                                        // evals with id 0 are never deleted here.
                                        if (!reportIdStr.contains(String.valueOf(eval.getEval_id())) && eval.getEval_id() != 0) {
                                            DBManager.getInstance().deleteEvalByEvalId(eval.getEval_id());
                                        }
                                    }
                                }
                            }
                            // A batch of 30 or more sets the flag to true, while an empty or
                            // shorter batch sets it to false.
                            sizeOk = reportBeens.size() >= 30;
                            callback.onLoadedWithFlag(System.currentTimeMillis(), sizeOk);
                        }
                    }
                });
    }

    @Override
    public List<CommonListItemModel> buildSwingListItems(List<CommonListItemModel> listItemModels, User user, int option) {
        // The passed list is cleared and refilled in place, and that same object is returned.
        listItemModels.clear();
        List<Eval> evals = DBManager.getInstance().listEvals(option, user);

        // With both starting at 0, the first eval gets a section header, since Calendar years
        // count from 1.
        int oldMonth = 0;
        int oldYear = 0;
        int i = 0;

        for (; i < evals.size(); i++) {
            Eval eval = evals.get(i);

            HistorySwingsListItemModel itemModel = new HistorySwingsListItemModel();

            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(eval.getClient_created());

            int year = date.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so January is 0, and getShortMonthName receives that
            // value.
            int month = date.get(Calendar.MONTH);
            int day = date.get(Calendar.DAY_OF_MONTH);

            // A header is added whenever the month or year differs from the previous row, so rows
            // are grouped only if the database returns them in date order; e.g. evals from March,
            // March, February give header, row, row, header, row.
            if (month != oldMonth || year != oldYear) {
                CommonListItemModel sectionHeaderVM = new CommonListItemModel();
                sectionHeaderVM.title = DateFormatUtil.getShortMonthName(month) + ", " + year;
                sectionHeaderVM.itemType = CommonListItemModel.ItemType.SECTION_HEADER;
                listItemModels.add(sectionHeaderVM);

                oldYear = year;
                oldMonth = month;
            }

            itemModel.id = eval.getEval_id();

            // Each eval stores its full report as JSON, parsed back here for the club, the swing
            // count and the score.
            EvalReportBean bean = JsonUtils.fromJsonIdentity(eval.getEval_reports_data(), EvalReportBean.class);
            EvalReportBean.EvalClub club = bean.getClub();

            if (club != null) {
                List<BatSummary> matchedList = ClubRepository.getInstance().queryBatSummariesByType(club.getMaker_id(), club.getModel_id(),
                        club.getType_1(), club.getType_2());

                Club repository;
                // A matching bat summary wins, and a new Club holds only its first entry's
                // thumbnail and model name; otherwise the club is looked up by maker, model, both
                // types and length.
                if (matchedList != null && matchedList.size() > 0) {
                    repository = new Club();
                    repository.setThumbnail_url(matchedList.get(0).getThumbnail_url());
                    repository.setModel_name(matchedList.get(0).getModel_name());
                } else {
                    repository = DBManager.getInstance().findClubByFullSpec(club.getMaker_id(),
                            club.getModel_id(), club.getType_1(), club.getType_2(), club.getLength());
                }

                // Title and image are set only when some club was found, but the maker, model and
                // type ids are copied either way.
                if (repository != null) {
                    itemModel.title = DBManager.getInstance().formatClubModel(club.getType_1(), club.getType_2());
                    itemModel.titleImageUrl = repository.getThumbnail_url();
                }
                itemModel.model_id = club.getModel_id();
                itemModel.maker_id = club.getMaker_id();

                itemModel.type1 = club.getType_1();
                itemModel.type2 = club.getType_2();
            }

            itemModel.isRealSwing = true;
            // The row text is the short month name and the day, then the title-cased total-swings
            // label and the number of entries in swing_data's score array.
            itemModel.content = DateFormatUtil.getShortMonthName(month) + " " + day + " / " +
                    StringUtils.toTitleCase(ZeppApplication.getAppContext().getString(R.string.str_common_totalswings)) + ": " + bean.getSwing_data().getScore().length;
            itemModel.itemType = CommonListItemModel.ItemType.COMMON_ITEM;
            itemModel.score = bean.getMetric_report().getScore();
            itemModel.hasVideo = false;

            itemModel.has3d = true;

            listItemModels.add(itemModel);
        }

        return listItemModels;
    }

    @Override
    public void fetchSwingsSince(final User user, final long since, final HistorySwingInteractor.HistoryCallback callback) {
        // Asks for 30 insights since the given time; handleInsightResponse processes the response
        // and drives the callback, and a failure calls onLoaded only when a callback was given.
        FetchInsightRequest request = new FetchInsightRequest(user.getId(), since, 30L);
        apiService.fetchInsights(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onLoaded(System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        FetchInsightResponse response = (FetchInsightResponse) o;
                        handleResponse(response);
                    }

                    public void handleResponse(FetchInsightResponse response) {
                        response.handleInsightResponse(response, callback, since);
                    }
                });
    }

    @Override
    public List<CommonListItemModel> appendSwingListItems(List<CommonListItemModel> listItemModels, User user, int option) {
        listItemModels.clear();

        // Rounds are shown only for the main user; for anyone else the cleared list comes back
        // empty.
        if (user.getS_id() != UserManager.getInstance().getMainUser().getS_id()) {
            return listItemModels;
        }

        // The round query takes only the option, not the user.
        List<Round> rounds = DBManager.getInstance().listRounds(option);

        int oldMonth = 0;
        int oldYear = 0;
        int i = 0;

        for (; i < rounds.size(); i++) {
            Round round = rounds.get(i);

            HistorySwingsListItemModel itemModel = new HistorySwingsListItemModel();

            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(round.getStart_time());

            int year = date.get(Calendar.YEAR);
            int month = date.get(Calendar.MONTH);
            int day = date.get(Calendar.DAY_OF_MONTH);

            // Grouped the same way as evals, here by the round's start time.
            if (month != oldMonth || year != oldYear) {
                CommonListItemModel sectionHeaderVM = new CommonListItemModel();
                sectionHeaderVM.title = DateFormatUtil.getShortMonthName(month) + ", " + year;
                sectionHeaderVM.itemType = CommonListItemModel.ItemType.SECTION_HEADER;
                listItemModels.add(sectionHeaderVM);

                oldYear = year;
                oldMonth = month;
            }

            itemModel.isRealSwing = true;

            // Rounds without a court name show a localized placeholder instead.
            itemModel.title = !TextUtils.isEmpty(round.getCourt()) ? round.getCourt() :
                    ZeppApplication.getAppContext().getString(R.string.s_no_course_specified);

            itemModel.content = DateFormatUtil.formatMonthDay(round.getStart_time());

            // The holes part is added only for a positive count, e.g. 18 holes and 40 swings give
            // "<date> / 18 <holes> / 40 <full swings>", while 0 holes leaves out the middle part.
            if (round.getHole_count() > 0) {
                itemModel.content += " / " + round.getHole_count() + " " + ZeppApplication.getAppContext().getString
                        (R.string.s_holes);
            }

            itemModel.content += " / " + round.getFull_swing_count() + " " + StringUtils.toTitleCase
                    (ZeppApplication.getAppContext().getString(R.string.s_full_swings));

            itemModel.itemType = CommonListItemModel.ItemType.COMMON_ITEM;
            itemModel.score = round.getTotal_score();
            itemModel.hasVideo = false;
            itemModel.has3d = true;
            // Round rows use the local database _id, while eval rows use the server eval id.
            itemModel.id = round.get_id();

            listItemModels.add(itemModel);
        }

        return listItemModels;
    }

    @Override
    public void fetchSwingsByDate(final User user, int page, final long startDate, final HistorySwingInteractor.HistoryCallback callback) {
        // Requests the given page with 20 rounds per page; the subscription runs on whatever
        // schedulers the request manager sets, and errors are only logged, with no callback call.
        ServerRequestManager.getInstance().fetchHistoryRoundReports(page, 20).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                Logger2.verbose(CANONICAL_NAME, "fetch round complete");
            }

            @Override
            public void onError(Throwable e) {
                Logger2.verbose(CANONICAL_NAME, "fetch round onError");
            }

            @Override
            public void onNext(Object o) {
                HistoryRoundReportResponse reportResponse = (HistoryRoundReportResponse) o;
                Logger2.verbose(CANONICAL_NAME, "fetch round onNext");
                // handlerResponse receives startDate and the callback and drives the result from
                // here.
                reportResponse.handlerResponse(reportResponse, startDate, callback);
            }
        });
    }
}
