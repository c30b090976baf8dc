package unnamed;

import com.ixbetia.eagle.coach.data.TestWithoutSensor;
import com.ixbetia.eagle.data.dao.NonSensorTestReport;

import java.util.List;

public class TestReportPresenter implements SelectionView {
    private ReportView view;

    public TestReportPresenter(ReportView view) {
        this.view = view;
    }

    @Override
    public void select(long id) {
        deselect(id);

        PlanSyncManager.getInstance().fetchNonSensorTestReports(new Callback2<List<NonSensorTestReport>>() {
            @Override
            public void onResult(List<NonSensorTestReport> nonSensorTestReports) {
                view.refresh();
            }

            // Fetch completion needs no handling; refresh happens in onResult.
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void deselect(long id) {
        TestWithoutSensor test = CoachDataManager.getInstance().getNonSensorTest(id);
        if (test == null) {
            return;
        }
        view.showTest(test);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Only holder value 3 triggers a reload; every other value is ignored.
     */
    public void onEventMainThread(IdHolder holder) {
        if (holder == null) {
            return;
        }

        if (holder.value == 3) {
            view.reload();
        }
    }

    @Override
    public void onStart() {
        EventCenter.getInstance().register(this);
    }

    @Override
    public void onStop() {
        EventCenter.getInstance().unregister(this);
    }
}
