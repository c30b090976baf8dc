/*
 * List adapter for a top menu whose rows show an icon, a title and an optional arrow taken from
 * MenuItem entries. getView reuses row views through a ViewHolder tag. It applies either the
 * item's background resource or a generated grey background whose state drawables are built once
 * per position and cached. setItems swaps the backing list without refreshing the view itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.z3a.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopMenuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<MenuItem> items;
    /**
     * Keyed by row position rather than by item because the generated colour depends only on
     * position, so replacing the items keeps the cached drawables valid.
     */
    private Map<Integer, StateListDrawable> drawableCache = new HashMap<>();

    public TopMenuAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.top_menu_item, null);
            vh = new ViewHolder();
            vh.icon = (ImageView)convertView.findViewById(R.id.iv_top_menu_item_left);
            vh.title = (TextView)convertView.findViewById(R.id.tv_top_menu_item);
            vh.arrow = (ImageView)convertView.findViewById(R.id.iv_top_menu_item_right);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder)convertView.getTag();
        }

        vh.icon.setImageResource(items.get(position).iconRes);
        vh.title.setText(items.get(position).title);
        // Arrow visibility and background are set in both branches on every bind, so a recycled
        // row never keeps the arrow or background of the item it showed before.
        if (items.get(position).hasArrow()) {
            vh.arrow.setVisibility(View.VISIBLE);
        } else {
            vh.arrow.setVisibility(View.GONE);
        }

        if (items.get(position).useGeneratedBackground()){
            applyBackground(position, convertView);
        } else {
            convertView.setBackgroundResource(items.get(position).getBackgroundRes());
        }

        return convertView;
    }

    // grey shade gets darker with each row; pressed/focused state is 10% darker
    private void applyBackground(int position, View view) {
        StateListDrawable drawable = drawableCache.get(position);
        if (drawable == null) {
            drawable = new StateListDrawable();
            // Each row is 11 darker than the one above it. Row 0 is 244 with a pressed or focused
            // shade of 219, and row 3 is 211 with 189, because the 0.9 product is truncated to an
            // int.
            int grey = 244 - position * 11;
            int focusGrey = (int)(grey * 0.9);
            ColorDrawable greyDrawable = new ColorDrawable(Color.argb(245, grey, grey, grey));
            ColorDrawable focusDrawable = new ColorDrawable(Color.argb(245, focusGrey, focusGrey, focusGrey));
            // Focused and pressed share the darker drawable. The empty state set goes last because
            // StateListDrawable picks the first matching entry, and an empty set matches every
            // state.
            drawable.addState(new int[] {android.R.attr.state_focused}, focusDrawable);
            drawable.addState(new int[] {android.R.attr.state_pressed}, focusDrawable);
            drawable.addState(new int[] {}, greyDrawable);
            drawableCache.put(position, drawable);
        }
        view.setBackground(drawable);
    }

    public void setItems(List<MenuItem> items) {
        this.items = items;
    }

    class ViewHolder {
        public ImageView icon;
        public TextView title;
        public ImageView arrow;
    }
}
