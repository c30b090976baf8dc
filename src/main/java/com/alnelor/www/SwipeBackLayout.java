/*
 * A frame that takes over a touch gesture once the finger moves away from the drag edge by more
 * than the touch slop. It then moves its first child along with the finger and reports the offset
 * and the fraction of the width or height to the listener. On release past a third it asks the
 * listener to close the screen; otherwise it moves the content back to rest.
 */
package com.alnelor.www;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the content of a SwipeBackActivity; dragging it away from the drag edge moves it, and a
 * drag past a third of the width or height asks the listener to close the screen.
 */
public class SwipeBackLayout extends FrameLayout {

    public enum DragEdge {
        LEFT, TOP, RIGHT, BOTTOM
    }

    public interface OnSwipeBackListener {
        void onSwipeBackRequested();

        void onSwipeBackScrolled(float dragOffset, float percent);
    }

    /**
     * The default is TOP, so with no setter call the content follows a downward drag.
     */
    private DragEdge dragEdge = DragEdge.TOP;
    private OnSwipeBackListener listener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
    }

    public void setOnSwipeBackListener(OnSwipeBackListener listener) {
        this.listener = listener;
    }

    /**
     * Positive when the finger moves away from the drag edge. For example, with LEFT, a touch that
     * starts at x=100 and is now at x=160 gives 60; with RIGHT the same move gives -60.
     */
    private float offset(MotionEvent ev) {
        switch (dragEdge) {
            case LEFT:
                return ev.getX() - downX;
            case RIGHT:
                return downX - ev.getX();
            case BOTTOM:
                return downY - ev.getY();
            default:
                return ev.getY() - downY;
        }
    }

    /**
     * The width for horizontal edges and the height otherwise. It is 0 before layout, which the
     * callers check for.
     */
    private int range() {
        return dragEdge == DragEdge.LEFT || dragEdge == DragEdge.RIGHT ? getWidth() : getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DOWN resets the start point and the flag. The gesture is taken over only after the move
        // in the allowed direction passes touchSlop, so taps and moves the other way still reach
        // the children.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && offset(ev) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Negative offsets are clamped to 0, so dragging back past the start leaves the content at
        // rest instead of moving it the wrong way.
        float off = Math.max(0, offset(ev));
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Returning true keeps the rest of the gesture coming here when no child took the
                // DOWN.
                return true;
            case MotionEvent.ACTION_MOVE:
                move(content, off);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only UP can close the screen. For example, with a height of 900 the threshold is
                // 300: an offset of 350 asks the listener, while 250 or any CANCEL sends the
                // content back to 0.
                if (range() > 0 && off > range() / 3f && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (listener != null) {
                        listener.onSwipeBackRequested();
                    }
                } else {
                    move(content, 0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void move(View content, float off) {
        if (content != null) {
            // For RIGHT and BOTTOM the offset grows as the finger moves left or up, so the
            // translation is negated to keep the content under the finger.
            float sign = dragEdge == DragEdge.RIGHT || dragEdge == DragEdge.BOTTOM ? -1 : 1;
            if (dragEdge == DragEdge.LEFT || dragEdge == DragEdge.RIGHT) {
                content.setTranslationX(sign * off);
            } else {
                content.setTranslationY(sign * off);
            }
        }
        if (listener != null) {
            // The fraction is capped at 1: an offset of 1200 with a range of 900 reports 1. It is
            // 0 when the range is 0, which avoids dividing by zero.
            listener.onSwipeBackScrolled(off, range() > 0 ? Math.min(1f, off / range()) : 0f);
        }
    }
}
