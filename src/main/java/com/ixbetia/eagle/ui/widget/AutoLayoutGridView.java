/*
 * A GridView that measures the height of all its rows instead of clipping to the height its parent
 * offers.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AutoLayoutGridView extends GridView {
    public AutoLayoutGridView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // Very large AT_MOST height so that all rows are measured
        final int expandedHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE / 4, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE / 4 still fits in the 30-bit size field of a MeasureSpec, so the value
        // survives packing with the mode bits.
        super.onMeasure(widthMeasureSpec, expandedHeightSpec);
    }
}
