/*
 * A row of dot images marking the current page: setNumberOfPage creates one dot per page and
 * selects the first, and setCurrentPage swaps images and sizes to highlight one dot. Both methods
 * apply the resource ids stored by setDotResources as they run, so that call should come first.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimenUtils;

/**
 * Layout to display the position of the views
 */

public class DotsView extends LinearLayout {

    private int pageCount = 0;
    private List<ImageView> dots;
    private int selectedRes;
    private int normalRes;

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotResources(int selected, int normal) {
        selectedRes = selected;
        normalRes = normal;
    }

    public void setNumberOfPage(int pageCount){
        this.pageCount = pageCount;
        dots = new ArrayList<>();
        for (int i = 0; i < this.pageCount; i ++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(normalRes);
            LayoutParams params = new LayoutParams(DimenUtils
                    .dpToPx(getContext(), 6), DimenUtils.dpToPx(getContext(), 6));
            addView(dot, params);
            dots.add(dot);
        }
        invalidate();
        // Selecting page 0 also replaces the initial 6 dp params with the final sizes and margins.
        setCurrentPage(0);
    }

    public void setCurrentPage(int position) {
        // The selected dot is 10 dp square and the rest are 6 dp, and every dot after the first
        // gets a 9 dp left margin. A position outside 0 to pageCount - 1 leaves all dots
        // unselected.
        for (int i = 0; i < pageCount; i ++) {
            int res = i == position? selectedRes : normalRes;
            ImageView dot = dots.get(i);
            dot.setImageResource(res);

            LayoutParams params;
            if (i == position) {
                params = new LayoutParams(DimenUtils.dpToPx(getContext(), 10), DimenUtils
                        .dpToPx(getContext(), 10));
            } else {
                params = new LayoutParams(DimenUtils.dpToPx(getContext(), 6), DimenUtils
                        .dpToPx(getContext(), 6));
            }
            if (i != 0) {
                params.leftMargin = DimenUtils.dpToPx(getContext(), 9);
            }
            dot.setLayoutParams(params);
        }
    }
}
