/*
 * Lets the loader ask the screen to prepare its swing list view.
 */
package unnamed;

/**
 * The compare day-swing list as its loader's events drive it.
 */
public interface DayReportView {
    void setupRecycler();
}
