/*
 * Adds nothing to AbstractHistorySwingsAdapter; the base class binds every row from the given
 * items, context and user.
 */
package unnamed;

import android.content.Context;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;

import java.util.List;

public class SimpleHistoryAdapter extends AbstractHistorySwingsAdapter {

    public SimpleHistoryAdapter(List<CommonListItemModel> items, Context context, User userInfo) {
        super(items, context, userInfo);
    }
}
