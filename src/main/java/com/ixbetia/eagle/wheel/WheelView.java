/*
 * Draws visibleItems rows of adapter text around currentItem, and turns vertical drags into
 * whole-item steps through setCurrentItem, which tells the listeners. The fixed row height also
 * sizes the view, because onMeasure asks for visibleItems rows. The wheel does not scroll
 * smoothly: it jumps by whole items.
 */
package com.ixbetia.eagle.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnWheelChangedListener;

/**
 * A vertical picker wheel: the current item sits in the middle between its neighbours, and a drag
 * turns the wheel one item per item height.
 */
public class WheelView extends View {
    /**
     * The height of one row, in dp. itemHeight converts it with the screen density, so at density
     * 2 a row is 80 px.
     */
    private static final int ITEM_HEIGHT_DP = 40;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    /**
     * Odd counts centre cleanly: 5 shows the current item with two rows above and two below. An
     * even count draws count + 1 rows in a height of count rows, because onDraw uses count / 2 on
     * each side.
     */
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    /**
     * Upward finger travel, in pixels, that has not yet been turned into item steps.
     */
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Keeps currentItem if it is still valid for the new adapter; otherwise it resets to 0
        // without telling the listeners.
        if (viewAdapter == null || currentItem >= viewAdapter.getItemsCount()) {
            currentItem = 0;
        }
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indexes are ignored. Listeners hear of each change.
     */
    public void setCurrentItem(int index) {
        // Setting the current index again does nothing, so listeners hear only of real changes.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Iterating over a copy lets a listener add or remove listeners during its callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private int itemHeight() {
        return (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize respects an exact or at-most height spec. With 80 px rows and 5 items the
        // wanted height is 400 px.
        int height = resolveSize(itemHeight() * visibleItems, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving up adds to dragged, so dragging up goes to higher indexes. For example,
                // with 80 px rows, a drag of 200 px up gives 2 steps and leaves 40 px over.
                dragged += lastY - event.getY();
                lastY = event.getY();
                // The cast cuts toward zero, so a move smaller than one row gives no step in
                // either direction.
                int steps = (int) (dragged / itemHeight());
                if (steps != 0 && viewAdapter != null) {
                    // Only whole steps are taken away, so the rest carries over to the next move.
                    dragged -= steps * itemHeight();
                    // Clamping stops overscroll at the ends; there setCurrentItem sees the same
                    // index and does nothing.
                    int target = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, currentItem + steps));
                    setCurrentItem(target);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null) {
            return;
        }
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        // A translucent band marks the selected row behind the text.
        paint.setColor(Color.argb(40, 0, 0, 0));
        canvas.drawRect(0, centerY - h / 2f, getWidth(), centerY + h / 2f, paint);
        int half = visibleItems / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= viewAdapter.getItemsCount()) {
                continue;
            }
            CharSequence text = viewAdapter.getItemText(index);
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent plus ascent centres the glyphs on each row's middle
            // line.
            canvas.drawText(text == null ? "" : text.toString(), getWidth() / 2f,
                    centerY + i * h - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
