/*
 * Loads test history and metric summaries through a data source and receives the results as
 * EventBus events. filterByMetric empties the history list and requests remote and local reports;
 * FeatureMetricEvent turns the reports into history items through TestHistoryLoader, then shows
 * them, or shows the empty state when no reports came. refreshTestHistory empties the metrics and
 * requests summaries, which MetricSummariesEvent stores before redrawing charts. Registration
 * happens in pause and ends in stop, so events reach the presenter only between those calls.
 */
package unnamed;

import com.ixbetia.eagle.coach.data.MetricSummaries;
import com.ixbetia.eagle.data.dao.TestReport;
import com.ixbetia.eagle.ui.view_model.coach.TestHistoryModel;

import java.util.ArrayList;
import java.util.List;

public class TestHistoryPresenter implements TestHistoryContract {

    private final TestHistoryView view;
    private final TestReportDataSource model;
    private List<TestHistoryModel> historyItems;

    private List<MetricSummaries> metrics;
    private String tag = getClass().getSimpleName();

    public TestHistoryPresenter(TestHistoryView view, TestReportDataSource model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void filterByMetric(int feature1, String feature2) {
        // Until the loader callback fires, getTestHistory returns this empty list.
        historyItems = new ArrayList<>();
        Logger2.info(tag, "init Data  " + feature2);
        model.fetchTestReports(feature1, feature2);
        model.loadLocalTestReports(feature1, feature2, false);
    }

    @Override
    public List<TestHistoryModel> getTestHistory() {
        return historyItems;
    }

    @Override
    public List<MetricSummaries> getMetricSummaries() {
        return metrics;
    }

    @Override
    public void refreshTestHistory() {
        metrics = new ArrayList<>();
        model.fetchTestSummaries();
        model.loadLocalTestSummaries();
    }

    @Override
    public void play() {

    }

    @Override
    public void pause() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void release() {

    }

    public void onEventMainThread(MetricSummariesEvent event) {

        List<MetricSummaries> sms = event.summaries;
        // A null list leaves the previous summaries and charts as they were.
        if (sms != null) {
            metrics = sms;
            view.updateCharts();
        }
    }

    public void onEventMainThread(FeatureMetricEvent event) {

        List<TestReport> testReports = event.reports;
        if (testReports != null && testReports.size() > 0) {
            Logger2.info(tag, "feature_metric  " + event.metric);
            TestHistoryLoader.loadTestHistory(testReports, event.metric, new HistoryCallback() {
                @Override
                public void onTestHistoryLoaded(List<TestHistoryModel> items) {
                    historyItems = items;
                    // A null flag counts as false, so charts are redrawn only when the event
                    // explicitly asks for it.
                    if (event.flag != null && event.flag) {
                        view.updateCharts();
                    }
                    view.showHistory();
                }
            });
        } else {
            view.showEmpty();
        }
    }
}
