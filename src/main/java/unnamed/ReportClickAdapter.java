/*
 * Binds history swing rows through the shared base adapter and then makes each common row open the
 * swing review for its item when tapped.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;

import java.util.List;

public class ReportClickAdapter extends AbstractHistorySwingsAdapter {

    public ReportClickAdapter(List<CommonListItemModel> items, Context context, User userInfo) {
        super(items, context, userInfo);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The base binding runs first, so the click listener set below replaces any listener the
        // base put on the row.
        super.onBindViewHolder(holder, position);
        final CommonListItemModel item = items.get(position);
        if (item.itemType == CommonListItemModel.ItemType.COMMON_ITEM) {
            final CommonItemViewHolder commonItemViewHolder = (CommonItemViewHolder) holder;

            commonItemViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current user's id, the item's id and the constant 1 in the slot
                    // where DayReportAdapter passes ImageCache.mode.
                    ActivityNavigator.openReviewSwing(context, user.getId(), item.id, 1, true);
                }
            });
        }
    }

}
