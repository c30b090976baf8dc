/*
 * Syncs test reports and per-metric summaries between the server and the local database, and
 * announces results on the app event bus. fetchTestReports sends lastSyncTime and the featured
 * metric and stores each returned report. It then deletes local reports inside the returned time
 * range whose ids the server did not send, reloads the local list and posts it in a
 * FeatureMetricEvent. fetchTestSummaries adds server counts to local counts of unsaved reports and
 * posts a MetricSummariesEvent, while loadLocalTestSummaries posts counts from local data alone.
 * Requests run on the io scheduler and handlers on the main thread, so the database writes in the
 * handlers run on the main thread.
 */
package unnamed;

import com.ixbetia.eagle.coach.data.MetricSummaries;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.TestReport;
import com.ixbetia.eagle.data.entity.TestSummaries;
import com.ixbetia.eagle.net.request.SportTypeRequest;
import com.ixbetia.eagle.net.request.TestReportRequest;
import com.ixbetia.eagle.net.response.TestReportsResponse;
import com.ixbetia.eagle.net.response.TestSummariesResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestReportRepository implements TestReportDataSource {
    private String tag = getClass().getSimpleName();
    private final GolfApiService apiService;

    public TestReportRepository(GolfApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Sync cursor shared across calls on this instance; it is reset to now for sport type 1 and
     * moved to the last returned report's client_created after a non-empty response.
     */
    private long lastSyncTime;

    @Override
    public void fetchTestReports(final int sport_type, final String featured_metric) {
        // Other sport types reuse whatever cursor the previous response left, or 0 before any
        // response.
        if (sport_type == 1){
            lastSyncTime = System.currentTimeMillis();
        }

        apiService.fetchTestReports(new TestReportRequest(lastSyncTime, null, featured_metric))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; no FeatureMetricEvent is posted on failure.
                        e.printStackTrace();
                        Logger2.info(tag, "request_test_reports_by_time request error");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber receives Object, so this cast expects the API to emit
                        // a TestReportsResponse.
                        handleResponse((TestReportsResponse) o);
                    }

                    public void handleResponse(TestReportsResponse response) {
                        if (response != null && response.test_reports != null && response.test_reports.size() > 0) {
                            List<TestReport> testReports = response.test_reports;
                            StringBuilder reportIds = new StringBuilder();
                            for (TestReport report : testReports) {
                                reportIds.append(report.getId());
                                reportIds.append(",");
                                // copyScore is given the same report as both arguments; the report
                                // is then serialized into its own test_report_data field and
                                // saved.
                                SwingReportHelper.copyScore(report, report);
                                report.setTest_report_data(JsonUtils.toJson(report));
                                DBManager.getInstance().saveTestReport(report);
                            }
                            // The range bounds come from the first and last reports, which expects
                            // the list ordered by client_created; for times 100 and 250, cleanup
                            // covers 100 to 250 and the cursor becomes 250.
                            long startTime = testReports.get(0).getClient_created();
                            long endTime = testReports.get(testReports.size() - 1).getClient_created();
                            lastSyncTime = endTime;
                            // drop local reports in this time range that the server no longer returns
                            List<com.ixbetia.eagle.data.dao.TestReport> test_reports = DBManager.getInstance().listTestReports(startTime, endTime,sport_type,featured_metric);
                            for (com.ixbetia.eagle.data.dao.TestReport report : test_reports) {
                                // Membership is tested by searching the comma-joined id string
                                // built above for the report id's text; local reports not found
                                // there are deleted by their local _id.
                                if (!reportIds.toString().contains(String.valueOf(report.getId()))) {
                                    DBManager.getInstance().deleteTestReportById(report.get_id());
                                }
                            }
                        }
                        // Also reached for a null or empty response, so the local list is still
                        // posted with success true.
                        loadLocalTestReports(sport_type,featured_metric, true);
                    }
                });

    }

    @Override
    public void loadLocalTestReports(int sport_type, String featured_metric,Boolean success) {
        // Passes 0 for both start and end time, unlike the bounded query used during cleanup.
        List<com.ixbetia.eagle.data.dao.TestReport> testReportList = DBManager.getInstance().listTestReports( 0, 0,sport_type,featured_metric);
        AppEventBus.getInstance().post(new FeatureMetricEvent(testReportList,success,featured_metric));
    }



    @Override
    public void fetchTestSummaries() {
        apiService.fetchTestSummaries(new SportTypeRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((TestSummariesResponse) o);
                    }

                    public void handleResponse(TestSummariesResponse response) {
                        if (response != null) {
                            // An event is posted only for status 200 with a non-null summary list;
                            // any other status, a null response, a null list or an error posts
                            // nothing.
                            if (response.getStatus() == 200) {
                                // Local counts of unsaved reports are the starting point, and
                                // server counts are added on top: 3 local plus 5 from the server
                                // gives 8 for that metric.
                                Map<String,Integer> summariesMap = DBManager.getInstance().countUnsavedTestReportsByMetric();

                                if (response.test_summaries != null) {
                                    for (TestSummaries summaries : response.test_summaries) {
                                        String featured_metric = summaries.getFeatured_metric();
                                        if (summariesMap != null && summariesMap.get(featured_metric) != null){
                                            summariesMap.put(featured_metric,summariesMap.get(featured_metric) + summaries.getCount());
                                        }else {
                                            // If the database returns no map, one is created on
                                            // the first server entry.
                                            if (summariesMap == null){
                                                summariesMap = new HashMap<>();
                                            }
                                            summariesMap.put(featured_metric,summaries.getCount());
                                        }
                                    }
                                    AppEventBus.getInstance().post(new MetricSummariesEvent(toMetricSummaries(summariesMap), true));
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void loadLocalTestSummaries() {
        Map<String,Integer> summariesMap = DBManager.getInstance().countTestReportsByMetric();
        AppEventBus.getInstance().post(new MetricSummariesEvent(toMetricSummaries(summariesMap), true));
    }

    /**
     * Starts from the provider's metric list and overwrites count only for keys present in the
     * map; metrics missing from the map keep the provider's count, and map keys without a matching
     * metric are ignored.
     */
    public List<MetricSummaries> toMetricSummaries(Map<String,Integer> summariesMap){
        List<MetricSummaries> metricSummaries = MetricSummaryProvider.loadMetricSummaries();

        for (MetricSummaries metricSummary : metricSummaries) {
            if (summariesMap != null && summariesMap.get(metricSummary.key) != null){
                metricSummary.count = summariesMap.get(metricSummary.key);
            }
        }
        return metricSummaries;
    }
}
