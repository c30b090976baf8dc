/*
 * Loads a drill by plan and drill id, shows its first task, then moves on with each nextTask call.
 * Showing a task with a positive target resets the count and sets up either the sensor or the
 * impact-detection UI. Between start and stop, swing and ball-hit events from the bus raise
 * completedCount and update the view until the target is reached. taskIndex is never reset, so one
 * instance walks one drill from its first task.
 */
package unnamed;

import android.graphics.Color;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.coach.data.Drill;
import com.ixbetia.eagle.coach.data.Task;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.DrillHistory;
import com.ixbetia.eagle.data.dao.PlanHistory;
import com.ixbetia.eagle.util.UserManager;

/**
 * Steps through the tasks of a drill, counting swings toward each task's target. After the last
 * task it writes a completed drill history and, if every drill is done, finishes the plan history.
 */
public class TaskDetailPresenterImpl implements TaskDetailPresenter {

    private Drill drill;
    /**
     * Index in drill.getTasks() of the task on screen; only nextTask moves it.
     */
    private int taskIndex = 0;
    /**
     * Swings or hits counted for the current task; reset to 0 only when a task with a positive
     * target is shown, and also written by setCompletedCount.
     */
    private int completedCount = 0;
    /**
     * Changes only for positive targets, so while a task with no target is shown it still holds an
     * earlier task's target.
     */
    private int targetCount = 0;
    /**
     * Checked by both event handlers; true at construction and changed only through setEnabled.
     */
    private boolean active = true;
    private TaskDetailView view;
    /**
     * Local id of the plan history; written into the drill history and used to look that plan
     * history up when the drill is finished.
     */
    private long planHistoryId;
    /**
     * The shown task's raw target, kept even when zero or negative; the swing handler checks this
     * value, not targetCount.
     */
    private int targetSwings = 0;

    public TaskDetailPresenterImpl(TaskDetailView view) {
        this.view = view;
    }

    @Override
    public void loadDrill(long drill_id, long plan_id, long planHistoryId) {
        // The plan id comes first in this call and the drill id second.
        drill = CoachDataManager.getInstance().getDrill(plan_id, drill_id);
        this.planHistoryId = planHistoryId;
        // Nothing is shown when the drill is missing or has no tasks. nextTask assumes drill is
        // non-null, so it must not be called in that case.
        if (drill != null && drill.getTasks() != null && drill.getTasks().size() != 0) {
            // taskIndex is 0 on a new presenter, so this shows the first task.
            showTask(drill.getTasks().get(taskIndex));
            view.setBackgroundImage(drill.getPlanId(), drill.getTask_image());
        }
    }

    @Override
    public void nextTask() {
        // Moves to the next task. Moving past the last index counts as finishing the drill.
        taskIndex++;
        // Example with 3 tasks: the first call shows index 1, the second index 2, and the third
        // moves taskIndex to 3, which equals the size, so the drill is finished.
        if (taskIndex >= drill.getTasks().size()) {
            DrillHistory drillHistory = new DrillHistory();
            drillHistory.setDrill_id(drill.getId());
            drillHistory.setPlanhistory_local_id(planHistoryId);
            drillHistory.setDrill_status(CoachDataManager.drillCompleted);
            drillHistory.setUpdated_at(System.currentTimeMillis());
            // The history is written for the main user id.
            drillHistory.setUser_id(UserManager.getInstance().getMainUserId());
            drillHistory.setSport_type(ShareTemplateHelper.getTemplateType());
            view.openDrillComplete();
            DBManager.getInstance().saveDrillHistory(drillHistory);
            // Queried after saveDrillHistory, so the status can count this drill.
            int status = CoachDataManager.getInstance().getDrillProgressStatus(planHistoryId);
            PlanHistory planHistory = DBManager.getInstance().findPlanHistoryByLocalId(planHistoryId);
            // The plan is marked finished only when the status says every drill is finished. It is
            // saved and synced even when the lookup returns null.
            if (planHistory != null && status == CoachDataManager.allFinished) {
                planHistory.setPlan_status(CoachDataManager.mixedTypeId);
                planHistory.setFinished_at(System.currentTimeMillis());
                planHistory.setSport_type(ShareTemplateHelper.getTemplateType());
            }
            DBManager.getInstance().savePlanHistoryAndSync(planHistory);
        } else {
            showTask(drill.getTasks().get(taskIndex));
        }

    }

    @Override
    public void start() {
        // Registers for bus events and adds a subscriber keyed by the class's simple name, so all
        // instances share that one key.
        EventBus.getDefault().register(this);
        SwingProcessor.getInstance().addSubscriber(TaskDetailPresenterImpl.class.getSimpleName());
    }

    @Override
    public void stop() {
        // Undoes start using the same simple-name key; should be called once for each start.
        EventBus.getDefault().unregister(this);
        SwingProcessor.getInstance().removeSubscriber(TaskDetailPresenterImpl.class.getSimpleName());
    }


    private void showTask(Task task) {
        // Stored before setupTarget, which keeps only positive targets, so the swing handler sees
        // the raw value.
        targetSwings = task.getTarget_swings();
        setupTarget(task.getTarget_swings());
        // The title is the 1-based task number, e.g. taskIndex 0 shows "1".
        view.setTitle((taskIndex + 1) + "");
        view.setDescription(task.getDescription());

        // On the last task the button turns into "done".
        if (taskIndex >= (drill.getTasks().size() - 1)) {
            // There is no else branch, and taskIndex only grows, so once the button shows done it
            // stays that way.
            view.setNextButton(Color.BLACK, R.drawable.common_bg_selector_4, com.ixbetia.eagle.R.string.s_done);
        }
    }

    private void setupTarget(int target) {
        // A target of zero or less means the task has no swing count, so the button is enabled at
        // once.
        if (target > 0) {
            // Reset so counts from the previous task do not carry over.
            completedCount = 0;
            targetCount = target;
            view.refreshTopViewSelection();
            view.setSwingCounts(completedCount, target);

            // Without impact detection the take-back flow starts and the sensor icon shows; with
            // it, the swing count and take-back icon are made visible.
            if (!AppPreferences.getInstance().isImpactDetection()) {
                view.triggerTakeBack();
                view.showSensorIcon();
            } else {
                view.setSwingCountHidden(false);
                view.setTakeBackIconHidden(false);
            }
        } else {
            view.hideSensorIcon();
            view.setTakeBackIconHidden(true);
        }
    }

    /**
     * Bus handler for sensor swings; each counted swing plays the success sound before the count
     * rises.
     */
    public void onEventMainThread(NewSwingEvent event) {

        if (event == null) {
            return;
        }

        // Sensor swings count only while the presenter is active and the task has a positive
        // target.
        if (!active || targetSwings <= 0) {
            return;
        }

        SoundPlayer.getInstance(ZeppApplication.getAppContext()).play(R.raw.swingsuccess);
        completedCount++;
        // The count may go past the target, but progress stops updating once the target is
        // reached.
        if (completedCount <= targetCount) {
            // Example with a target of 5: the fifth swing shows 5/5, and the sixth raises
            // completedCount to 6 but leaves the view at 5/5.
            view.setSwingCounts(completedCount, targetCount);
        }

        // Only the first counted swing of a task turns sensor mode on, since the count starts from
        // 0 for each task with a target.
        if (completedCount == 1) {
            view.triggerSensorMode(true);
        }
    }

    /**
     * Bus handler for ball hits; unlike the swing handler it plays no sound and never turns on
     * sensor mode.
     */
    public void onEventMainThread(BallHitEvent event) {

        if (event == null || !active) {
            return;
        }

        // Unlike sensor swings, ball hits are counted even when the target is zero.
        completedCount++;

        // Compares against targetCount, which can still hold an earlier task's target while the
        // shown task has none.
        if (completedCount <= targetCount) {
            view.setSwingCounts(completedCount, targetCount);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Takes effect at the next event; counts already made are kept.
        active = enabled;
    }

    @Override
    public void setCompletedCount(int count) {
        // Sets the completed count directly, with no update to the progress view.
        this.completedCount = count;
    }

}
