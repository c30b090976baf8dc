/*
 * Handles a test taken without a sensor. loadTest shows the locally held test at once, then
 * fetches the reports and asks the view to reload when they arrive. Events arrive between pause()
 * and stop(), and an IdHolder event can close the view.
 */
package unnamed;

import com.ixbetia.eagle.coach.data.TestWithoutSensor;
import com.ixbetia.eagle.data.dao.NonSensorTestReport;

import java.util.List;

public class TestReportPresenter implements TrainingWithoutSensorPresenter {
    private TestReportView view;

    public TestReportPresenter(TestReportView view) {
        this.view = view;
    }

    @Override
    public void loadTest(long id) {
        // The test is shown before the fetch, so the view has content while the fetch is pending.
        showTest(id);

        PlanSyncManager.getInstance().fetchNonSensorTestReports(new FetchCallback<List<NonSensorTestReport>>() {
            @Override
            public void onResult(List<NonSensorTestReport> nonSensorTestReports) {
                // The fetched list is not passed on; the view reloads its own data.
                view.loadData();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void showTest(long id) {
        TestWithoutSensor test = CoachDataManager.getInstance().getNonSensorTest(id);
        // An unknown id leaves the view unchanged.
        if (test == null) {
            return;
        }
        view.showTestWithoutSensor(test);
    }

    @Override
    public void play() {

    }

    @Override
    public void release() {

    }

    /**
     * Only holder value 3 (the report screen's Done) closes the screen; every other value is ignored.
     */
    public void onEventMainThread(IdHolder holder) {
        if (holder == null) {
            return;
        }

        if (holder.value == 3) {
            view.exit();
        }
    }

    @Override
    public void pause() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }
}
