/*
 * Stacks a title above a row that holds the number and a "%" sign. The number shows "--" until
 * setNumValue is called, and the caller hides the sign for figures that are counts.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One figure of the test-without-sensor screen: a title over a value followed by a percent sign,
 * which figures that are counts hide.
 */
public class WithoutSensorNumView extends LinearLayout {

    private final TextView titleView;
    private final TextView numView;
    private final TextView percentView;

    public WithoutSensorNumView(Context context) {
        this(context, null);
    }

    public WithoutSensorNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
        LinearLayout valueRow = new LinearLayout(context);
        valueRow.setOrientation(HORIZONTAL);
        numView = new TextView(context);
        // A placeholder until the first value arrives.
        numView.setText("--");
        percentView = new TextView(context);
        percentView.setText("%");
        valueRow.addView(numView);
        valueRow.addView(percentView);
        addView(valueRow);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setNumValue(String value) {
        numView.setText(value);
    }

    /**
     * Takes a View visibility constant: GONE frees the sign's space, while INVISIBLE keeps its
     * place empty.
     */
    public void setPercentVisible(int visibility) {
        percentView.setVisibility(visibility);
    }
}
