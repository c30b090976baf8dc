/*
 * Measures a RecyclerView so that it wraps its content. onMeasure fetches each adapter item from
 * the recycler and passes the shared childSize array to measureChild. measureChild measures the
 * child, fills the array with its size plus margins, and hands the view back to the recycler.
 * onMeasure then sums those sizes along the list's orientation. A dimension whose spec is EXACTLY
 * keeps the parent's given size; any other dimension takes the size built from the children.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    // Measured width and height (with margins) of the last measured child
    private int[] childSize = new int[2];

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        
        int width = 0, height = 0;

        // Sum the children along the orientation; the cross size comes from the first child
        for (int i = 0; i < getItemCount(); i++) {
            // For example, a vertical list of three items 100, 120 and 80 px tall, with the first
            // one 300 px wide, gives a height of 300 and a width of 300 unless a spec is EXACTLY.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    childSize);

            if (getOrientation() == HORIZONTAL) {
                width += childSize[0];
                if (i == 0) height = childSize[1];
            } else {
                height += childSize[1];
                if (i == 0) width = childSize[0];
            }
        }
        // Only EXACTLY replaces the content size; under AT_MOST or UNSPECIFIED the size built from
        // the children is used as is.
        width = widthMode == View.MeasureSpec.EXACTLY ? widthSize : width;
        height = heightMode == View.MeasureSpec.EXACTLY ? heightSize : height;

        setMeasuredDimension(width, height);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measureDimension) {
        View view = recycler.getViewForPosition(position);

        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            
            // The layout manager's padding is taken out of the available space, and the child's
            // own LayoutParams width and height (MATCH_PARENT, WRAP_CONTENT or a fixed size) shape
            // the spec it is measured with.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(
                    widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(
                    heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
            
            view.measure(childWidthSpec, childHeightSpec);
            
            // Margins are added so the summed size covers the whole space each child takes in the
            // list.
            measureDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measureDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            // The view goes back to the recycler so the real layout pass can reuse it.
            recycler.recycleView(view);
        }
    }

    protected CustomLinearLayoutManager() {
        super(null);
    }
}
