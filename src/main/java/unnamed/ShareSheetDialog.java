/*
 * The layout supplies an empty container and a cancel button, and the window is pinned to the
 * bottom edge at full width with its height wrapping the content. setShareItems fills the
 * container with a four-column grid of ShareTarget entries, which the inner adapter draws with a
 * view holder. Clicks on those entries go to the listener given to setOnItemClickListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.eagle.R;

import java.util.List;

/**
 * Bottom-anchored share sheet. The grid exists only after setShareItems, so setOnItemClickListener
 * must be called after it or it throws a NullPointerException.
 */
public class ShareSheetDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives every grid that setShareItems creates.
     */
    private FrameLayout container;
    private Button cancelButton;
    /**
     * Holds only the most recently created grid, and the click listener is attached to that one.
     */
    private GridView gridView;
    private final Context context;
    /**
     * icons and labels are not used to render items; getView picks the icon from each ShareTarget.
     * getItem indexes icons, so it throws once the item count exceeds five.
     */
    private int[] icons = {R.drawable.social_zeppfeed, R.drawable.social_fb, R.drawable.social_ins, R.drawable.social_twitter, R.drawable.social_more};
    private String[] labels = {"Acme Feed", "Facebook", "Instagram", "Twitter", "More"};

    public ShareSheetDialog(Context context) {
        super(context, R.style.theme_common_dialog);

        this.context = context;

        // Inflated with a null root, so the size comes from the window attributes set below rather
        // than from the layout's root params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_share_meun, null);

        container = rootView.findViewById(R.id.container);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);

        setContentView(rootView);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(com.ixbetia.ble.R.style.PopWindowAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The object from getAttributes is edited in place and then applied back to the window,
        // which makes the full width and wrapped height take effect.
        onWindowAttributesChanged(lp);

        setCancelable(true);
        // Back can close the dialog, but tapping outside it cannot.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the cancel button is registered with this listener, so no other id arrives here.
        if (id == R.id.btn_cancel) {
            dismiss();
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }

    /**
     * Each call adds another GridView to the container instead of replacing the previous one.
     */
    public void setShareItems(List<ShareTarget> items) {
        // For example, six targets give two rows of four and two; the 10 dp row gap is converted
        // to pixels for the device.
        gridView = new GridView(context);
        gridView.setNumColumns(4);
        gridView.setVerticalSpacing(DimenUtils.dpToPx(context, 10.0F));
        ShareGridAdapter shareGridAdapter = new ShareGridAdapter(items);
        gridView.setAdapter(shareGridAdapter);

        container.addView(gridView);

    }

    class ShareGridAdapter extends BaseAdapter {

        private final List<ShareTarget> items;

        public ShareGridAdapter(List<ShareTarget> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return icons[i];
        }

        @Override
        public long getItemId(int i) {
            // Positions double as ids, so the positions a click listener receives index straight
            // into the items list.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ShareIconHolder holder;
            // A new cell is inflated once and its holder stored as the tag; recycled cells read
            // the holder back and skip findViewById.
            if (view == null) {
                holder = new ShareIconHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_share_icon, null);
                holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
                holder.label = (TextView) view.findViewById(R.id.tv_text);
                view.setTag(holder);
            } else {
                holder = (ShareIconHolder) view.getTag();
            }

            ShareTarget t = items.get(i);
            // Feed and more entries use built-in assets; any other entry takes its icon and label
            // from its resolveInfo.
            if (t.isFeed) {
                holder.icon.setImageResource(R.drawable.social_zeppfeed);
                holder.label.setText(com.ixbetia.ble.R.string.s_feed);
            } else if (t.isMore) {
                holder.icon.setImageResource(R.drawable.social_more);
                holder.label.setText(com.ixbetia.ble.R.string.s_learn_more);
            } else {
                // An entry with neither flag must carry a resolveInfo, or this line throws a
                // NullPointerException.
                holder.icon.setImageDrawable(t.resolveInfo.loadIcon(context.getPackageManager()));
                // The label is looked up through ShareTargetManager by package and activity name
                // rather than loaded from the resolveInfo.
                String label = ShareTargetManager.getInstance().getAppLabel(t.resolveInfo.activityInfo.packageName, t.resolveInfo.activityInfo.name);
                holder.label.setText(label);
            }

            return view;
        }
    }

    /**
     * Per-cell cache of the icon and label views, stored as the cell's tag.
     */
    public class ShareIconHolder {
        ImageView icon;
        TextView label;
    }
}
