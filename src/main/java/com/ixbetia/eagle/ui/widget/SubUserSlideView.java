/*
 * A horizontal row that slides left to reveal a strip 91 dp wide and slides back to close, driven
 * by touch events the caller forwards to handleTouch. A drag past a threshold starts a Scroller
 * animation toward the open or closed offset. computeScroll then applies the animated offset frame
 * by frame and, once no animation is running, reports 0 (closed) or 2 (any other offset) to the
 * OnSlideListener. A short tap closes an open row or, if it is closed, is passed on as a click.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.ixbetia.eagle.R;

import unnamed.Logger2;

public class SubUserSlideView extends LinearLayout {

    private static final String TAG = SubUserSlideView.class.getSimpleName();
    /**
     * Given in dp and converted to pixels once in init, e.g. 182 px at a density of 2.0.
     */
    private int slideWidth = 91;
    private int downX = 0;
    private int downY = 0;
    private Context context;
    private Scroller scroller;

    private OnSlideListener slideListener;

    private RelativeLayout subUserItemView;

    public SubUserSlideView(Context context) {
        super(context);
        init();
    }

    public SubUserSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        context = this.getContext();
        scroller = new Scroller(context);

        setOrientation(LinearLayout.HORIZONTAL);
        subUserItemView = (RelativeLayout) findViewById(R.id.sub_user_item_view);
        slideWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, slideWidth,
                getResources().getDisplayMetrics()));
    }

    public void setOnSlideListener(OnSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public void closeItem() {
        // A row already at offset 0 is left alone.
        if (this.getScrollX() != 0) {
            smoothScrollTo(0, 0);
        }
    }

    /**
     * ACTION_DOWN must come first, because MOVE and UP measure from the point it stores. view is
     * only handed on to onSlideClick.
     */
    public void handleTouch(MotionEvent event, View view, SubUserSlideView parent) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = x - downX;
                int dy = y - downY;
                // A move counts as a slide once it passes 40 px sideways or 60 px vertically, is
                // at least as wide as it is tall, and has a nonzero sideways part. For example,
                // dx=-50 with dy=10 scrolls to slideWidth (open), and dx=50 scrolls to 0 (closed).
                // Each qualifying move restarts the animation from the current offset.
                if ((Math.abs(dx) >= 40 || Math.abs(dy) >= 60) && Math.abs(dy) <= Math.abs(dx) && dx != 0) {
                    smoothScrollTo(dx < 0 ? slideWidth : 0, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                dx = x - downX;
                dy = y - downY;
                // A release within 40 px sideways and 60 px vertically of the down point is a tap.
                // It closes an open row, otherwise it is sent to onSlideClick, so a listener must
                // be set before any tap arrives.
                if (Math.abs(dx) < 40 && Math.abs(dy) < 60) {
                    if (getScrollX() != 0) {
                        closeItem();
                        break;

                    } else {
                        slideListener.onSlideClick(view);
                    }
                }
        }
    }


    private void smoothScrollTo(int destX, int destY) {
        // 缓慢滚动到指定位置
        int scrollX = getScrollX();
        // The animation starts from the current offset, so an interrupted slide continues
        // smoothly. For example, going from scrollX 60 to 182 gives a delta of 122, covered in 500
        // ms. destY is not used, and only the x offset moves.
        int delta = destX - scrollX;
        scroller.startScroll(scrollX, 0, delta, 0, 500);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // 先判断scroller滚动是否完成
        if (scroller.computeScrollOffset()) {
            // 这里调用View的scrollTo()完成实际的滚动
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // 必须调用该方法，否则不一定能看到滚动效果
            postInvalidate();

        } else {
            Logger2.debug(TAG, "scroll end");

            // The state is 0 only when the final x offset is zero; this branch runs whenever
            // computeScroll is called with no animation in progress, so the report can repeat.
            if (scroller.getCurrX() == 0) {
                if (slideListener != null) {
                    slideListener.onSlideStateChanged(SubUserSlideView.this, 0);
                }

            } else {
                if (slideListener != null) {
                    slideListener.onSlideStateChanged(SubUserSlideView.this, 2);
                }
            }

        }
    }

    /**
     * The scroller's current x equals the view's scroll offset only after computeScroll has
     * applied it.
     */
    public int getViewScrollX() {
        return scroller.getCurrX();
    }

    public interface OnSlideListener {

        /**
         * 点击,展开和关闭
         *
         * @param view
         */
        void onSlideClick(View view);

        /**
         * slide view's scrolling state
         *
         * @param slideView
         * @param scrollState 0 when closed, 2 when open
         */
        public void onSlideStateChanged(View slideView, int scrollState);

    }

}
