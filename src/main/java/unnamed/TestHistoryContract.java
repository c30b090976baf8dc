package unnamed;

import com.ixbetia.eagle.coach.data.MetricSummaries;
import com.ixbetia.eagle.ui.view_model.coach.TestHistoryModel;

import java.util.List;

/**
 * Extends PlayerControl with test history, metric summaries, a refresh and a filter by metric id
 * and test name.
 */
public interface TestHistoryContract extends PlayerControl{

    List<TestHistoryModel> getTestHistory();

    List<MetricSummaries> getMetricSummaries();

    void refreshTestHistory();

    void filterByMetric(int metricId, String testName);

    /**
     * Receives a loaded test-history list.
     */
    interface HistoryCallback {
        void onTestHistoryLoaded(List<TestHistoryModel> testHistoryList);
    }

}
