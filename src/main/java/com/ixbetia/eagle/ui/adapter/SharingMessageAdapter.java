/*
 * Shows sharing messages in a RecyclerView as header rows and message rows, chosen by each item's
 * isHeader flag. getItemViewType maps the flag to 1 or 0, and onCreateViewHolder inflates the
 * matching holder. onBindViewHolder fills it from the item, loading the avatar and the shared
 * image through ImageLoader. Every row, header or message, opens the item's sharing through
 * ActivityNavigator when tapped.
 */
package com.ixbetia.eagle.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meg7.widget.CircleImageView;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.entity.SharingMessageData;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BaseRecyclerAdapter;
import unnamed.DateFormatUtil;
import unnamed.ImageLoader;
import unnamed.Logger2;

public class SharingMessageAdapter extends BaseRecyclerAdapter {
    private List<SharingMessageData> data;
    private Context context;
    /**
     * Seconds at construction time, shared by every row as the reference point for the
     * elapsed-time label.
     */
    private long startTime;
    private String tag = SharingMessageAdapter.class.getSimpleName();

    public SharingMessageAdapter(Context context, List<SharingMessageData> data) {
        this.context = context;
        this.data = data;
        startTime = System.currentTimeMillis() / 1000L;
    }

    public void setData(List<SharingMessageData> data) {
        // Swaps the list reference only; this method itself calls no notify method.
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger2.log(tag, "onCreateViewHolder_viewType= " + viewType);
        // Type 1 means a header, matching getItemViewType; any other type gets the message layout.
        if (viewType == 1) {
            // Inflating with the parent but attachToRoot false applies the parent's layout params
            // without adding the view twice.
            View view = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.activity_sharing_message_head_item, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.activity_sharing_message_item, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Logger2.log(tag, "onBindViewHolder");
        final SharingMessageData item = data.get(position);
        if (item.isHeader) {
            ((HeaderViewHolder)holder).tv_head.setText(item.header_name);
        } else {
            ViewHolder viewHolder = (ViewHolder)holder;
            // An empty or null avatar URL shows the bundled default portrait instead of loading an
            // image.
            if (TextUtils.isEmpty(item.sharingMessage.getAvatar_url())) {
                viewHolder.civ_left_pic.setImageResource
                        (R.drawable.common_defaultportrait_128);
            } else {
                ImageLoader.with(context).load(item.sharingMessage.getAvatar_url())
                        .into(viewHolder.civ_left_pic);
            }
            viewHolder.ftv_name.setText(item.sharingMessage.getFull_name());

            // Divided by 1000 to match startTime, which is also the millisecond clock divided by
            // 1000.
            long currentTime = item.sharingMessage.getCreated_at() / 1000L;
            viewHolder.ftv_time.setText(DateFormatUtil.formatElapsed(startTime, currentTime));
            viewHolder.ftv_type_string.setText(item.sharingMessage.getContent());

            // The placeholder is shown until the shared image has loaded.
            ImageLoader.with(context).load(item.sharing.getImage_url())
                    .placeholder(R.drawable.training_no_plan)
                    .into(viewHolder.iv_sharing_img);
            viewHolder.ftv_content.setText(item.sharing.getContent());
        }
        // Set outside the if, so header rows get the same click handler and open item.sharing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openMyPost(context, item.sharing);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for headers and 0 otherwise; onCreateViewHolder depends on this mapping.
        return data.get(position).isHeader ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civ_left_pic;
        TextView ftv_name;
        TextView ftv_time;
        TextView ftv_type_string;
        TextView ftv_content;
        ImageView iv_sharing_img;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the six view fields through SharingMessageAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }


    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView tv_head;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
