/*
 * Replaces GridLayoutManager's measuring so the RecyclerView's size is summed from its children.
 * onMeasure measures each adapter position through the private measureChild helper. The helper
 * borrows a view from the recycler, measures it with its margins, writes the width and height into
 * the shared childSize array and hands the view back. Where the parent gives a dimension as
 * EXACTLY, that size overrides the summed one.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomGridLayoutManager extends GridLayoutManager {
    private int[] childSize = new int[2];
    protected CustomGridLayoutManager() {
        super(null,1);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Mode and size are split out here so the EXACTLY checks below can take the parent's size
        // unchanged.
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        for (int i = 0; i < getItemCount(); i++){
            // childSize is allocated once and reused for every measured child.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);

            if (getOrientation() == HORIZONTAL){
                if (i % getSpanCount() == 0){
                    width += childSize[0];
                }
                // The cross-axis size sums the items of the first span group.
                if (i < getSpanCount()){
                    height += childSize[1];
                }
            } else{
                // Vertical example: 5 items in 2 spans adds the heights of items 0, 2 and 4, one
                // per row, and takes the width from item 0 alone.
                if (i % getSpanCount() == 0){
                    height += childSize[1];
                }
                if (i == 0){
                    width = childSize[0];
                }
            }
        }
        width = widthMode == View.MeasureSpec.EXACTLY ? widthSize : width;
        height = heightMode == View.MeasureSpec.EXACTLY ? heightSize : height;
        // 10 pixels are added to the height in every case, after the EXACTLY choice.
        setMeasuredDimension(width, height+10);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension){
        View view = recycler.getViewForPosition(position);

        // If no view comes back, childSize keeps the previous child's values and the loop adds
        // those.
        if(view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);

            view.measure(childWidthSpec, childHeightSpec);

            // Margins are added so each child's slot includes its spacing, not only its measured
            // size.
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            // Returning the view to the recycler lets it be reused instead of inflated again.
            recycler.recycleView(view);
        }
    }
}
