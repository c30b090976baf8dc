/*
 * Screen actions for one drill: show its title, description and file, play its video, offer and
 * open a test, and close.
 */
package unnamed;

/**
 * The drill detail screen as DrillPresenter drives it.
 */
public interface DrillDetailView {
    void startVideo();

    void startActivity();

    void close();

    void showChooseTestTypeDialog();

    void openTestWithSensor();

    void openTestWithoutSensor();

    void showTestButton();

    void hideTestButton();

    void showDrillInfo(String title, String description, long dbId, String fileName);
}
