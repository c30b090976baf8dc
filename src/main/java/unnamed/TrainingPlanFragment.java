/*
 * Shows the items of one training plan and lets the user share it. onViewCreated picks the plan
 * history from the activity's planHistoryServerId, or the latest one when that id is 0. It then
 * sets up the list with an empty adapter. Each onResume loads the plan through the presenter and
 * fills the adapter with its items. onAction builds share titles from the plan's title and
 * subtitle and shares the plan with its share image.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.coach.data.Plan;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.PlanHistory;
import com.ixbetia.eagle.data.entity.CoachPlanItem;
import com.ixbetia.eagle.ui.adapter.TrainingAndRecommendAdapter;
import com.ixbetia.eagle.ui.fragment.coach.PlanBaseFragment;
import com.ixbetia.eagle.util.ShareTemplateManager;

import java.util.ArrayList;
import java.util.List;

public class TrainingPlanFragment extends PlanBaseFragment {

    PlanHistory planHistory = null;
    List<CoachPlanItem> planItems;

    @Override
    public void setupViews() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-zero id is looked up with findPlanHistoryByLocalId; a null result from either
        // lookup is handled by the null checks in onResume and onAction.
        if (activity.planHistoryServerId != 0) {
            planHistory = DBManager.getInstance().findPlanHistoryByLocalId(activity.planHistoryServerId);
        } else {
            planHistory = DBManager.getInstance().findLatestPlanHistory();
        }
        // Starts with an empty list so the recycler view can be set up before the plan is loaded
        // in onResume.
        adapter = new TrainingAndRecommendAdapter(activity, new ArrayList<CoachPlanItem>());
        setupRecyclerView();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (planHistory != null) {
            presenter.loadTrainingPlan(planHistory.get_id(), planHistory.getPlan_id());
            // planItems keeps its previous value; if planHistory is null, it stays null and the
            // adapter is left empty.
            planItems = presenter.getTrainingPlanItems();
        }
        if (planItems != null) {
            adapter.setItems(planItems);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAction() {
        if (planHistory != null) {
            Long planId = planHistory.getPlan_id();
            Plan result = CoachDataManager.getInstance().getPlan(planId);

            ShareTemplateManager.TitleData titleData = new ShareTemplateManager.TitleData();
            // Requires the plan, its title and its subtitle to be non-null; toUpperCase uses the
            // default locale.
            titleData.title1 = result.getTitle().toUpperCase();
            titleData.title2 = getResources().getString(R.string.s_training_plan_with);
            titleData.title3 = result.getSubtitle().toUpperCase();

            ShareTemplateManager.create().shareTrainingPlan(getActivity(), titleData, SocialShareManager.getInstance().getShareText(3, result.getTitle()),
                    CoachDataManager.getInstance().getImageDrawable(result.getShare_this_plan_image()), null);
        }
    }

    @Override
    public boolean isBounceEnabled() {
        return true;
    }
}
