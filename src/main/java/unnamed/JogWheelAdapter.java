package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The ticks of the jog wheel: an endless row of thin marks, every fifth one brighter.
 */
public class JogWheelAdapter extends BaseAdapter {
    private final Context context;

    public JogWheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View tick = convertView != null ? convertView : new View(context);
        int width = Math.round(12 * context.getResources().getDisplayMetrics().density);
        tick.setMinimumWidth(width);
        tick.setBackgroundColor(position % 5 == 0 ? Color.WHITE : Color.GRAY);
        return tick;
    }
}
