/*
 * Presenter contract on top of PlayerControl. Every load call returns void, so its result is read
 * afterwards through a separate list getter, and what a getter returns depends on an earlier load.
 */
package unnamed;

import com.ixbetia.eagle.data.entity.CoachPlanItem;

import java.util.ArrayList;
import java.util.List;

public interface PlanPresenter extends PlayerControl {
    /**
     * Builds one of four coach plan item lists (plans of a focus, a training plan,
     * recommendations, a single plan), each read back through its getter.
     */
    List<CoachPlanItem> getPlanListItems();
    /**
     * Training and single plans both take a local plan id and a starting plan id.
     */
    void loadTrainingPlan(long planLocalId, long startPlanId);
    void loadPlansByFocus(String focusKey);
    void loadRecommendations(ArrayList<Long> ids);
    List<CoachPlanItem> getTrainingPlanItems();
    void loadSinglePlan(long planLocalId, long startPlanId);

    List<CoachPlanItem> getSinglePlanItems();

    List<CoachPlanItem> getRecommendationItems();
}
