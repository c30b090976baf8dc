/*
 * Presenter contract for the coaching plan history list: read the entries, then select one by id.
 */
package unnamed;

import com.ixbetia.eagle.ui.view_model.coach.PlanHistoryModel;

import java.util.List;

public interface CoachHistoryPresenter extends PlayerControl {
    /**
     * Returns the plan history shown in the list.
     */
    List<com.ixbetia.eagle.ui.view_model.coach.PlanHistoryModel> getPlanHistory();
    void selectPlan(int id);
}
