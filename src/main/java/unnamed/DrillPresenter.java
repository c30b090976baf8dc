/*
 * Presents one drill's detail screen. showDrill either shows the title, subtitle and thumbnail
 * with a test button, or, for a drill with no tasks, starts its video and closes. startTest routes
 * to the test that exists, and completeDrill records a task-less drill as done and marks its plan
 * finished once all drills are done. Between pause and stop the presenter is registered on
 * EventBus, so onEventMainThread can close the screen.
 */
package unnamed;

import com.ixbetia.eagle.coach.data.Drill;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.DrillHistory;
import com.ixbetia.eagle.data.dao.PlanHistory;
import com.ixbetia.eagle.util.UserManager;

public class DrillPresenter implements DrillDetailPresenter{
    private DrillDetailView view;
    private Drill drill;
    /**
     * Local id of the plan history row that completeDrill links the drill history to and checks
     * for progress.
     */
    private long planHistoryId;

    public DrillPresenter(DrillDetailView view) {
        this.view = view;
    }

    @Override
    public void showDrill(Drill drill, long planHistoryId) {
        // A null drill leaves the previous drill and plan history id in place, so later calls act
        // on them.
        if (drill == null) {
            return;
        }

        this.drill = drill;
        this.planHistoryId = planHistoryId;

        if (drill.getTasks().size() == 0) {
            view.startVideo();
            view.close();
        } else {
            // The title is "index. title", e.g. index 3 and title "Grip" give "3. Grip". The
            // thumbnail name gets a "phone_" prefix.
            view.showDrillInfo(drill.getIndex() + ". " + drill.getTitle(), drill.getSubtitle(), drill.getPlanId(), "phone_" + drill.getVideo_thumbnail());
            if (this.drill.getTraining_test_without_sensor() == null && this.drill.getTraining_test_with_sensor() == null) {
                view.hideTestButton();
            } else {
                view.showTestButton();
            }
        }
    }

    @Override
    public void startTest() {
        if (drill.getTraining_test_with_sensor() != null && drill.getTraining_test_without_sensor() != null) {
            view.showChooseTestTypeDialog();
        } else if (drill.getTraining_test_with_sensor() != null){
            view.openTestWithSensor();
        } else {
            // Also taken when neither test exists, though showDrill hides the test button in that
            // case.
            view.openTestWithoutSensor();
        }
    }

    @Override
    public void completeDrill() {
        // Only drills without tasks are recorded here; for any other drill the call does nothing.
        if (drill.getTasks().size() == 0) {
            DrillHistory drillHistory = new DrillHistory();
            drillHistory.setDrill_id(drill.getId());
            drillHistory.setPlanhistory_local_id(planHistoryId);
            drillHistory.setDrill_status(CoachDataManager.drillCompleted);
            drillHistory.setUpdated_at(System.currentTimeMillis());
            drillHistory.setUser_id(UserManager.getInstance().getMainUserId());
            DBManager.getInstance().saveDrillHistory(drillHistory);

            // Progress is read after the new drill history is saved, so this drill already counts
            // toward allFinished.
            int drillProgress = CoachDataManager.getInstance().getDrillProgressStatus(planHistoryId);
            PlanHistory planHistory = DBManager.getInstance().findPlanHistoryByLocalId(planHistoryId);
            if (planHistory != null && drillProgress == CoachDataManager.allFinished) {
                // Once every drill is finished, the plan gets the status mixedTypeId and a finish
                // time. In every case the plan history is saved and synced.
                planHistory.setPlan_status(CoachDataManager.mixedTypeId);
                planHistory.setFinished_at(System.currentTimeMillis());
            }
            DBManager.getInstance().savePlanHistoryAndSync(planHistory);

            view.startActivity();
            view.close();
        }
    }

    /**
     * EventBus delivers this on the main thread while registered. An event value of 1 closes the
     * screen and other values are ignored.
     */
    public void onEventMainThread(IdHolder event) {
        if (event == null) {
            return;
        }
        if (event.value == 1) {
            view.close();
        }
    }

    @Override
    public void play() {

    }

    @Override
    public void pause() {
        // Registered from pause until stop, the only window in which close events are received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void release() {

    }
}
