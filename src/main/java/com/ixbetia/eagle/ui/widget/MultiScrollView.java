/*
 * ScrollView that decides per gesture whether to take over touch. Each ACTION_DOWN resets a
 * direction lock. MOVE events are watched until movement passes the system touch slop. A vertical
 * lock makes it intercept for the rest of the gesture, while a horizontal lock or no decision
 * leaves events to the children.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView that intercepts a touch gesture only once it is recognized as a
 * vertical drag; horizontal drags are left to its children
 *
 */
public class MultiScrollView extends ScrollView {

    private float lastTouchX;
    private float lastTouchY;
    /**
     * Minimum movement in pixels, scaled for the screen density, before a move counts as a drag.
     */
    private int touchSlop;
    // 0: undecided, 1: horizontal drag, -1: vertical drag
    private int lockedDirection = 0;

    public MultiScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchSlop();
    }

    public MultiScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public MultiScrollView(Context context) {
        super(context);
        initTouchSlop();
    }

    private void initTouchSlop() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept  = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts undecided from its down point.
                lockedDirection = 0;
                this.lastTouchY = event.getY();
                this.lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once locked, the direction holds until UP or CANCEL.
                if (lockedDirection == -1) {
                    intercept = true;
                } else if (lockedDirection == 1) {
                    intercept = false;
                } else {
                    // The last position is only updated after the slop is passed, so small moves
                    // add up from the down point; with slop 8, a move of 12 px across and 5 px
                    // down locks horizontal.
                    float newX = event.getX();
                    int deltaX = (int) Math.abs(newX - lastTouchX);
                    // movement beyond the touch slop counts as a drag
                    boolean canScrollX = deltaX > touchSlop;
                    float newY = event.getY();
                    int deltaY = (int) Math.abs(newY - lastTouchY);
                    boolean canScrollY = deltaY > touchSlop;
                    // If both axes pass the slop in one move, the larger one wins and a tie locks
                    // horizontal: deltaX 10 and deltaY 20 lock vertical, while 15 and 15 lock
                    // horizontal.
                    if (canScrollX) {
                        if (deltaX >= deltaY) {
                            lockedDirection = 1;
                        }
                        lastTouchX = newX;
                    }
                    if (canScrollY) {
                        if (deltaY > deltaX) {
                            lockedDirection = -1;
                        }
                        lastTouchY = newY;
                    }
                    // While undecided, events are left to the children.
                    intercept = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                lockedDirection = 0;
                intercept = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                lockedDirection = 0;
                intercept = false;
                break;
        }
        // keeps ScrollView's own touch tracking up to date
        super.onInterceptTouchEvent(event);
        // Only this class's direction decision is returned, not the value from super.
        return intercept;
    }
}
