/*
 * Builds the plan list from the presenter once the view exists, and redraws it when setupViews
 * finds items.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.ixbetia.eagle.data.entity.CoachPlanItem;
import com.ixbetia.eagle.ui.adapter.TrainingAndRecommendAdapter;
import com.ixbetia.eagle.ui.fragment.coach.PlanBaseFragment;

import java.util.List;

/**
 * Plan list filtered by the activity's focusKey.
 */
public class PlanListFragment extends PlanBaseFragment {

    List<CoachPlanItem> planItems;

    public PlanListFragment() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The plans must be loaded for the focus key before getPlanListItems is read.
        presenter.loadPlansByFocus(activity.focusKey);
        planItems = presenter.getPlanListItems();
        adapter = new TrainingAndRecommendAdapter(activity, planItems);
        // The adapter shows its success dialog only when comeFrom is 1.
        if (activity.comeFrom == 1) {
            adapter.setShowSuccessDialog(true);
        }
        // Called after the adapter is built, since that is the adapter the list will show.
        setupRecyclerView();
    }

    @Override
    public void setupViews() {
        // Nothing is refreshed while the presenter has no list.
        if (presenter.getPlanListItems() != null) {
            planItems = presenter.getPlanListItems();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAction() {

    }

    @Override
    public boolean isBounceEnabled() {
        return true;
    }

    @Override
    public void loadData() {

    }
}
