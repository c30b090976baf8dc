/*
 * Syncs a user's plan history from the server through PlanSyncManager, then reads it from the
 * local database and posts it as a PlanHistoryResult event. The API service is stored but not used
 * by the code shown.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.PlanHistory;

import java.util.List;

public class PlanHistoryRepositoryImpl implements PlanHistoryContract {
    private final GolfApiService apiService;

    public PlanHistoryRepositoryImpl(GolfApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void fetchPlanHistory(final int user_id) {
        PlanSyncManager.getInstance().fetchPlanHistories(user_id, new FetchCallback<List<PlanHistory>>() {
            @Override
            public void onComplete() {
                // Posts a result whose first flag is false, with no list.
                EventDispatcher.getInstance().post(new PlanHistoryResult(false, null, false));
            }

            @Override
            public void onResult(List<PlanHistory> data) {
                // Exactly 30 entries, a full page, marks the history as ready; fewer or a null
                // list do not. The local database is read either way, capped at 30 rows.
                if (data != null && data.size() == 30) {
                    loadPlanHistory(user_id, 30, true);
                } else {
                    loadPlanHistory(user_id, 30, false);
                }
            }
        });

    }
    @Override
    public void loadPlanHistory(final int user_id, int count, Boolean mIsHistoryReady) {
        List<PlanHistory> plans = DBManager.getInstance().listPlanHistories(0L, 0L, user_id, count);
        EventDispatcher.getInstance().post(new PlanHistoryResult(true, plans, mIsHistoryReady));
    }


}
