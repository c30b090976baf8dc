/*
 * Shows a focusable popup below an anchor view with a title and optional unit, a line chart and
 * two captions side by side. The popup's setters write straight into the chart view's fields and
 * invalidate it, so the chart redraws with the new bounds or data on the next frame. onDraw scales
 * each value between a low and a high bound to the view's height, spreads the points evenly across
 * its width and draws a grey horizontal line at the goal value.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup over a stat row with its title and unit, the trend of its values as a line chart, and the
 * left and right captions. The chart spans the values from the left (lowest) value up to the top
 * value; the right value marks the goal line.
 */
public class StatsChartPopup extends PopupWindow {
    private final TextView titleView;
    private final TextView leftView;
    private final TextView rightView;
    private final ChartView chartView;
    /**
     * Kept apart from the TextView so that either setter can rebuild the combined title text.
     */
    private String title = "";
    private String unit = "";

    public StatsChartPopup(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        chartView = new ChartView(context);
        LinearLayout captions = new LinearLayout(context);
        leftView = new TextView(context);
        rightView = new TextView(context);
        rightView.setGravity(Gravity.END);
        // Zero width with weight 1 for both captions splits the row into two equal halves.
        captions.addView(leftView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        captions.addView(rightView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(titleView);
        // The chart is 120 density-independent pixels high, turned into pixels for this screen.
        content.addView(chartView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (120 * context.getResources().getDisplayMetrics().density)));
        content.addView(captions);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // With focus and outside touches on, a tap outside the popup closes it.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setLeftText(String text) { leftView.setText(text); }
    public void setRightText(String text) { rightView.setText(text); }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        showTitle();
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
        showTitle();
    }

    private void showTitle() {
        // For example, title Speed with unit mph gives "Speed (mph)"; an empty unit leaves the
        // title as it is.
        titleView.setText(unit.isEmpty() ? title : title + " (" + unit + ")");
    }

    public void setLeftValue(int value) { chartView.low = value; chartView.invalidate(); }
    public void setRightValue(int value) { chartView.goal = value; chartView.invalidate(); }
    public void setTopValue(int value) { chartView.high = value; chartView.invalidate(); }

    public void setData(List<Float> data) {
        // The list is copied so that later changes to the caller's list do not alter the chart;
        // null becomes an empty list, which draws nothing.
        chartView.values = data == null ? new ArrayList<Float>() : new ArrayList<>(data);
        chartView.invalidate();
    }

    /**
     * Returns the chart's own list, not a copy, so changing it changes the next draw.
     */
    public List<Float> getData() { return chartView.values; }
    public CharSequence getTitleText() { return titleView.getText(); }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    private static class ChartView extends View {
        List<Float> values = new ArrayList<>();
        int low;
        int high;
        int goal;
        private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint goalLine = new Paint();

        ChartView(Context context) {
            super(context);
            line.setColor(Color.rgb(43, 182, 115));
            line.setStrokeWidth(4f);
            goalLine.setColor(Color.LTGRAY);
        }

        /** The values' own range is used where low and top leave no span. */
        @Override protected void onDraw(Canvas canvas) {
            if (values.isEmpty()) {
                return;
            }
            float min = low, max = high;
            if (max <= min) {
                min = Float.MAX_VALUE;
                max = -Float.MAX_VALUE;
                for (Float v : values) {
                    min = Math.min(min, v);
                    max = Math.max(max, v);
                }
                // When all values are equal, for example all 5, min is 5 and max becomes 6, so the
                // divisions below never divide by zero.
                if (max <= min) {
                    max = min + 1;
                }
            }
            float h = getHeight(), w = getWidth();
            // Maps a value to y with min at the bottom and max at the top; with min 0, max 100 and
            // height 200 px, goal 75 gives y = 200 - 0.75 * 200 = 50.
            float gy = h - (goal - min) / (max - min) * h;
            canvas.drawLine(0, gy, w, gy, goalLine);
            // A single value gives step 0 and the loop draws no segment, so only the goal line
            // shows.
            float step = values.size() > 1 ? w / (values.size() - 1) : 0;
            float px = 0, py = h - (values.get(0) - min) / (max - min) * h;
            for (int i = 1; i < values.size(); i++) {
                float x = i * step, y = h - (values.get(i) - min) / (max - min) * h;
                canvas.drawLine(px, py, x, y, line);
                px = x;
                py = y;
            }
        }
    }
}
