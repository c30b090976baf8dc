/*
 * Lays out two equal-width columns, each a centred title above a value, built once in the
 * constructor into arrays that share an index. setInfo fills column 0 (left) and column 1 (right)
 * through set. getValueText reads back a column's shown value, unit included.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two side-by-side figures, each a title over a value with an optional unit.
 */
public class ProfileInfoChildItemView extends LinearLayout {
    private final TextView[] titles = new TextView[2];
    private final TextView[] values = new TextView[2];

    public ProfileInfoChildItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 2; i++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            titles[i] = new TextView(context);
            values[i] = new TextView(context);
            column.addView(titles[i]);
            column.addView(values[i]);
            // Width 0 with weight 1 gives each column half the row, whatever the length of its
            // text.
            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** A null unit shows the value alone. */
    public void setInfo(String leftTitle, String leftValue, String leftUnit, String rightTitle, String rightValue, String rightUnit) {
        set(0, leftTitle, leftValue, leftUnit);
        set(1, rightTitle, rightValue, rightUnit);
    }

    private void set(int i, String title, String value, String unit) {
        titles[i].setText(title);
        // The unit is joined with a space: value "72" with unit "kg" shows "72 kg", and with a
        // null unit it shows "72".
        values[i].setText(unit == null ? value : value + " " + unit);
    }

    /**
     * i must be 0 or 1; any other index throws ArrayIndexOutOfBoundsException.
     */
    public CharSequence getValueText(int i) {
        return values[i].getText();
    }
}
