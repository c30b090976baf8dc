/*
 * setChangeTop turns the page's scroll position into a fade ratio, uses it as the alpha of the
 * chosen background colour, and reports it to the listener. setOffset sets the fade distance, and
 * setBgColor puts the bar back to its top-of-page look.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A top bar over a scrolling page: transparent at the top, its background colour fading in as
 * the page scrolls, fully shown once the page has scrolled by the offset.
 */
public class TransparentToolBar extends RelativeLayout {

    public interface OnScrollStateListener {
        /** offsetRatio: 0 at the top of the page, 1 once it has scrolled by the offset or more. */
        void onScrollStateChanged(float offsetRatio);
    }

    /**
     * The colour's own alpha is the highest the bar reaches: the bar is never more opaque than
     * this colour.
     */
    private int bgColor = Color.BLACK;
    /**
     * Stays 0 until setOffset is called. With 0 the fade becomes a jump: any positive scroll shows
     * the full colour.
     */
    private int offset;
    private OnScrollStateListener listener;

    public TransparentToolBar(Context context) {
        super(context);
    }

    public TransparentToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransparentToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBgColor(int color) {
        bgColor = color;
        // Resets to ratio 0, fully transparent, whatever the current scroll, and the listener is
        // told 0.
        setChangeTop(0);
    }

    /** The scroll distance, in pixels, over which the background fades in. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOnScrollStateListener(OnScrollStateListener listener) {
        this.listener = listener;
    }

    /** Told the page's vertical scroll position, in pixels. */
    public void setChangeTop(int top) {
        // For example, offset 200 and top 50 give 0.25; top 300 is clamped to 1, and a negative
        // top is clamped to 0.
        float ratio = offset <= 0 ? (top > 0 ? 1f : 0f) : Math.min(1f, Math.max(0f, (float) top / offset));
        // The colour's own alpha is scaled: opaque black at ratio 0.25 gets alpha 63 (0.25 × 255 =
        // 63.75, cut off to a whole number).
        setBackgroundColor(Color.argb((int) (ratio * Color.alpha(bgColor)), Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
        if (listener != null) {
            listener.onScrollStateChanged(ratio);
        }
    }
}
