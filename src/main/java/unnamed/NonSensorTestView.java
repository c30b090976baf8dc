/*
 * View callback with a single action, opening the test report.
 */
package unnamed;

/**
 * The test-without-sensor result screen as NonSensorTestPresenter drives it.
 */
public interface NonSensorTestView {
    void openTestReport();
}
