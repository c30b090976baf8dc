/*
 * Shows training content videos as grid items with a thumbnail, a title and content text, and
 * starts video playback when an item is tapped. The list is typed as TrainingContentListItemData,
 * but each bound item is cast to TrainingContentListItemVideoData, so every item must be of that
 * type. The holder's bindData fills the views, and the adapter attaches the click handler.
 */
package com.ixbetia.eagle.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemData;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemVideoData;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ImageLoader;
import unnamed.TrainingContentAdapter;

public class ContentGridRecyclerViewAdapter extends TrainingContentAdapter {

    private Context context;
    public boolean isProVersion;

    public ContentGridRecyclerViewAdapter(Context context, List<TrainingContentListItemData> items, boolean isProVersion) {
        // items is declared in TrainingContentAdapter and is set here to the caller's list.
        this.items = items;
        this.context = context;
        this.isProVersion = isProVersion;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mViewHolder = null;
        View itemView = LayoutInflater.from(context).inflate(R.layout.content_list_pro_item, null);
        mViewHolder = new ViewHolder(itemView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // Any item that is not TrainingContentListItemVideoData throws ClassCastException here.
        final TrainingContentListItemVideoData video = (TrainingContentListItemVideoData) items.get(position);
        mHolder.bindData(video);
        // A new listener is set on each bind and captures this position's video, so a tap plays
        // its video_url together with its unique_hashString and titleString.
        mHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.playFirstWatchVideo(context, video.video_url, video.unique_hashString, video.titleString);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        @BindView(R.id.iv_video_pic)
        ImageView mIvVideoPic;
        @BindView(R.id.ftv_title)
        FontTextView mFtvTitle;
        @BindView(R.id.ftv_content)
        FontTextView mFtvContent;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

        /**
         * Loads through the outer adapter's context; the content_video_placeholder drawable shows
         * until video_img_url loads.
         */
        public void bindData(TrainingContentListItemVideoData data) {
            ImageLoader.with(context)
                    .load(data.video_img_url)
                    .placeholder(R.drawable.content_video_placeholder)
                    .into(mIvVideoPic);
            mFtvTitle.setText(data.title);
            mFtvContent.setText(data.content);
        }
    }
}
