/*
 * Every method returns void. The success flag of loadLocalTestReports is a boxed Boolean, so
 * callers can pass null.
 */
package unnamed;

/**
 * Test reports and their per-metric summaries, fetched from the server or read from the local
 * store; each result is posted on the bus.
 */
public interface TestReportDataSource {
    void fetchTestSummaries();

    void loadLocalTestReports(int sportType, String featuredMetric, Boolean success);
    void fetchTestReports(int sportType, String featuredMetric);
    void loadLocalTestSummaries();
}
