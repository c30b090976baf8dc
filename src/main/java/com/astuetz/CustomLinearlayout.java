/*
 * Arranges its children in one horizontal row whose first child is centred on the screen width and
 * shifted by an externally set offset, with each later child placed a fixed gap to the right of
 * the one before. The measured width is stretched to fit the screen plus that row. The offset
 * takes effect at the next layout pass. During layout the distance between the first two child
 * centres is recorded once and read back through getCenterDistance.
 */
package com.astuetz;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一个自定义滑动的Linearlayout
 *
 */
public class CustomLinearlayout extends LinearLayout {

    private final String logTag = CustomLinearlayout.class.getCanonicalName();

    /**
     * 子Tab之间的间隔
     */
    public int childGap;

    private int offset;

    private int centerDistance;

    private View firstChild;

    private View secondChild;

    public CustomLinearlayout(Context context) {
        this(context, null);
    }

    public CustomLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 50dp converted to pixels; at a density of 2 this is 100px.
        childGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only half of the first and last children are counted, since they can extend past the
        // screen-wide span. For widths 100, 200, 100 this gives 50 + 200 + 50 = 300. With one
        // child, only half its width is counted.
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (i == 0) {
                width = width + getChildAt(i).getMeasuredWidth() / 2;
            } else if (i == getChildCount() - 1) {
                width = width + getChildAt(i).getMeasuredWidth() / 2;
            } else {
                width = width + getChildAt(i).getMeasuredWidth();
            }
        }
        // Example: a screen of 1080, a gap of 100 and three children totalling 300 give 1080 + 200
        // + 300 = 1580. The height from super.onMeasure is kept.
        setMeasuredDimension(getScreenWidth() + childGap * (getChildCount() - 1) + width, getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d(logTag, "offset " + offset);
        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);
            if (i == 0) {
                // The first child is centred on the screen: with width 1080 and a child 200 wide
                // it spans 440 to 640, then the offset moves it.
                child.layout((getScreenWidth() - child.getMeasuredWidth()) / 2 + offset, t, (getScreenWidth() + child.getMeasuredWidth()) / 2 + offset, b);
            } else {
                View preChild = getChildAt(i - 1);
                // Each child's top and bottom are the t and b passed to onLayout; left follows the
                // previous child's right edge plus childGap.
                child.layout(preChild.getRight() + childGap, t, preChild.getRight() + childGap + child.getMeasuredWidth(), b);

                // Set only while still 0, so the first non-zero result is kept. With widths 200
                // and 100 and a gap of 100: centres at 540 and 790, distance 250.
                if(centerDistance == 0)
                    centerDistance = child.getLeft() + child.getMeasuredWidth() / 2 - (preChild.getLeft() + preChild.getMeasuredWidth() / 2);
            }
        }

    }

    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Width of the default display in pixels, not the width of this view.
        return wm.getDefaultDisplay().getWidth();
    }

    public void setOffset(float offset) {
        // The fraction is truncated toward zero, so 12.9 becomes 12 and -12.9 becomes -12.
        this.offset = (int) offset;
    }

    public TextView getFirstChild (){
        // The child is also stored in firstChild. null is returned when there is no child at index
        // 0 or it is not a TextView.
        firstChild = getChildAt(0);
        if (firstChild instanceof TextView){
            return (TextView) firstChild;
        }
        return null;
    }

    public TextView getSecondChild(){
        secondChild = getChildAt(1);
        if (secondChild instanceof TextView){
            return (TextView) secondChild;
        }
        return null;
    }

    public int getCenterDistance() {
        return centerDistance;
    }
}
