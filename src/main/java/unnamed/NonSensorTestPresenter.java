/*
 * Stores a ball-count result for a training test without sensor data. loadTest keeps the test id
 * and looks up its statistics; saveResult inserts a history row stamped with the current time only
 * when that lookup returned something, then opens the report in either case.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.NonSensorTestHistory;

public class NonSensorTestPresenter implements TestWithoutSensorResultPresenter {
    private CoachDataManager.TestStatistics testInfo;
    private NonSensorTestView view;
    private long trainingTestId;
    public NonSensorTestPresenter(NonSensorTestView view) {
        this.view = view;
    }

    @Override
    public void loadTest(long tackId) {
        trainingTestId = tackId;
        // The long id is cast to int for the lookup, so ids beyond int range are truncated.
        testInfo = CoachDataManager.getInstance().getTestStatistics((int) tackId);
    }

    @Override
    public void saveResult(int featured, int total) {
        if (testInfo != null) {
            NonSensorTestHistory nonSensorTestHistory = new NonSensorTestHistory();
            nonSensorTestHistory.setFeatured_ball_count(featured);
            nonSensorTestHistory.setTraining_test_id(trainingTestId);
            nonSensorTestHistory.setTotal_ball_count(total);
            nonSensorTestHistory.setTest_at(System.currentTimeMillis());
            DBManager.getInstance().insertNonSensorTestHistory(nonSensorTestHistory);
        }
        // Runs even when no row was written because loadTest found no statistics or was never
        // called.
        view.openTestReport();
    }

}
