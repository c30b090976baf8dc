/*
 * Implements HistorySwingInteractor by forwarding each call to a HistorySwingBaseRepository, with
 * no caching or threading of its own. Results and HistoryCallback calls therefore come from the
 * repository. Method names differ between the two, so the mapping is noted where it is not
 * obvious.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.ixbetia.eagle.data.dao.BatSummary;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.domain.repository.HistorySwingBaseRepository;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;

import java.util.List;

public class HistorySwingInteractorImpl implements HistorySwingInteractor {
  /**
   * Set only in the constructor and used by every method.
   */
  private HistorySwingBaseRepository historyRepository;

  public HistorySwingInteractorImpl(HistorySwingBaseRepository dataSource) {
    this.historyRepository = dataSource;
  }

  @Override public void fetchHistoryRange(User defaultUser, long end, int from, int to,
    final HistoryCallback callback) {
    historyRepository.fetchSwingsInRange(defaultUser, end, from, to, callback);
  }

  /**
   * fetchHistory maps to refreshSwings, and fetchHistoryTotal below maps to fetchAllSwings.
   */
  @Override public void fetchHistory(User user, final HistoryCallback callback) {
    historyRepository.refreshSwings(user, callback);
  }

  @Override public List<BatSummary> getBatSummaries(long uid) {
    return historyRepository.getBatSummaries(uid);
  }

  @Override
  public void fetchHistorySwingsFromJson(User user, JsonObject jsonObject,
    final HistoryCallback callback, HistorySwingBaseRepository.HistoryFetchSwingType type, long exeTime) {
    historyRepository.fetchSwingsWithFilter(user, jsonObject, callback, type, exeTime);
  }

  @Override public List<Swing> getSwings(long userId, long queryDate, long startDate) {
    return historyRepository.getSwings(userId, queryDate, startDate);
  }

  /**
   * The argument order changes here: the repository takes the time before the callback.
   */
  @Override public void fetchHistoryAfter(User user, final HistoryCallback callback, long after) {
    historyRepository.fetchSwingsSince(user, after, callback);
  }

  @Override public void fetchHistoryTotal(User user, final HistoryCallback callback) {
    historyRepository.fetchAllSwings(user, callback);
  }

  /**
   * The given list goes to buildSwingListItems, while appendHistoryItems below uses
   * appendSwingListItems.
   */
  @Override
  public List<CommonListItemModel> fillHistoryItems(List<CommonListItemModel> itemModels,
    User user, int bowerIndex) {
    return historyRepository.buildSwingListItems(itemModels, user, bowerIndex);
  }

  /**
   * The interface's type argument arrives as bowerIndex and is passed on to fetchRecentSwings.
   */
  @Override
  public void fetchHistoryByType(User user, int bowerIndex, final HistoryCallback callback) {
    historyRepository.fetchRecentSwings(user, bowerIndex, callback);
  }

  @Override
  public List<CommonListItemModel> appendHistoryItems(List<CommonListItemModel> itemModels,
    User user, int bowerIndex) {
    return historyRepository.appendSwingListItems(itemModels, user, bowerIndex);
  }

  @Override
  public void fetchHistorySwingsByType(User user, int bowerIndex, long putLong, final HistoryCallback callback) {
    historyRepository.fetchSwingsByDate(user, bowerIndex, putLong, callback);
  }

}
