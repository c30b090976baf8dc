/*
 * Shows a user's history cards in a RecyclerView. Rounds (itemType 5) and driving-range sessions
 * (itemType 6) share the round layout, and any other type shows an empty-state view.
 * onCreateViewHolder chooses the holder from the view type, and onBindViewHolder casts it back by
 * the item's itemType and class. Those casts hold only when the view type agrees with the item's
 * itemType. The items list and context are not declared here but come from BaseCardAdapter; userId
 * is kept to open a report when a card is tapped.
 */
package com.ixbetia.eagle.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meg7.widget.CircleImageView;
import com.squareup.picasso.Picasso;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;
import com.ixbetia.eagle.ui.view_model.round.DrivingRangeItem;
import com.ixbetia.eagle.ui.view_model.round.EmptyDataViewHolder;
import com.ixbetia.eagle.ui.view_model.round.RoundItem;
import com.ixbetia.eagle.ui.widget.EmptyDataView;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BaseCardAdapter;
import unnamed.DimenUtils;

public class HistoryCommonAdapter extends BaseCardAdapter<BaseCardItem> {
    /**
     * Passed unchanged to every report opened from this adapter.
     */
    private final Long userId;

    /**
     * The list is raw-typed here; onBindViewHolder reads its entries as BaseCardItem and casts
     * them further by itemType.
     */
    public HistoryCommonAdapter(Context context, Long userId, List items) {
        super(context, items);
        this.userId = userId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Every type other than 5 and 6 gets EmptyDataViewHolder, matching the empty-state bind
        // branches.
        if (viewType != 5 && viewType != 6) {
            return new EmptyDataViewHolder(parent.getContext(), View.inflate(parent.getContext(), R.layout.item_empty_data, null),true);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.item_round, null);
            RoundItemViewHolder roundItemViewHolder = new RoundItemViewHolder(view);
            return roundItemViewHolder;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final BaseCardItem item = items.get(position);
        // Type 1 is an empty-state card whose picture depends on whether the item is a
        // driving-range or a round item; any other class leaves the view's content as it was.
        if (item.itemType == 1) {
            EmptyDataViewHolder emptyDataViewHolder = (EmptyDataViewHolder) holder;
            if(item instanceof DrivingRangeItem){
                emptyDataViewHolder.emptyDataView.setEmptyContent(R.drawable.driving_range_empty,
                        ZeppApplication.getAppContext().getString(R.string.str_no_games),
                        ZeppApplication.getAppContext().getString(R.string.s_no_content_des));
            }else if(item instanceof RoundItem){
                emptyDataViewHolder.emptyDataView.setEmptyContent(R.drawable.round_empty, ZeppApplication.getAppContext().getString(R.string.str_no_games),
                        ZeppApplication.getAppContext().getString(R.string.s_no_content_des));
            }
        } else if (item.itemType == 5) {

            RoundItemViewHolder roundItemViewHolder = (RoundItemViewHolder) holder;
            final RoundItem roundItem = (RoundItem) item;

            // Clearing first keeps a recycled row from stacking the new round's player icons after
            // the previous round's ones.
            roundItemViewHolder.layout_player_icons.removeAllViews();
            for (String iconUrl : roundItem.getGameUserIcons()) {
                CircleImageView imageView = new CircleImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each player icon is a 23 dp square with a 20 dp top margin and a 1 dp right
                // margin, added in the order getGameUserIcons returns.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtils.dpToPx(context, 23.0F), DimenUtils.dpToPx(context, 23.0F));
                params.setMargins(0, DimenUtils.dpToPx(context, 20.0F), DimenUtils.dpToPx(context, 1.0F), 0);
                // Picasso rejects an empty path but accepts null and shows the placeholder
                // portrait, so blank icon URLs are turned into null here.
                if ("".equals(iconUrl)) {
                    iconUrl = null;
                }
                Picasso.with(context).load(iconUrl).placeholder(R.drawable.common_defaultportrait_128).fit().into(imageView);
                roundItemViewHolder.layout_player_icons.addView(imageView, params);
            }

            roundItemViewHolder.tv_par_info.setText(roundItem.getParinfo());
            // For example, a hole count of 18 is shown as 18, a space, then the localized holes
            // string.
            roundItemViewHolder.tv_hole.setText(roundItem.getHoleCnt() + " " + context.getString(R.string.s_holes));
            roundItemViewHolder.tv_location.setText(roundItem.getCourseName());
            roundItemViewHolder.tv_time.setText(roundItem.getTime());
            // Without a background URL the image is cleared and a translucent black fill is shown,
            // so a recycled row does not keep the previous card's picture.
            if(!TextUtils.isEmpty(roundItem.getBackgroundImg())){
                Picasso.with(context).load(roundItem.getBackgroundImg()).placeholder(R.drawable.round_history_bg).fit().into( roundItemViewHolder.iv_bg);
            }else {
                roundItemViewHolder.iv_bg.setImageDrawable(null);
                roundItemViewHolder.iv_bg.setBackgroundColor(context.getResources().getColor(R.color.black_40_percent_transprent));
            }
            roundItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last argument tells round cards (1) apart from driving-range cards (2).
                    ActivityNavigator.openRoundReport(context, roundItem.id, userId, 1);
                }
            });
        }else if(item.itemType==6){
            RoundItemViewHolder roundItemViewHolder = (RoundItemViewHolder) holder;
            final DrivingRangeItem drivingRangeItem = (DrivingRangeItem) item;
            // Driving-range cards hide the player icons and the hole count, and the swing total
            // takes the par-info slot.
            roundItemViewHolder.layout_player_icons.setVisibility(View.GONE);
            roundItemViewHolder.tv_hole.setVisibility(View.GONE);
            roundItemViewHolder.tv_par_info.setText(drivingRangeItem.getTotalSwings()+" "+context.getString(R.string.str_common_swings));
            roundItemViewHolder.tv_location.setText(drivingRangeItem.getLocation());
            roundItemViewHolder.tv_time.setText(drivingRangeItem.getTime());
            roundItemViewHolder.tv_location.setText(drivingRangeItem.getCourseName());
            if(!TextUtils.isEmpty(drivingRangeItem.getBackgroundImg())){
                Picasso.with(context).load(drivingRangeItem.getBackgroundImg()).placeholder(R.drawable.round_history_bg).fit().into(roundItemViewHolder.iv_bg);
            }else {
                roundItemViewHolder.iv_bg.setImageDrawable(null);
                roundItemViewHolder.iv_bg.setBackgroundColor(context.getResources().getColor(R.color.black_40_percent_transprent));
            }
            roundItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openRoundReport(context, drivingRangeItem.id, userId, 2);
                }
            });
        }else {
            // Types other than 1, 5 and 6 show the no-videos empty state; here the item view
            // itself is cast to EmptyDataView.
            EmptyDataViewHolder emptyDataViewHolder = (EmptyDataViewHolder) holder;
            EmptyDataView emptyDataView = (EmptyDataView)emptyDataViewHolder.itemView;
            emptyDataView.setEmptyContent(R.drawable.video_empty, context.getString(R.string.str_no_videos),
                    context.getString(R.string.s_no_photo_video_text));
        }


    }

    /**
     * Fields are package-private so the round view binder can fill them by id.
     */
    public class RoundItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg;

        LinearLayout layout_player_icons;

        TextView tv_par_info;

        TextView tv_hole;

        TextView tv_location;

        TextView tv_time;

        public RoundItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
