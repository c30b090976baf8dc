/*
 * Shows a RecyclerView list of FocusItem entries as two kinds of row: itemType 1 uses a header
 * layout and itemType 2 a title, name and avatar layout. getItemViewType returns the item's
 * itemType, onCreateViewHolder picks the layout from it, and onBindViewHolder casts the holder to
 * match. The item list and the click listener are set from outside. Clicks on type 2 rows report
 * the view, the holder's layout position and the item's key.
 */
package com.ixbetia.eagle.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meg7.widget.CircleImageView;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.entity.FocusItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimenUtils;

public class FocusListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FocusItem> items = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public FocusListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 gets the item layout, so an itemType outside 1 and 2 still
        // gets an ItemViewHolder, but onBindViewHolder leaves it unbound.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_focuslist_header, parent, false);
            return new FocusHeaderHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_list_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FocusItem focusItem = items.get(position);
        if (focusItem.itemType == 1) {
            FocusHeaderHolder focusHeaderHolder = (FocusHeaderHolder) holder;
            // The header height keeps a 562:1125 ratio to the screen width; on a 1080 px wide
            // screen, 562 × 1080 / 1125 = 539.52, which rounds to 540 px.
            int height = Math.round(562.0F * DimenUtils.getInstance().getScreenWidth(context) / 1125.0F);
            // One params object is given to both views, so the background image and the message
            // layout get the same full-width, ratio-based height.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            focusHeaderHolder.iv_question_bg.setLayoutParams(layoutParams);
            focusHeaderHolder.layout_message.setLayoutParams(layoutParams);
        } else if (focusItem.itemType == 2) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.titleView.setAllCaps(true);
            itemViewHolder.titleView.setText(items.get(position).title);

            itemViewHolder.contentView.setText(items.get(position).name);

            itemViewHolder.avatarView.setIsRing(false);
            itemViewHolder.avatarView.setImageResource(items.get(position).imageId);

            // A click handler is attached only if a listener is set at bind time; rows bound
            // before setOnItemClickListener get none until they are bound again.
            if (itemClickListener != null) {
                itemViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The reported position is read from the holder at click time, while the
                        // key comes from the position captured when the row was bound.
                        itemClickListener.onItemClick(view, holder.getLayoutPosition(),
                                items.get(position).key);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).itemType;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView.
     */
    public void setItems(List<FocusItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View rootView, int position, String focusKey);
    }

    public class FocusHeaderHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private so the header holder's view binder can assign it by id.
         */
        ImageView iv_question_bg;

        LinearLayout layout_message;

        public FocusHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView titleView;
        private TextView contentView;
        private CircleImageView avatarView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.ftv_title);
            contentView = (TextView) itemView.findViewById(R.id.ftv_content);
            avatarView = (CircleImageView) itemView.findViewById(R.id.avatar);
            // As an inner class the holder reads the adapter's context for the dp conversions; the
            // avatar below becomes a 55 dp square.
            titleView.getPaint().setTextSize(DimenUtils.dpToPx(context, 34.0F));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34.0F);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
            avatarView.setIsRing(true);
            int size = DimenUtils.dpToPx(context, 55.0F);
            params.height = params.width = size;
            avatarView.setLayoutParams(params);
        }

    }
}
