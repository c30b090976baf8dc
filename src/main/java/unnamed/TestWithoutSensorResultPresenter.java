/*
 * Two entry points: loadTest takes a test id, and saveResult takes the featured and total counts.
 */
package unnamed;

public interface TestWithoutSensorResultPresenter {
    /**
     * Loads a test's statistics, then saves its ball counts as a history row and opens the report.
     */
    void saveResult(int featured, int total);
    void loadTest(long testId);
}
