/*
 * Callbacks a presenter uses to toggle, refresh or hide chart and video parts, or to leave.
 */
package unnamed;

/**
 * The dashboard child screen as DashboardChildPresenter drives it.
 */
public interface DashboardChildView {
    void setupGraphicToggle();

    void refreshChart();

    void hideGraphic();

    void hideVideoInstruction();

    void goBack();
}
