/*
 * All callbacks return void. TaskDetailPresenterImpl passes the count and target to
 * setSwingCounts, the 1-based task number as text to setTitle, and a colour, a drawable and a
 * string resource to setNextButton.
 */
package unnamed;

/**
 * The task detail screen as TaskDetailPresenterImpl drives it.
 */
public interface TaskDetailView {
    void refreshTopViewSelection();

    void setSwingCounts(int count, int maxCount);

    void setSwingCountHidden(boolean hidden);

    void showSensorIcon();

    void hideSensorIcon();

    void setTitle(String title);

    void setDescription(String desc);

    void setBackgroundImage(long drillId, String backUrl);

    void setNextButton(int color, int backgroundResId, int stringResId);

    void openDrillComplete();

    void setTakeBackIconHidden(boolean hidden);

    void triggerSensorMode(boolean shouldStartSensor);

    void triggerTakeBack();
}
