/*
 * Shows swing history rows for comparison, each with a round left image, a score value and unit, a
 * title with an optional title image, and content text; tapping a row reports that item's id to
 * the listener. The items, context and user are kept by the base adapter, and every item is cast
 * to HistorySwingsListItemModel when bound. Two flags style the left side: has3d decides whether
 * the score text shows. hasVideo then chooses between a dimmed thumbnail and a drawable picked
 * from score and user, with text colors depending on the user's score levels.
 */
package com.ixbetia.eagle.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meg7.widget.CircleImageView;
import com.squareup.picasso.Picasso;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistorySwingsListItemModel;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.List;

import unnamed.GoalColorUtil;
import unnamed.ImageLoader;
import unnamed.NumberFormatUtils;

public class CompareHistoryListAdapter extends HistoryBaseRecyclerViewAdapter {
    /**
     * May be null; clicks are then ignored.
     */
    private ItemClickListener itemClickListener;

    /**
     * items, context and user go to the base adapter, and the bind code reads them from there.
     */
    public CompareHistoryListAdapter(Context context, User user, List<CommonListItemModel> items, ItemClickListener itemClickListener) {
        super(items,context,user);
        this.itemClickListener = itemClickListener;
    }


    /**
     * Every row uses one layout whatever viewType is; inflating against parent with attachToRoot
     * false gives the row the parent's layout params and leaves attaching to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.compare_history_list_item, parent, false);
        viewHolder = new CommonItemViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        View itemView = holder.itemView;
        final CommonItemViewHolder itemHolder = (CommonItemViewHolder) holder;

        final CommonListItemModel item = items.get(position);
        // Assumes every item in the list is a HistorySwingsListItemModel; any other
        // CommonListItemModel throws ClassCastException here.
        HistorySwingsListItemModel model = (HistorySwingsListItemModel) item;
        if (model.has3d) {
            itemHolder.mFlLeftContainer.setVisibility(View.VISIBLE);
            itemHolder.mLlLeftTextContainer.setVisibility(View.VISIBLE);
            if (model.hasVideo) {
                itemHolder.ftv_unit.setTextColor(Color.WHITE);
                // A positive s_id selects a score color for this user; otherwise the value gets
                // the fixed level_green color.
                if (user.getS_id() > 0) {
                    int color = GoalColorUtil.scoreColorForUser(model.score, user);
                    itemHolder.mFtvLeftValue.setTextColor(color);
                } else {
                    int color = ZeppApplication.getAppContext().getResources().getColor(R.color.level_green);
                    itemHolder.mFtvLeftValue.setTextColor(color);
                }

                // Alpha is set in each of the three image branches, so a recycled image view never
                // keeps the previous row's alpha.
                itemHolder.mCivLeftPic.setAlpha(0.6f);
                // With a native thumbnail the image loads without a placeholder; otherwise a white
                // placeholder shows until the URI loads.
                if (model.hasNativeThumbnail) {
                    ImageLoader.with(context)
                            .load(model.leftImageUri)
                            .into(itemHolder.mCivLeftPic);
                } else {
                    ImageLoader.with(context)
                            .load(model.leftImageUri)
                            .placeholder(R.color.white)
                            .into(itemHolder.mCivLeftPic);
                }

            } else {
                itemHolder.mCivLeftPic.setAlpha(1.0f);
                // Without video the circle shows only this score-based drawable, passed as
                // placeholder to a load of an empty path.
                Drawable drawable = GoalColorUtil.scoreDrawable(model.score, user);

                ImageLoader.with(context)
                        .load("")
                        .placeholder(drawable)
                        .into(itemHolder.mCivLeftPic);
                // Score level 3 for this user makes both value and unit white; every other level
                // makes them black.
                if (GoalColorUtil.scoreLevel(user, model.score) == 3) {
                    itemHolder.mFtvLeftValue.setTextColor(Color.WHITE);
                    itemHolder.ftv_unit.setTextColor(Color.WHITE);
                } else {
                    itemHolder.mFtvLeftValue.setTextColor(Color.BLACK);
                    itemHolder.ftv_unit.setTextColor(Color.BLACK);
                }
            }
        } else {
            // The no-3D branch hides the text container; the has3d branch makes it visible again
            // so a recycled view shows it.
            itemHolder.mCivLeftPic.setAlpha(0.6f);
            itemHolder.mLlLeftTextContainer.setVisibility(View.GONE);
            if (model.hasNativeThumbnail) {
                ImageLoader.with(context)
                        .load(model.leftImageUri)
                        .into(itemHolder.mCivLeftPic);
            } else {
                ImageLoader.with(context)
                        .load(model.leftImageUri)
                        .placeholder(R.color.white)
                        .into(itemHolder.mCivLeftPic);
            }
        }
        // The formatted score is set on every row, including no-3D rows whose text container is
        // hidden.
        itemHolder.mFtvLeftValue.setText(NumberFormatUtils.formatFloat(model.score));

        // TextUtils.isEmpty treats null and "" alike, so the unit is written only when it has
        // text.
        if (!TextUtils.isEmpty(model.valueUnit)) {
            itemHolder.ftv_unit.setText(model.valueUnit);
        }

        // The title image is fetched with Picasso only for a nonempty URL.
        if (!TextUtils.isEmpty(model.titleImageUrl)) {
            Picasso.with(context).load(model.titleImageUrl).into(itemHolder.mIvTitle);
        }
        itemHolder.mFtvTitle.setText(model.title);
        itemHolder.mFtvContent.setText(model.content);

        // A new listener is set on each bind and captures this row's item, so a tap reports the id
        // of the item last bound to the row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(item.id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holds one row's views, filled by ButterKnife in the constructor; rootView refers to the same
     * view as itemView.
     */
    class CommonItemViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        @BindView(R.id.civ_left_pic)
        CircleImageView mCivLeftPic;
        @BindView(R.id.ftv_left_value)
        FontTextView mFtvLeftValue;
        @BindView(R.id.ll_left_text_container)
        LinearLayout mLlLeftTextContainer;
        @BindView(R.id.fl_left_container)
        FrameLayout mFlLeftContainer;
        @BindView(R.id.ftv_title)
        FontTextView mFtvTitle;
        @BindView(R.id.iv_title)
        ImageView mIvTitle;
        @BindView(R.id.ftv_content)
        FontTextView mFtvContent;
        @BindView(R.id.ftv_unit)
        FontTextView ftv_unit;

        public CommonItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }

    /**
     * Receives the id of the tapped row's item.
     */
    public interface ItemClickListener {
        public void onItemClick(long id);
    }
}
