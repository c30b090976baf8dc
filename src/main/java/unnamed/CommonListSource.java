/*
 * Supplies common list item models, loaded either from a user object or a user id within a start
 * and end round time.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;

import java.util.List;

public interface CommonListSource {
    List<CommonListItemModel> getCommonItems();

    void loadUserItems(User user, long startRoundTime, long endRoundTime);

    void loadItems(long userId, long startRoundTime, long endRoundTime);
}
