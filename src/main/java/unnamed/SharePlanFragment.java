/*
 * Shows one plan, chosen by the activity's focus key parsed as an id, and shares it. The list
 * starts empty; each onResume loads the plan's items on a background thread and hands them to the
 * adapter on the main thread. onAction builds the share titles, text and image from the plan the
 * data manager holds for the same id.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.coach.data.Plan;
import com.ixbetia.eagle.data.entity.CoachPlanItem;
import com.ixbetia.eagle.ui.adapter.TrainingAndRecommendAdapter;
import com.ixbetia.eagle.ui.fragment.coach.PlanBaseFragment;
import com.ixbetia.eagle.util.ShareTemplateManager;

import java.util.ArrayList;
import java.util.List;

public class SharePlanFragment extends PlanBaseFragment {

    /**
     * Stays 0 when focusKey is empty or not a number.
     */
    long planId = 0;

    public SharePlanFragment() {
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!TextUtils.isEmpty(activity.focusKey)) {
            try {
                planId = Long.parseLong(activity.focusKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Starts with an empty list so the list can be set up before the plan has loaded.
        adapter = new TrainingAndRecommendAdapter(activity, new ArrayList<>());
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task runs on every resume, so returning to the fragment reloads the plan.
        AsyncTask<Void, Void, List<CoachPlanItem>> task = new AsyncTask<Void, Void, List<CoachPlanItem>>() {

            @Override
            protected List<CoachPlanItem> doInBackground(Void... voids) {
                List<CoachPlanItem> items;
                presenter.loadSinglePlan(activity.planHistoryServerId, planId);
                items = presenter.getSinglePlanItems();
                return items;
            }

            @Override
            protected void onPostExecute(List<CoachPlanItem> items) {
                super.onPostExecute(items);
                // A null result leaves the current rows as they are.
                if (items != null) {
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.execute();
    }

    @Override
    public void onAction() {
        Plan plan = CoachDataManager.getInstance().getPlan(planId);
        // Nothing is shared when no plan is stored for planId.
        if (plan != null) {
            ShareTemplateManager.TitleData titleData = new ShareTemplateManager.TitleData();
            // Title and subtitle are upper-cased for the share card.
            titleData.title1 = plan.getTitle().toUpperCase();
            titleData.title2 = getResources().getString(R.string.s_training_plan_with);
            titleData.title3 = plan.getSubtitle().toUpperCase();
            ShareTemplateManager.create().shareTrainingPlan(getActivity(), titleData,
                    SocialShareManager.getInstance().getShareText(3, plan.getTitle()),
                    CoachDataManager.getInstance().getImageDrawable(plan.getShare_this_plan_image()), null);
        }
    }

    @Override
    public boolean isBounceEnabled() {
        return true;
    }

    @Override
    public void loadData() {
    }
}
