/*
 * Sends locally stored plan histories, test reports and non-sensor test results to the API
 * service, and pulls plan histories and non-sensor reports back into the local database. Each
 * upload copies a DAO entity into a request object. Fire-and-forget variants run the call on the
 * IO scheduler and handle the result on the main thread. On failure they record an action feed for
 * the entity's local `_id`, and on status 200 they delete that same feed. The `...Observable`
 * variants build the same request but return the call unsubscribed. The shared singleton holds the
 * static service and a paging cursor, `lastCursorTime`, which `fetchPlanHistories` reads and
 * advances.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.DrillHistory;
import com.ixbetia.eagle.data.dao.NonSensorTestHistory;
import com.ixbetia.eagle.data.dao.NonSensorTestReport;
import com.ixbetia.eagle.data.dao.PlanHistory;
import com.ixbetia.eagle.data.dao.TestReport;
import com.ixbetia.eagle.data.entity.PlanHistoryData;
import com.ixbetia.eagle.data.entity.TestReportBean;
import com.ixbetia.eagle.net.request.PlanHistoriesRequest;
import com.ixbetia.eagle.net.request.UpdatePlanHistoryRequest;
import com.ixbetia.eagle.net.request.UploadNonSensorTestReportRequest;
import com.ixbetia.eagle.net.request.UploadPlanHistoryRequest;
import com.ixbetia.eagle.net.request.UploadTestReportRequest;
import com.ixbetia.eagle.net.response.NonSensorTestReportsResponse;
import com.ixbetia.eagle.net.response.PlanHistoriesResponse;
import com.ixbetia.eagle.net.response.UploadNonSensorTestReportResponse;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.z3a.common.net.response.CommonResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlanSyncManager {
    protected final String logTag = ServerRequestManager.class.getSimpleName();
    protected static PlanSyncManager instance;
    /**
     * Assigned by the constructor, which `getInstance` runs only while `instance` is null, so
     * every method uses the service fetched at first access.
     */
    protected static GolfApiService service;

    protected PlanSyncManager() {
        service = AppServiceManager.getInstance().getApiService();
    }

    /**
     * Lazily creates one shared instance and returns that same object on every later call.
     */
    public static PlanSyncManager getInstance() {
        if (instance == null) {
            instance = new PlanSyncManager();
        }
        return instance;
    }

    /**
     * Builds the request from the history's `client_created`, `plan_id`, `plan_status` and drill
     * list. Sending it is fire-and-forget, and the outcome is written back to the database in the
     * callbacks.
     */
    public void uploadPlanHistory(final PlanHistory mPlanHistory) {
        UploadPlanHistoryRequest request = new UploadPlanHistoryRequest();
        request.sport_type = ShareTemplateHelper.getTemplateType();
        PlanHistoryData data = new PlanHistoryData();
        data.client_created = mPlanHistory.getClient_created();
        data.plan_id = mPlanHistory.getPlan_id();
        data.plan_status = mPlanHistory.getPlan_status();

        List<PlanHistoryData.DrillHistoryData> drillHistoryList = new ArrayList<PlanHistoryData.DrillHistoryData>();
        // A null drill list is sent as an empty list, not as null.
        if (mPlanHistory.getDrill_histories() != null) {
            for (DrillHistory history: mPlanHistory.getDrill_histories()) {
                PlanHistoryData.DrillHistoryData historyData = new PlanHistoryData.DrillHistoryData();
                historyData.drill_id = history.getDrill_id();
                historyData.drill_status = history.getDrill_status();
                historyData.updated_at = history.getUpdated_at();
                drillHistoryList.add(historyData);
            }
        }

        data.drill_histories = drillHistoryList;
        request.plan_history = data;

        // The request runs on an IO thread. `onError`, `onNext` and their database writes run on
        // the main thread.
        service.uploadPlanHistory(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Records a pending feed with code 51 for the history's local `_id`. This
                        // is the same key that the success path deletes, so the feed remains until
                        // a later upload succeeds.
                        DBManager.getInstance().insertActionFeed(UserManager.getInstance().getMainUserId(),
                                51,
                                mPlanHistory.get_id());
                    }

                    @Override
                    public void onNext(CommonResponse planHistoryResponse) {
                        handleResponse(planHistoryResponse);
                    }

                    public void handleResponse(CommonResponse response) {
                        // Any status other than 200 changes nothing, and an earlier feed for this
                        // history stays in place.
                        if (response.getStatus() == 200) {
                            //update upload state
                            if (mPlanHistory.getId() == null) {
                                // Stores the server id only when none is set yet. If `getId()` is
                                // already non-null, the history is not resaved and its code-51
                                // feed is not deleted.
                                mPlanHistory.setId(response.getId());
                                DBManager.getInstance().savePlanHistory(mPlanHistory, false);
                                DBManager.getInstance().deleteActionFeed(UserManager.getInstance().getMainUserId(),
                                        51,
                                        mPlanHistory.get_id());
                            }
                        }
                    }
                });
    }

    /**
     * Builds the same request as `uploadPlanHistory`, but nothing here subscribes, picks threads
     * or writes feeds. The caller owns the call and the handling of its result.
     */
    public Observable<CommonResponse> uploadPlanHistoryObservable(final PlanHistory mPlanHistory) {
        UploadPlanHistoryRequest request = new UploadPlanHistoryRequest();
        request.sport_type = ShareTemplateHelper.getTemplateType();
        PlanHistoryData data = new PlanHistoryData();
        data.client_created = mPlanHistory.getClient_created();
        data.plan_id = mPlanHistory.getPlan_id();
        data.plan_status = mPlanHistory.getPlan_status();

        List<PlanHistoryData.DrillHistoryData> drillHistoryList = new ArrayList<>();
        if (mPlanHistory.getDrill_histories() != null) {
            for (DrillHistory history: mPlanHistory.getDrill_histories()) {
                PlanHistoryData.DrillHistoryData historyData
                        = new PlanHistoryData.DrillHistoryData();
                historyData.drill_id = history.getDrill_id();
                historyData.drill_status = history.getDrill_status();
                historyData.updated_at = history.getUpdated_at();
                drillHistoryList.add(historyData);
            }
        }
        data.drill_histories = drillHistoryList;
        request.plan_history = data;

        return service.uploadPlanHistory(request);
    }

    /**
     * Sends the same fields as an upload plus `plan_history_id`, taken from `getId()`. Failures
     * and successes use feed code 52 instead of 51.
     */
    public void updatePlanHistory(final PlanHistory planHistory) {

        UpdatePlanHistoryRequest request = new UpdatePlanHistoryRequest();
        request.sport_type = ShareTemplateHelper.getTemplateType();
        PlanHistoryData data = new PlanHistoryData();
        data.client_created = planHistory.getClient_created();
        data.plan_id = planHistory.getPlan_id();
        data.plan_status = planHistory.getPlan_status();

        List<PlanHistoryData.DrillHistoryData> drillHistoryList = new ArrayList<PlanHistoryData.DrillHistoryData>();
        if (planHistory.getDrill_histories() != null) {
            for (DrillHistory history: planHistory.getDrill_histories()) {
                PlanHistoryData.DrillHistoryData historyData = new PlanHistoryData.DrillHistoryData();
                historyData.drill_id = history.getDrill_id();
                historyData.drill_status = history.getDrill_status();
                historyData.updated_at = history.getUpdated_at();
                drillHistoryList.add(historyData);
            }
        }

        data.drill_histories = drillHistoryList;
        request.plan_history = data;
        request.plan_history_id = planHistory.getId();

        service.updatePlanHistory(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        DBManager.getInstance().insertActionFeed(UserManager.getInstance().getMainUserId(),
                                52,
                                planHistory.get_id());
                    }

                    @Override
                    public void onNext(CommonResponse planHistoryResponse) {
                        handleResponse(planHistoryResponse);
                    }

                    public void handleResponse(CommonResponse response) {
                        // Unlike the upload path, a 200 response always resaves the history and
                        // removes its code-52 feed, whatever its id.
                        if (response.getStatus() == 200) {
                            //update upload state
                            DBManager.getInstance().savePlanHistory(planHistory, false);
                            DBManager.getInstance().deleteActionFeed(UserManager.getInstance().getMainUserId(),
                                    52,
                                    planHistory.get_id());
                        }
                    }
                });

    }


    /**
     * `sport_type` is fixed at 1 here, while the plan requests use the template type. The stored
     * report JSON is turned into a `TestReportBean` by `JsonUtils`. Anything thrown while building
     * the request is caught below, so no feed is recorded for it.
     */
    public void uploadTestReport(final TestReport testReport) {
        try {
            UploadTestReportRequest request = new UploadTestReportRequest();
            request._id = testReport.get_id();
            request.sport_type = 1;

            String json = testReport.getTest_report_data();

            TestReportBean testReportBean = JsonUtils.fromJsonIdentity(json, TestReportBean.class);
            request.test_report = testReportBean;

            service.uploadTestReport(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CommonResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Failure feed code 79, keyed by the main user and the report's local
                            // `_id`.
                            DBManager.getInstance().insertActionFeed(UserManager.getInstance().getMainUserId(),
                                    79,
                                    testReport.get_id());
                        }

                        @Override
                        public void onNext(CommonResponse response) {
                            handleResponse(response);
                        }

                        public void handleResponse(CommonResponse response) {
                            if (response == null) {
                                return;
                            }
                            if (response.getStatus() == 200) {
                                //update upload state
                                TestReport updatedTestReport = DBManager.getInstance()
                                        .updateTestReportId(request._id, response.getId());
                                if (updatedTestReport != null) {
                                    DBManager.getInstance().deleteActionFeed(updatedTestReport.getUser_id(),
                                            79,
                                            updatedTestReport.get_id());
                                }
                            }
                        }

                    });

        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Nothing here catches exceptions, so anything thrown while parsing the stored JSON reaches
     * the caller directly.
     */
    public Observable<CommonResponse> uploadTestReportObservable(final TestReport testReport) {

        UploadTestReportRequest request = new UploadTestReportRequest();
        request._id = testReport.get_id();
        request.sport_type = 1;
        TestReportBean testReportBean = JsonUtils.fromJsonIdentity(testReport.getTest_report_data(),
                TestReportBean.class);
        request.test_report = testReportBean;

        return service.uploadTestReport(request);
    }

    /**
     * Keys its feeds, code 50, by the history's own user id rather than the main user id.
     */
    public void uploadNonSensorTestHistory(final NonSensorTestHistory history) {

        UploadNonSensorTestReportRequest request = new UploadNonSensorTestReportRequest();
        request.featured_ball_count = history.getFeatured_ball_count();
        request.total_ball_count = history.getTotal_ball_count();
        request.training_test_id = history.getTraining_test_id();
        request.test_at = history.getTest_at();
        request.primary_sport = ShareTemplateHelper.getTemplateType();

        service.uploadNonSensorTestReport(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadNonSensorTestReportResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        DBManager.getInstance().insertActionFeed(history.getUser_id(),
                                50, history.get_id());
                    }

                    @Override
                    public void onNext(UploadNonSensorTestReportResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(UploadNonSensorTestReportResponse response) {
                        if (response == null) {
                            return;
                        }

                        // On 200 the local history is replaced by the server's report: the history
                        // is deleted, and the returned report is stamped with the same user id and
                        // saved. Only then is the code-50 feed removed.
                        if (response.status == 200) {
                            //remove history from local db
                            DBManager.getInstance().deleteNonSensorTestHistoryById(history.get_id());
                            //save the returned report locally
                            response.test_report.setUser_id(history.getUser_id());
                            DBManager.getInstance().saveNonSensorTestReport(response.test_report);

                            DBManager.getInstance().deleteActionFeed(history.getUser_id(),
                                    50, history.get_id());
                        }
                    }
                });
    }

    /**
     * Returns the unsubscribed call. No threads, database writes or feeds are handled here.
     */
    public Observable<UploadNonSensorTestReportResponse> uploadNonSensorTestHistoryObservable(
            final NonSensorTestHistory history) {

        UploadNonSensorTestReportRequest request = new UploadNonSensorTestReportRequest();
        request.featured_ball_count = history.getFeatured_ball_count();
        request.total_ball_count = history.getTotal_ball_count();
        request.training_test_id = history.getTraining_test_id();
        request.test_at = history.getTest_at();
        request.primary_sport = ShareTemplateHelper.getTemplateType();

        return service.uploadNonSensorTestReport(request);
    }

    /**
     * Loads one page of up to 30 histories older than or at the cursor. Mode 1 restarts from now,
     * and any other mode continues from the last page's end. Example: a mode-1 call at time T gets
     * histories created from A down to B, so the cursor becomes B. The next call with mode 2 then
     * asks from B.
     */
    public void fetchPlanHistories(final int mode,
            final FetchCallback<List<PlanHistory>> callback) {
        if (mode == 1) {
            lastCursorTime = System.currentTimeMillis();
        }

        service.fetchPlanHistories(new PlanHistoriesRequest(lastCursorTime, null,
                30))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlanHistoriesResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request reports `onComplete`, not `onResult`, and the cursor is
                        // left unchanged.
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onNext(PlanHistoriesResponse planHistoriesResponse) {
                        handleResponse(planHistoriesResponse);
                    }

                    public void handleResponse(PlanHistoriesResponse response) {
                        //no histories returned
                        if (response == null || response.plan_histories == null
                                || response.plan_histories.size() <= 0) {
                            if (callback != null) {
                                // An empty page gives `onResult(null)` and leaves `lastCursorTime`
                                // where it was.
                                callback.onResult(null);
                            }

                            return;
                        }

                        List<PlanHistory> list = response.plan_histories;
                        StringBuilder builder = new StringBuilder();
                        for (PlanHistory history : list) {
                            // Server histories carry no local owner, so each is assigned the main
                            // user before it is stored.
                            history.setUser_id(UserManager.getInstance().getMainUserId());

                            // Collects the server ids as "id1,id2,...," with a trailing comma, for
                            // the deletion check below.
                            builder.append(history.getId());
                            builder.append(",");

                            //check if history exist
                            PlanHistory mLocalHistory = DBManager.getInstance().findPlanHistoryById(history.getId());
                            if (mLocalHistory != null) {
                                // A history already stored under this server id is merged with the
                                // server copy, while an unseen one is saved as new.
                                CoachDataManager.getInstance().mergePlanHistory(mLocalHistory, history);
                            } else {
                                DBManager.getInstance().savePlanHistory(history, false);
                            }
                        }

                        //delete local data which not exist in server
                        long start = response.plan_histories.get(0).getClient_created();
                        long end = response.plan_histories.get(response.plan_histories.size() - 1)
                                .getClient_created();
                        lastCursorTime = end;
                        list = DBManager.getInstance().listPlanHistories(start, end, mode,
                                30);
                        if (list != null) {
                            for (PlanHistory history: list) {
                                // Adding a leading comma puts every id between commas, so only
                                // whole ids match. Example: for ids 12 and 345 the text is
                                // ",12,345,". Local id 45 looks for ",45,", finds nothing and is
                                // deleted, while local id 12 finds ",12," and is kept.
                                if (!("," + builder.toString())
                                        .contains("," + String.valueOf(history.getId()) + ",")) {
                                    DBManager.getInstance().deletePlanHistoryById(history.get_id());
                                }
                            }
                        }
                        if (callback != null) {
                            // The callback gets the server list for the range.
                            callback.onResult(response.plan_histories);
                        }
                    }
                });
    }

    /**
     * Fetches every non-sensor report for the current template type, with no paging and no cursor.
     */
    public void fetchNonSensorTestReports(final FetchCallback<List<NonSensorTestReport>> callback) {
        service.getNonSensorTestReports(ShareTemplateHelper.getTemplateType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NonSensorTestReportsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onNext(NonSensorTestReportsResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(NonSensorTestReportsResponse response) {
                        List<NonSensorTestReport> list = response.test_reports;
                        if (list == null || list.size() <= 0) {
                            // Unlike `fetchPlanHistories`, an empty result calls `onComplete`
                            // rather than `onResult(null)`.
                            if (callback != null) {
                                callback.onComplete();
                            }

                            return;
                        }

                        // A report is saved only if no local report has its `training_test_id`.
                        // Existing local reports are never overwritten.
                        for (NonSensorTestReport history : list) {
                            //check if history exist
                            if (DBManager.getInstance()
                                    .findNonSensorTestReport(history.getTraining_test_id()) == null) {
                                DBManager.getInstance().saveNonSensorTestReport(history);
                            }
                        }

                        if (callback != null) {
                            callback.onResult(list);
                        }
                    }
                });
    }

    /**
     * Starts at 0 and lives on the shared instance. It is set to now by a mode-1 fetch and to the
     * last server `client_created` after each non-empty page, so a first fetch in another mode
     * sends 0.
     */
    private long lastCursorTime;
}
