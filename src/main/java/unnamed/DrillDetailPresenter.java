/*
 * Presenter calls for the drill detail screen, on top of the player controls it inherits.
 */
package unnamed;

import com.ixbetia.eagle.coach.data.Drill;

public interface DrillDetailPresenter extends PlayerControl {
    void startTest();
    /**
     * Shows one drill of a plan history, starts its test, or marks it complete.
     */
    void showDrill(Drill drill, long planHistoryId);
    void completeDrill();
}
