/*
 * ScrollView with no fading edges that reports its vertical scroll offset to a TransparentToolBar
 * and whose gesture capture can be switched off. Interception needs both ScrollView's own decision
 * and a gesture detector whose onScroll answers with the public scrollEnabled flag.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.Logger2;

public class MyScrollView extends ScrollView {
    /**
     * Public, and read on every onScroll; false lets a drag reach the child instead of scrolling
     * this view.
     */
    public boolean scrollEnabled = true;
    private GestureDetector gestureDetector = new GestureDetector(new ScrollGestureListener());
    private TransparentToolBar titleBar;

    public MyScrollView(Context context) {
        super(context);
        setFadingEdgeLength(0);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFadingEdgeLength(0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFadingEdgeLength(0);
    }

    /**
     * true stops this view and its ancestors from intercepting touches for the current gesture.
     */
    public void setFocusChanged(boolean focusChanged) {
        this.requestDisallowInterceptTouchEvent(focusChanged);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because && short-circuits, the detector only sees events ScrollView already wants to
        // intercept. With scrollEnabled false, a detected scroll turns interception off.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (titleBar != null) {
            // t is the new vertical offset in pixels, so the toolbar can react to how far the
            // content has moved.
            titleBar.setChangeTop(t);
        }
    }

    public void setTitleBar(TransparentToolBar titleBar) {
        this.titleBar = titleBar;
    }

    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Logger2.log("MyScrollView", " isScroll : " + scrollEnabled);
            int direction = distanceY > 0.0F ? 1 : distanceY == 0.0F ? 0 : -1;
            // The scroll distances do not affect the result; only the flag decides.
            return scrollEnabled;
        }
    }

}
