/*
 * Rebuilds a titled card on each setData call: the old children are removed, a title TextView goes
 * on top, then each Item becomes a horizontal row of two equal-width cells. Item holds the two
 * label/value/unit triples, and cell turns one triple into a two-line text.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A titled card of the profile page: each item is a row of two labelled values.
 */
public class ProfileInfoItemView extends LinearLayout {

    /**
     * An immutable six-string record for one row; cell turns a null value or unit into empty text.
     */
    public static class Item {
        public final String leftLabel;
        public final String leftValue;
        public final String leftUnit;
        public final String rightLabel;
        public final String rightValue;
        public final String rightUnit;

        public Item(String leftLabel, String leftValue, String leftUnit, String rightLabel, String rightValue, String rightUnit) {
            this.leftLabel = leftLabel;
            this.leftValue = leftValue;
            this.leftUnit = leftUnit;
            this.rightLabel = rightLabel;
            this.rightValue = rightValue;
            this.rightUnit = rightUnit;
        }
    }

    public ProfileInfoItemView(Context context) {
        this(context, null);
    }

    public ProfileInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(String title, List<Item> items) {
        // Clearing first makes a repeated call replace the card rather than add a second title and
        // its rows.
        removeAllViews();
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        addView(titleView);
        // An empty list leaves only the title.
        for (Item item : items) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.addView(cell(item.leftLabel, item.leftValue, item.leftUnit), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            row.addView(cell(item.rightLabel, item.rightValue, item.rightUnit), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            addView(row);
        }
    }

    private TextView cell(String label, String value, String unit) {
        TextView view = new TextView(getContext());
        // The label goes on the first line, and the value is followed by the unit with no space
        // between: label "Height", value "180" and unit "cm" give "Height\n180cm".
        view.setText(label + "\n" + (value == null ? "" : value) + (unit == null ? "" : unit));
        return view;
    }
}
