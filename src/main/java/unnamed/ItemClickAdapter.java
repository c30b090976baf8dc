/*
 * Binds history rows like its base class and, for common rows, hides the star and title icons and
 * forwards taps on the row to the listener given at construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.adapter.HistoryBaseRecyclerViewAdapter;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;

import java.util.List;

public class ItemClickAdapter extends HistoryBaseRecyclerViewAdapter {

    private ItemClickAdapter.OnItemClickListener mListener;

    public ItemClickAdapter(User user, List<CommonListItemModel> items, Context context, ItemClickAdapter.OnItemClickListener listener) {
        super(items, context, user);
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Positions outside items are not bound here at all, and the superclass call is skipped
        // for them too.
        if (position < items.size()) {
            final CommonListItemModel item = items.get(position);
            if (item.itemType == CommonListItemModel.ItemType.COMMON_ITEM) {
                final CommonItemViewHolder commonItemViewHolder = (CommonItemViewHolder) holder;
                commonItemViewHolder.iv_right_star.setVisibility(View.GONE);
                commonItemViewHolder.iv_right_star.setVisibility(View.GONE);
                commonItemViewHolder.mIvTitle.setVisibility(View.GONE);
                // A null listener makes taps do nothing; the item passed on is the one bound at
                // this position.
                commonItemViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onItemClick(item);
                        }
                    }
                });
            }
            // For in-range positions, the superclass binds after the changes above.
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Receives the model of the tapped common row.
     */
    public interface OnItemClickListener {
        void onItemClick(CommonListItemModel item);
    }
}
