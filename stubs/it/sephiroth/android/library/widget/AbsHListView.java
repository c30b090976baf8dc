package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Stand-in for the horizontal list library's base view (the library is not served by a
 * registry): it keeps a first visible position over a list adapter, moves it by horizontal
 * drags of one child width, and reports each move to its scroll listener.
 */
public abstract class AbsHListView extends AdapterView<ListAdapter> {

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;

        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    protected ListAdapter adapter;
    protected int firstPosition;
    private OnScrollListener scrollListener;
    private float friction;
    private float lastX;

    public AbsHListView(Context context) {
        super(context);
    }

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The friction is kept but never read, so it slows nothing here, unlike the library, where it
     * sets the friction of the scroller that flings the list.
     */
    public void setFriction(float friction) {
        this.friction = friction;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        firstPosition = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public void setSelection(int position) {
        firstPosition = Math.max(0, position);
        requestLayout();
        reportScroll();
    }

    @Override
    public int getFirstVisiblePosition() {
        return firstPosition;
    }

    protected void reportScroll() {
        if (scrollListener != null && adapter != null) {
            scrollListener.onScroll(this, firstPosition, Math.max(1, getChildCount()), adapter.getCount());
        }
    }

    protected abstract int childWidth();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging moves the first position only in whole child widths and never flings on
                // release, unlike the library, which scrolls by pixels and flings.
                int step = (int) ((lastX - event.getX()) / Math.max(1, childWidth()));
                if (step != 0) {
                    firstPosition = Math.max(0, firstPosition + step);
                    lastX -= step * Math.max(1, childWidth());
                    requestLayout();
                    reportScroll();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_IDLE);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
