/*
 * Binds three row kinds of the insights history list on top of HistoryBaseRecyclerViewAdapter.
 * Insight entries show a fixed icon, title and content and open the insight detail by id on tap.
 * The progress header feeds its count to a pie view, and the complete header shows its title and
 * content. Both header kinds open the same help dialog from their info icon, and every position
 * also goes through the base binder afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.adapter.HistoryBaseRecyclerViewAdapter;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistoryInisghtsListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistoryTopHeaderItemModel;

import java.util.List;

public class InsightsHistoryAdapter extends HistoryBaseRecyclerViewAdapter {
    public InsightsHistoryAdapter(List<CommonListItemModel> items, Context context, User user) {
        super(items, context, user);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(position < items.size()) {
            final CommonListItemModel item = items.get(position);
            // Each branch casts to the holder and model paired with that item type, so a
            // mismatched pairing would throw ClassCastException.
            if (item.itemType == CommonListItemModel.ItemType.INSIGHT_COMMON_ITEM) {
                final CommonItemViewHolder vHolder = (CommonItemViewHolder) holder;
                final HistoryInisghtsListItemModel insightItem = (HistoryInisghtsListItemModel) item;
                vHolder.mLlLeftTextContainer.setVisibility(View.GONE);
                // No per-item image is loaded: the source is an empty string and the left picture
                // relies on the history_insights placeholder, while the left text block is hidden.
                ImageLoader.with(context)
                        .load("")
                        .placeholder(R.drawable.history_insights)
                        .into(vHolder.mCivLeftPic);

                vHolder.mFtvTitle.setText(insightItem.title);
                vHolder.mFtvContent.setText(insightItem.content);
                vHolder.mIvTitle.setVisibility(View.GONE);
                vHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The insight id is the only value passed, so the detail screen gets its
                        // data from that id.
                        ActivityNavigator.openHistoryInsightDetail((Activity)context, insightItem.id);
                    }
                });
            }
            else if(item.itemType == CommonListItemModel.ItemType.TOP_HEADER_PROGRESS) {
                final InsightProgressViewHolder vHolder = (InsightProgressViewHolder) holder;
                HistoryTopHeaderItemModel headerItem = (HistoryTopHeaderItemModel) item;
                // The header item's count drives the pie, together with the constant 30 used for
                // every progress header.
                vHolder.mPieView.setProgress(headerItem.count, 30);
                vHolder.mPieView.setSwingText(context.getString(com.ixbetia.ble.R.string.str_common_swings));
                vHolder.mPieView.setViewColor(context.getResources().getColor(com.ixbetia.ble.R.color.common_green));

                vHolder.mIvShowInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMessageDialog(context.getString(com.ixbetia.ble.R.string.str_common_zepp_insights), context.getString(com.ixbetia.ble.R.string.s_zepp_insights_helps_you_analyze));
                    }
                });
            }
            else if (item.itemType == CommonListItemModel.ItemType.TOP_HEADER_COMPLETE) {
                // The complete header reads title and content from the base item model, so no cast
                // to a header model is needed here.
                InsightCompleteViewHolder vHolder = (InsightCompleteViewHolder) holder;
                vHolder.mFtvTitle.setText(item.title);
                vHolder.mFtvContent.setText(item.content);
                vHolder.mIvShowInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMessageDialog(context.getString(com.ixbetia.ble.R.string.str_common_zepp_insights), context.getString(com.ixbetia.ble.R.string.s_zepp_insights_helps_you_analyze));
                    }
                });
            }
        }
        // Runs for every position after the branches, including types this adapter does not
        // handle.
        super.onBindViewHolder(holder, position);
    }
}
