/*
 * Builds the list of swing rows for one user's day, first from local storage and then again once a
 * remote fetch for that date finishes. loadItems creates a fresh items list, fills it from the
 * local query, and starts the first remote page through loadUserItems. When the fetch calls back,
 * the anonymous callback re-runs the local query into the current items list and posts a
 * DaySwingsLoadedEvent. getCommonItems hands out that same shared list.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.domain.repository.HistorySwingBaseRepository;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.util.HistoryDayReportDataHelper;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class DayReportSwingLoader implements CommonListSource {

    /**
     * Shared result list: loadItems replaces it, the fetch callback writes into it, and
     * getCommonItems returns it, so it stays null until loadItems has run.
     */
    List<CommonListItemModel> items;
    private DayReportView view;
    private HistorySwingInteractor interactor;

    HistoryDayReportDataHelper dataHelper;


    public DayReportSwingLoader(DayReportView view, HistorySwingInteractor interactor){
        this.view = view;
        this.interactor = interactor;

        dataHelper = new HistoryDayReportDataHelper();
    }

    @Override
    public void loadItems(long userId, long start_date, long end_date) {
        User user = DBManager.getInstance().findUserById(userId);
        // A new list is made on each call, so rows from an earlier day are not carried over into
        // this one.
        items = new ArrayList<>();
        // Query local swings of the day
        dataHelper.queryLoaclSwingByDay(items, userId, start_date, end_date);
        // The remote fetch always starts at page 1, keyed by start_date alone.
        loadUserItems(user, start_date, 1);
    }

    @Override
    public List<CommonListItemModel> getCommonItems() {
        return items;
    }

    @Override
    public void loadUserItems(final User user, final long date, final long page) {

        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("swing_date", DateFormatUtil.formatYmd(date));
        paramJson.addProperty("swing_count", 200);
        // Pages hold 200 swings each, so page 1 gives offset 0 and page 3 gives offset 400.
        paramJson.addProperty("swing_offset", (page - 1) * 200);

        // The sub-user id is only sent when the user is not the main user.
        if (!user.getId().equals(UserManager.getInstance().getMainUser().getId())) {
            paramJson.addProperty("subuser_generated_id", user.getGenerated_id());
        }

        interactor.fetchHistorySwingsFromJson(user, paramJson, new HistorySwingInteractor.HistoryCallback() {


            // These copy the method arguments, so the callback re-queries with the values this
            // request was made for.
            long userId = user.getId();
            long swingDate = date;
            long swingPage = page;

            @Override
            public void onLoadedWithFlag(long updateTime, boolean isNew) {

                // Query all the swings of current day again
                dataHelper.queryLoaclSwingByDay(items, userId, swingDate, swingPage);

                // The true flag marks the path that also reports whether the data is new.
                EventDispatcher.getInstance().post(new DaySwingsLoadedEvent(true, updateTime, isNew));
            }

            @Override
            public void onLoaded(long updateTime) {
                // Query all the swings of current day again
                dataHelper.queryLoaclSwingByDay(items, userId, swingDate, swingPage);
                EventDispatcher.getInstance().post(new DaySwingsLoadedEvent(false, updateTime, false));
            }
        }, HistorySwingBaseRepository.HistoryFetchSwingType.FETCH_SWING_SINGLE_DATE, date);
    }
}
