/*
 * Three void callbacks with no arguments; the presenter passes no data through them.
 */
package unnamed;

/**
 * A test history screen as TestHistoryPresenter drives it.
 */
public interface TestHistoryView {
    void updateCharts();

    void showHistory();

    void showEmpty();
}
