/*
 * A player control extended with two entry points that show a stored test by its id, one of which
 * also fetches the test's reports.
 */
package unnamed;

public interface TrainingWithoutSensorPresenter extends PlayerControl {
    /**
     * showTest shows the stored test of that id; loadTest shows it and then fetches the test
     * reports, reloading the view when they arrive.
     */
    void loadTest(long id);
    void showTest(long id);
}
