package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the horizontal list library's list view: lays the adapter's views out left to
 * right from the first visible position until the width is filled.
 */
public class HListView extends AbsHListView {

    private int lastChildWidth;

    public HListView(Context context) {
        super(context);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int childWidth() {
        return lastChildWidth;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        int x = 0;
        int height = bottom - top;
        for (int position = firstPosition; position < adapter.getCount() && x < right - left; position++) {
            View child = adapter.getView(position, null, this);
            addViewInLayout(child, -1, generateDefaultLayoutParams(), true);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            int w = Math.max(1, child.getMeasuredWidth());
            child.layout(x, 0, x + w, height);
            lastChildWidth = w;
            x += w;
        }
    }
}
