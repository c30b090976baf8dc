/*
 * Commands the drill-ending presenter sends: choose a test type, open a test or the next drill,
 * end the plan, and toggle the test and next buttons.
 */
package unnamed;

/**
 * A screen that ends a drill or a test, as DrillCardPresenter drives it.
 */
public interface DrillCardView {
    void showChooseTestTypeDialog();

    void openTestWithSensor();

    void showTestWithoutSensorToast();

    void setNextButton(int resId, int stringResId);

    void openDrillDetail(long planHistoryLocalId, long planId, long drillId);

    void openDrillDetail(long planHistoryLocalId, long planId, long drillId, int animIn, int animOut);

    void openPlanComplete();

    void hideTestButton();

    void showTestButton();

    void close();
}
