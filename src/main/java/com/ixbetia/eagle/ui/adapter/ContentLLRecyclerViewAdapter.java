/*
 * Shows a list of training content entries as rows with an avatar, title and text. In mode 1 it
 * adds one extra row at the end that opens the add-player feedback screen. getItemCount adds that
 * row, getItemViewType gives the add type to the position equal to the list size,
 * onCreateViewHolder picks the layout by that type, and onBindViewHolder fills only positions
 * inside the list. Tapping a content row starts TrainingContentActivity with the entry's title and
 * id. The context given to the constructor must be an Activity because the content click casts it.
 */
package com.ixbetia.eagle.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meg7.widget.CircleImageView;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.content.TrainingContentActivity;
import com.ixbetia.eagle.ui.activity.profile.FeedBackActivity;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemData;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemProData;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.List;

import unnamed.DimenUtils;

public class ContentLLRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TrainingContentListItemData> items;
    private Context context;
    /**
     * 0 shows local-resource avatars and no add row; any other value shows ring avatars loaded
     * from a URI, and only 1 adds the trailing add row.
     */
    private int mode;
    private final int viewTypeCommon = 0;
    private final int viewTypeAdd = 1;


    public ContentLLRecyclerViewAdapter(Context context, List<TrainingContentListItemData> items, int mode) {
        this.items = items;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeCommon) {
            View view = LayoutInflater.from(context).inflate(R.layout.content_list_item, parent, false);
            return new CommonViewHolder(view);
        } else {
            return new AddViewHolder(LayoutInflater.from(context).inflate(R.layout.add_pro_player_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The add row sits at position items.size(), so this check skips it; its holder needs no
        // data.
        if (position < items.size()) {
            final CommonViewHolder viewHolder = (CommonViewHolder) holder;
            final TrainingContentListItemData bean = items.get(position);
            viewHolder.ftv_title.setText(bean.title);
            viewHolder.ftv_content.setText(bean.content);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.avatar.getLayoutParams();
            if (mode == 0) {
                // Example: mode 0 makes the avatar a 55 dp square converted with
                // DimenUtils.dpToPx, while the other branch uses 60 dp.
                layoutParams.height = layoutParams.width = DimenUtils.dpToPx(context, 55.0F);
                viewHolder.avatar.setIsRing(false);
                viewHolder.avatar.setImageResource(bean.leftAvatar);
            } else {
                viewHolder.avatar.setIsRing(true);
                layoutParams.height = layoutParams.width = DimenUtils.dpToPx(context, 60.0F);
                // Only pro entries carry pic_path; for other entries this branch sets no image.
                if (bean instanceof TrainingContentListItemProData) {
                    TrainingContentListItemProData contentListItemProData = (TrainingContentListItemProData) bean;
                    viewHolder.avatar.setImageURI(Uri.parse(contentListItemProData.pic_path));
                }
            }

            // The same LayoutParams object was changed in place; setting it back makes the view
            // lay out again with the new size.
            viewHolder.avatar.setLayoutParams(layoutParams);


            // A new listener replaces the previous one on each bind, so a recycled row opens the
            // entry it now shows; the title is read by position at click time while the id comes
            // from the captured bean.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TrainingContentActivity.class);

                    int contentId = bean.id;
                    intent.putExtra("content_title", items.get(position).title);
                    intent.putExtra("content_id", contentId);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });

        }


    }

    @Override
    public int getItemViewType(int position) {
        // With mode 0 the count equals items.size(), so this position is never requested and every
        // row is common.
        if (position == items.size()) {
            return viewTypeAdd;
        } else {
            return viewTypeCommon;
        }
    }

    @Override
    public int getItemCount() {
        // mode 1 appends a trailing "add pro player" row
        if (mode == 1) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    public class CommonViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        FontTextView ftv_title;
        FontTextView ftv_content;
        View rootView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }


    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void addProPlayer(View view) {
            Intent intent = new Intent(view.getContext(), FeedBackActivity.class);
            // The result comes back to the hosting Activity under request code 12000; the type
            // value 1 is passed to FeedBackActivity unchanged.
            intent.putExtra("type", 1);
            ((Activity) view.getContext()).startActivityForResult(intent, 12000);
            ((Activity) view.getContext()).overridePendingTransition(R.anim.activity_slide_in_bottom, R.anim.alpha_out);
        }
    }
}
