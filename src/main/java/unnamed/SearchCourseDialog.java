/*
 * Shows a dialog that cannot be cancelled and that lists locations under a title bar, with a "new
 * location" entry and a footer holding load-more and no-location links. Callers push data in
 * through setLocations and setLocationText, and user actions come back through
 * SearchCourseListener, whose methods fire only when a listener was passed to the constructor. The
 * dialog's locations list and the adapter share one list reference, so selection flags set by an
 * item click show in the rows once the adapter is notified.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.net.response.Location;
import com.ixbetia.eagle.ui.widget.LocationTitleBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 选择球场的dialog
 */

public class SearchCourseDialog extends Dialog implements View.OnClickListener {
    private final SearchCourseListener listener;
    private LocationTitleBar titleBar;
    private ListView courseList;
    private TextView newLocationText;
    private TextView loadMoreText;
    private TextView noLocationText;

    private LocationAdapter adapter;
    private View footerView;
    private List<Location> locations;

    public SearchCourseDialog(Context context, SearchCourseListener listener) {
        super(context, R.style.search_course_dialog);
        this.listener = listener;//回调监听器
        //实例化操作
        View view = View.inflate(context, R.layout.dialog_search_course, null);
        titleBar = (LocationTitleBar) view.findViewById(R.id.layout_titlebar);
        courseList = (ListView) view.findViewById(R.id.lv_listView);
        newLocationText = (TextView) view.findViewById(R.id.tv_new_from_location);
        //要显示所有的球场，故创建球场adapter
        adapter = new LocationAdapter();
        courseList.setAdapter(adapter);
        //加载更多地址footerView
        footerView = View.inflate(context, R.layout.item_load_more, null);
        loadMoreText = (TextView) footerView.findViewById(R.id.tv_load_more);
        noLocationText = (TextView) footerView.findViewById(R.id.tv_no_location);
        //添加下划线效果
        noLocationText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Because this is a footer, its row comes after every location row, so its list position
        // equals the number of locations.
        courseList.addFooterView(footerView);

        bindListeners();//绑定监听器

        setContentView(view);
        setCancelable(false);//对话框不可以被取消(返回键、空白区域均不可)
        setCanceledOnTouchOutside(false);//点击对话框外边的区域，对话框不会消失
    }

    /**
     * Picks the title and icon. An empty or null location shows the loading text with the black
     * icon, a name equal to the no_location string also gets the black icon, and any other name
     * gets the green icon. updateViews applies the change.
     */
    public void setLocationText(String location) {
        if (titleBar == null) return;
        if (!TextUtils.isEmpty(location)) {
            titleBar.setTitle(location);
            if (location.equals(getContext().getString(R.string.no_location))) {
                titleBar.setLeftIconResId(R.drawable.location_balck);
            } else {
                titleBar.setLeftIconResId(R.drawable.location_small_zeppgreen);
            }
            titleBar.updateViews();
        } else {
            //地址为空时，显示加载地址状态
            titleBar
                .setTitle(ZeppApplication.getAppContext()
                    .getString(com.ixbetia.ble.R.string.map_loading_location))
                .setLeftIconResId(R.drawable.location_balck)
                .updateViews();
        }
    }

    //绑定监听器到视图
    private void bindListeners() {
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();//弹窗消失
            }
        });

        newLocationText.setOnClickListener(this);
        loadMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLoadMoreClicked();
                }
            }
        });
        noLocationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNoLocationClicked();
                }
            }
        });
        courseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Nothing to select until a location list has been set.
                if (locations == null) {
                    return;
                }
                // Every location is cleared first, so at most one stays selected after the click.
                for (Iterator iterator = locations.iterator(); iterator.hasNext();) {
                    Location location = (Location) iterator.next();
                    location.setSelected(false);
                }

                // Only a position inside the list selects a location. A click on the footer row,
                // whose position is locations.size(), leaves every location unselected and sends
                // no callback.
                if (locations != null && locations.size() > i) {
                    Location location = locations.get(i);
                    location.setSelected(true);
                    // The chosen name also becomes the title, which gets the green icon unless it
                    // equals the no_location string.
                    setLocationText(location.getName());

                    if (listener != null) {
                        listener.onLocationSelected(location);
                    }
                }

                // Passing the same list back makes the adapter redraw, so the checkmarks follow
                // the new selection.
                setLocations(locations);
            }
        });
    }

    /**
     * Stores the list and hands the same reference to the adapter without copying it, then
     * redraws. Later item clicks change the selection flags on these same objects.
     */
    public void setLocations(List<Location> result) {
        locations = result;
        adapter.setItems(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only newLocationText is registered with this listener, so its id is the one case
        // handled.
        switch (v.getId()) {
            case R.id.tv_new_from_location:
                if (listener != null) {
                    listener.onAddLocationClicked();
                }
                break;
        }
    }

    /**
     * Callbacks raised by the dialog. None of them is called when the listener given to the
     * constructor is null.
     */
    public interface SearchCourseListener {
        void onLoadMoreClicked();

        void onAddLocationClicked();

        void onLocationSelected(Location location);

        void onNoLocationClicked();
    }

    /**
     * Adapter over whatever list setItems last received. It starts with an empty list, so the list
     * can render before any data arrives.
     */
    class LocationAdapter extends BaseAdapter {
        private List<Location> items = new ArrayList<>();

        private LocationAdapter() {
        }

        public Object getItem(int i) {
            return this.getLocation(i);
        }

        public long getItemId(int i) {
            return (long) i;
        }

        public int getCount() {
            return this.items.size();
        }

        public Location getLocation(int position) {
            return this.items.get(position);
        }

        public void setItems(List<Location> locations) {
            this.items = locations;
        }

        /**
         * Reuses convertView and its tagged CourseViewHolder when one is given and inflates a new
         * row only otherwise, so the findViewById lookups run once for each row view.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchCourseDialog.CourseViewHolder holder;
            View view;
            Location location;
            if (convertView == null) {
                holder = new SearchCourseDialog.CourseViewHolder();
                view = View.inflate(parent.getContext(), R.layout.item_searchcourse, null);
                holder.nameText = (TextView) view.findViewById(R.id.tv_courtName);
                holder.descText = (TextView) view.findViewById(R.id.tv_desc);
                holder.distanceText = (TextView) view.findViewById(R.id.tv_distance);
                holder.checkmarkView = (ImageView) view.findViewById(R.id.iv_checked);
                view.setTag(holder);
            } else {
                holder = (SearchCourseDialog.CourseViewHolder) convertView.getTag();
                view = convertView;
            }

            location = this.items.get(position);
            // A null entry skips binding, so the row keeps the text already in its views.
            if (location != null) {
                holder.nameText.setText(location.getName());
                holder.descText.setText(location.getCheckinsStr());
                holder.distanceText.setText(location.getDistanceStr());
                // Resource 0 removes the drawable, so only the selected row shows a checkmark.
                holder.checkmarkView.setImageResource(location.isSelected() ? R.drawable.checkmark : 0);
            }

            return view;
        }
    }

    /**
     * Caches one row's views; getView stores it as the row view's tag.
     */
    public class CourseViewHolder {
        TextView nameText;
        TextView descText;
        TextView distanceText;
        ImageView checkmarkView;

        public CourseViewHolder() {
        }
    }
}
