/*
 * Turns horizontal scrolling of a list into discrete forward and backward step events. init sets
 * the adapter, jumps to a far selection and records the first visible item. Each onScroll then
 * compares the new first visible position with the last one. When the move spans at least
 * frameInterval items and minIntervalMs has passed since the last event, it reports how many whole
 * intervals were crossed. Touches are reported separately and are never consumed.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import unnamed.JogWheelAdapter;

public class JogWheel extends HListView implements View.OnTouchListener, AbsHListView.OnScrollListener {

    private int lastFirstVisible = 0;
    private int frameInterval = 2;
    private long lastScrollTime;
    private int minIntervalMs = 40;
    private boolean enableFrameSeekingTrigger = true;
    private OnScrollEventListener listener;

    public JogWheel(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Friction at 1.5 times the system default makes flings stop sooner, so a flick covers
        // fewer items.
        setFriction(ViewConfiguration.getScrollFriction() * 1.5f);
        setAdapter(new JogWheelAdapter(context));
        setSelection(1073741824);
        // The position is recorded so the first onScroll measures from the starting selection.
        lastFirstVisible = getFirstVisiblePosition();
        setOnScrollListener(this);
        setOnTouchListener(this);
    }

    public JogWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JogWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 设置触发frame跳转的最小间隔时间
     *
     * @param time 单位为ms
     */
    public void setMinIntervalToFireScrollEvent(int time) {
        minIntervalMs = time;
    }

    public void setFrameInterval(int interval) {
        frameInterval = interval;
    }

    public void setEnableFrameSeekingTrigger(boolean enable) {
        enableFrameSeekingTrigger = enable;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (listener != null) {
            listener.onWheelTouched(this);
        }
        // Returning false leaves the touch to the list, so scrolling keeps working.
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsHListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount,
                  int totalItemCount) {
        // When lastFirstVisible is 0 or seeking is off, the position is only recorded, so turning
        // seeking back on does not fire one large jump.
        if (lastFirstVisible != 0 && enableFrameSeekingTrigger) {
            // Returning here leaves lastFirstVisible unchanged, so motion during the quiet period
            // adds up and is reported once the period ends.
            if (SystemClock.uptimeMillis() - lastScrollTime < minIntervalMs) {
                return;
            }
            int step = firstVisibleItem - lastFirstVisible;
            if (Math.abs(step) < frameInterval) {
                // ignore movements smaller than one frame interval
                return;
            }
            if (listener != null) {
                // The count is whole intervals crossed, and the remainder is dropped. Example:
                // with frameInterval 2, a move from 100 to 105 gives a step of 5 and reports 2,
                // then lastFirstVisible becomes 105, so the leftover item is not carried over.
                int intervalForLaptopError = Math.abs(step) / frameInterval;
                if (step > 0) {
                    listener.onScrollForward(this, intervalForLaptopError);
                } else {
                    listener.onScrollBackward(this, intervalForLaptopError);
                }
                // Only a delivered event restarts the quiet period.
                lastScrollTime = SystemClock.uptimeMillis();
            }
            lastFirstVisible = firstVisibleItem;
        } else {
            lastFirstVisible = firstVisibleItem;
        }
    }

    public void setOnScrollEventListener(JogWheel.OnScrollEventListener listener) {
        this.listener = listener;
    }

    public interface OnScrollEventListener {
        void onWheelTouched(JogWheel wheel);

        void onScrollForward(JogWheel wheel, int step);

        void onScrollBackward(JogWheel wheel, int step);
    }
}
