/*
 * Adapts a list of training content entries, held in the items list it inherits from
 * TrainingContentAdapter, into a RecyclerView with three row kinds: a profile header, sticky
 * section headers and content items. getItemViewType turns each entry's type into an int, and
 * onCreateViewHolder turns that int back into a type to choose the layout and holder.
 * onBindViewHolder reads the type again from the entry to cast the holder and fill it. Each holder
 * fills its view fields through ButterKnife.bind in its constructor, so each layout must carry the
 * ids its binder requires.
 */
package com.ixbetia.eagle.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.entity.ContentListItemType;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemData;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemHeaderData;
import com.ixbetia.z3a.common.view.FontTextView;

import unnamed.TrainingContentAdapter;

public class ContentGridRecyclerViewAdapterWithHeader extends  TrainingContentAdapter  {

    /**
     * Refreshed from the parent on each holder creation; the adapter takes no context anywhere
     * else.
     */
    private Context context;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than HEADER and ITEM_HEADER falls through to the content item layout and
        // holder.
        ContentListItemType type = ContentListItemType.toEnum(viewType);
        context = parent.getContext();
        if (type == ContentListItemType.HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.content_list_pro_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (type == ContentListItemType.ITEM_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.sticky_header_layout, parent, false);
            return new StickViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.content_list_pro_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast below relies on the entry reporting the same type here as in getItemViewType. A
        // HEADER entry must also be a TrainingContentListItemHeaderData or the cast throws
        // ClassCastException.
        ContentListItemType type = items.get(position).type;
        if (type == ContentListItemType.HEADER) {
            ((HeaderViewHolder) holder).bindData((TrainingContentListItemHeaderData) items.get(position));
        }  else if (type == ContentListItemType.ITEM_HEADER) {
            ((StickViewHolder) holder).ftv_title.setText(items.get(position).title);
        } else {
            ((ItemViewHolder) holder).bindData(items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type.toInt();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The info container is revealed by showInfo, which the binder calls on a click of
     * mIvShowInfo.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        FontTextView mFtvProName;
        FontTextView mFtvContent;
        ImageView mIvShowInfo;
        FontTextView mFtvHeightValue;
        FontTextView mFtvWeightValue;
        FontTextView mFtvBirthdateValue;
        FontTextView mFtvTurnedProValue;
        FontTextView mFtvPositionValue;
        FontTextView mFtvBatsValue;
        FontTextView mFtvBatValue;
        LinearLayout ll_info_container;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(TrainingContentListItemHeaderData bean) {
            mFtvProName.setText(bean.name);
            mFtvContent.setText(bean.content);
            mFtvHeightValue.setText(bean.height);
            mFtvWeightValue.setText(bean.weight);
            mFtvBirthdateValue.setText(bean.brithday);
            mFtvTurnedProValue.setText(bean.turnedPro);
            mFtvPositionValue.setText(bean.position);
            mFtvBatsValue.setText(bean.bats);
            mFtvBatValue.setText(bean.bat);
        }

        /**
         * Shows the extra info block and hides the icon that revealed it; bindData does not touch
         * either visibility.
         */
        public void showInfo(View view) {
            ll_info_container.setVisibility(View.VISIBLE);
            mIvShowInfo.setVisibility(View.GONE);
        }

    }


    static class StickViewHolder extends RecyclerView.ViewHolder {
        public FontTextView ftv_title;

        public StickViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        FontTextView ftv_title;
        FontTextView ftv_content;
        ImageView iv_video_pic;

         View rootView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

        /**
         * leftAvatar is passed to setImageResource, so it must hold a drawable resource id.
         */
        public void bindData(final TrainingContentListItemData bean) {
            ftv_title.setText(bean.title);
            ftv_content.setText(bean.content);
            iv_video_pic.setImageResource(bean.leftAvatar);
        }
    }

}
