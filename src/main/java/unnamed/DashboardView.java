package unnamed;

/**
 * A compare dashboard screen that a SwingCompareDataProvider serves.
 */
public interface DashboardView {
}
