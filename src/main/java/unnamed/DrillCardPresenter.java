/*
 * Drives a drill card screen through the TimeTracker callbacks. updateTime loads the drill and
 * sets up the next and test buttons. reset moves on to the next unfinished drill or the
 * plan-complete screen. begin opens the drill detail, finish starts the test that fits the drill,
 * and getCurrentTime returns the without-sensor test id. Every callback except updateTime
 * dereferences the drill field, so updateTime must have found a drill first.
 */
package unnamed;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.coach.data.Drill;

public class DrillCardPresenter implements TimeTracker {

    private DrillCardView view;
    /**
     * Holds the drillId argument of updateTime. reset and begin pass it to the view as the first
     * argument of openDrillDetail.
     */
    private long userId;
    private Drill drill;

    public DrillCardPresenter(DrillCardView view) {
        this.view = view;
    }

    @Override
    public void updateTime(long testTimeMillis, long planId, long drillId) {
        // The drill is looked up by planId and the testTimeMillis argument. A null result is
        // stored too, replacing any earlier drill, before the early return.
        drill = CoachDataManager.getInstance().getDrill(planId, testTimeMillis);
        userId = drillId;
        if (drill == null) {
            return;
        }

        Drill unfinished = CoachDataManager.getInstance().getNextUnfinishedDrill(userId, drill.getPlanId());
        // With no unfinished drill left in the plan, the next button shows the plan-complete icon
        // and text instead.
        if (unfinished == null) {
            view.setNextButton(R.drawable.myzeppcoach_complete_whitecircle, com.ixbetia.ble.R.string.s_plan_complete);
        }

        if (drill.getTraining_test_with_sensor() == null && drill.getTraining_test_without_sensor() == null) {
            view.hideTestButton();
        } else {
            view.showTestButton();
        }
    }

    @Override
    public void reset() {
        Drill next = CoachDataManager.getInstance().getNextUnfinishedDrill(userId, drill.getPlanId());
        if (next != null) {
            view.openDrillDetail(userId, next.getPlanId(), next.getId());
        } else {
            view.openPlanComplete();
        }
    }

    @Override
    public void begin() {
        if (drill.getTasks().size() == 0) {
            view.close();
        } else {
            view.openDrillDetail(userId, drill.getPlanId(), drill.getId(), com.rnfs.R.anim.abc_fade_in, R.anim.slide_out_bottom);
            view.close();
        }
    }

    @Override
    public void finish() {
        if (drill.getTraining_test_with_sensor() != null && drill.getTraining_test_without_sensor() != null) {
            view.showChooseTestTypeDialog();
        } else if (drill.getTraining_test_with_sensor() != null){
            view.openTestWithSensor();
        } else {
            // Reached both when only the without-sensor test exists and when neither test exists.
            view.showTestWithoutSensorToast();
        }
    }

    @Override
    public long getCurrentTime() {
        if (drill.getTraining_test_without_sensor() != null) {
            return drill.getTraining_test_without_sensor().getId();
        } else {
            // Long.MIN_VALUE marks a drill without a without-sensor test.
            return Long.MIN_VALUE;
        }
    }
}
