/*
 * Shows recommended plans from the activity's swing data. onViewCreated asks the presenter to load
 * them, and loadData builds the list from the loaded items with an adapter that draws the report
 * card.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.ixbetia.eagle.data.entity.CoachPlanItem;
import com.ixbetia.eagle.ui.fragment.coach.PlanBaseFragment;

import java.util.List;

public class RecommendPlanFragment extends PlanBaseFragment {
    List<CoachPlanItem> planItems;

    public RecommendPlanFragment() {
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadRecommendations(activity.swingData);
    }

    @Override
    public void loadData() {
        planItems = presenter.getRecommendationItems();
        // The RecyclerView is passed to the adapter for its report charts.
        adapter = new FocusRecommendAdapter(activity, planItems, recyclerView);
        setupRecyclerView();
    }

    @Override
    public void onAction() {

    }

    @Override
    public boolean isBounceEnabled() {
        return false;
    }

}
