/*
 * In TaskDetailPresenterImpl, start and stop bracket event delivery, and setEnabled decides
 * whether incoming swings are counted.
 */
package unnamed;

public interface TaskDetailPresenter {
    void nextTask();
    void setCompletedCount(int count);
    /**
     * Steps through a drill's tasks, counting swings toward each task's target.
     */
    void loadDrill(long drillId, long planId, long planHistoryId);
    void setEnabled(boolean state);
    void start();
    void stop();
}
