/*
 * Base RecyclerView adapter for lists of card items. It holds the item list, the context and an
 * optional selection listener. It reports each row's view type from the item's itemType, so
 * subclasses can create and bind a different holder per type.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;
import com.ixbetia.eagle.ui.view_model.base.OnItemSelectListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCardAdapter<T extends BaseCardItem> extends RecyclerView.Adapter {

    protected List<T> items = new ArrayList<>();
    public Context context;
    public OnItemSelectListener<T> itemSelectListener;

    protected Drawable placeholderDrawable;

    public BaseCardAdapter(Context mContext, List<T> infoList2) {
        this.items = infoList2;
        this.context = mContext;
        // Built once per adapter from a colour resource, so the context must be non-null when the
        // adapter is constructed.
        placeholderDrawable = new ColorDrawable(context.getResources().getColor(R.color.video_thumb_default));
    }

    /**
     * Swaps in the new list and redraws every row. The list must be non-null because getItemCount
     * reads its size.
     */
    public void updateItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position){
        return items.get(position).itemType;
    }

    public void setOnItemSelectListener(OnItemSelectListener<T> listener){
        this.itemSelectListener = listener;
    }
}
