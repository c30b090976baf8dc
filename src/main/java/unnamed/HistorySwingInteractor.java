/*
 * Declares history swing operations for a user. The asynchronous fetches report through a
 * HistoryCallback, and the synchronous reads return swings, bat summaries or list item models. The
 * fetch variants differ by range, start time, type, date, or a JSON filter with a fetch type and
 * an execution time.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.ixbetia.eagle.data.dao.BatSummary;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.domain.repository.HistorySwingBaseRepository;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;

import java.util.List;

public interface HistorySwingInteractor {
   void fetchHistory(User user, final HistoryCallback callback);

   void fetchHistoryTotal(User user, final HistoryCallback callback);

   List<CommonListItemModel> fillHistoryItems(List<CommonListItemModel> items, User user,
     int bowerIndex);

   void fetchHistoryAfter(User user, final HistoryCallback callback, long date);

   void fetchHistoryByType(User user, int type, final HistoryCallback callback);

   void fetchHistoryRange(User user, long end, int from, int to, final HistoryCallback callback);

   void fetchHistorySwingsByType(User user, int type, long date, final HistoryCallback callback);

   void fetchHistorySwingsFromJson(User user, JsonObject jsonObject,
     final HistoryCallback callback, HistorySwingBaseRepository.HistoryFetchSwingType type, long exeTime);

   List<Swing> getSwings(long userId, long queryDate, long startDate);

   List<CommonListItemModel> appendHistoryItems(List<CommonListItemModel> items, User user,
     int bowerIndex);

   List<BatSummary> getBatSummaries(long userId);

   /**
    * Receives the id of a loaded swing; onLoadedWithFlag also reports whether more results remain.
    */
   interface HistoryCallback {
     void onLoaded(long swingId);

     void onLoadedWithFlag(long swingId, boolean hasMore);
   }

}
