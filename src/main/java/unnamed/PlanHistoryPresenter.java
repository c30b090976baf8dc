/*
 * Keeps the rows of the coach plan history screen and rebuilds them when a PlanHistoryResult
 * arrives through EventBus, which reaches the handler only while the presenter is registered
 * between pause() and stop(). selectPlan resets the rows and passes the system id to the
 * ClubSetSelector. getPlanHistory hands out the same list that the event handler later clears and
 * refills. After a rebuild the view is told through onHistoryLoaded, and the event's active flag
 * drives onFinish and onReset.
 */
package unnamed;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.coach.data.Plan;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.PlanHistory;
import com.ixbetia.eagle.data.entity.CoachPlanItem;
import com.ixbetia.eagle.ui.view_model.coach.PlanHistoryModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PlanHistoryPresenter implements CoachHistoryPresenter {

    private List<PlanHistoryModel> historyItems;
    private final FeedbackCallback view;
    private final ClubSetSelector dataSource;

    public PlanHistoryPresenter(FeedbackCallback view, ClubSetSelector dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public void selectPlan(int systemId) {
        historyItems = new ArrayList<>();
        dataSource.setClubTypeAndSet(systemId, 10);
        dataSource.setClubType(systemId);
    }

    @Override
    public List<PlanHistoryModel> getPlanHistory() {
        // The list is created lazily so callers never get null, and the event handler fills this
        // same instance.
        if(historyItems == null){
            historyItems = new ArrayList<>();
        }
        return historyItems;
    }

    @Override
    public void pause() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void play() {

    }

    @Override
    public void release() {

    }

    /**
     * historyItems must already exist, through selectPlan or getPlanHistory, before an event with
     * a history list arrives, because the list is cleared in place.
     */
    public void onEventMainThread(PlanHistoryResult event) {
        if (event != null) {

            List<PlanHistory> result = event.history;
            // A null history leaves the rows untouched and skips onHistoryLoaded. An empty history
            // clears the rows and still notifies the view.
            if (result != null){
                historyItems.clear();
                if (result != null && result.size() > 0) {

                    // A single PLAN_VIEW_HISTORY row heads the list, followed by one date row and
                    // one content row for each history entry.
                    PlanHistoryModel firstItem = new PlanHistoryModel();
                    firstItem.itemType = CoachPlanItem.ItemType.PLAN_VIEW_HISTORY;
                    historyItems.add(firstItem);

                    for (PlanHistory historyModel : result) {
                        PlanHistoryModel dateItem = new PlanHistoryModel();
                        dateItem.itemType = CoachPlanItem.ItemType.PLAN_HISTORY_DATE;

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(historyModel.getClient_created());
                        int year = calendar.get(Calendar.YEAR);
                        // Calendar.MONTH is zero-based and is passed unchanged to
                        // getShortMonthName. The text is month name, space, day, comma and year,
                        // with no space after the comma.
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        String date = DateFormatUtil.getShortMonthName(month) + " " + day + "," + year;
                        dateItem.setHistoryDate(date);

                        PlanHistoryModel contentItem = new PlanHistoryModel();
                        contentItem.itemType = CoachPlanItem.ItemType.PLAN_HISTORYINFO;
                        Plan md = CoachDataManager.getInstance().getPlan(historyModel.getPlan_id());

                        // If the plan definition is missing, the content row keeps only its type
                        // and the current-plan flag.
                        if (md != null) {
                            if (historyModel.getId() != null) {
                                contentItem.setId(historyModel.getId());
                            }
                            contentItem.setPlan_id(historyModel.getPlan_id());
                            contentItem.set_id(historyModel.get_id());
                            contentItem.setPlanName(md.getTitle());
                            contentItem.setPlanHisbg(md.getHistory_image());
                            int totalCount = CoachDataManager.getInstance().getDrillCount(historyModel.getPlan_id());
                            contentItem.setTotalDrillsCnt(totalCount);
                            int completedCount = CoachDataManager.getInstance().getFinishedDrillCount(historyModel.get_id());
                            contentItem.setCompletedDrillsCnt(completedCount);
                        }

                        // The latest plan history is looked up again for every entry and matched
                        // by _id to mark the current plan.
                        PlanHistory activeHistory = DBManager.getInstance().findLatestPlanHistory();
                        if(activeHistory != null && activeHistory.get_id().equals(historyModel.get_id())){
                            String currentDate = date + " - " + ZeppApplication.getAppContext().getString(R.string.s_current_plan).toUpperCase();
                            dateItem.setHistoryDate(currentDate);
                            dateItem.setIsCurrentPlan(true);
                            contentItem.setIsCurrentPlan(true);

                            // the current plan is placed right below the first item
                            historyItems.add(1,dateItem);
                            // Together with the insert above, this keeps the current pair ahead of
                            // all other pairs, whatever its position in the result. The other
                            // pairs keep the result order.
                            historyItems.add(2,contentItem);
                        }else {
                            historyItems.add(dateItem);
                            historyItems.add(contentItem);
                        }
                    }
                }
                view.onHistoryLoaded();
            }

            // A non-null active flag leads to onFinish, and a false value also triggers onReset. A
            // null flag calls neither.
            if(event.active != null){
                view.onFinish();
                if(!event.active){
                    view.onReset();
                }
            }
        }
    }
}
