/*
 * Tracks drag deltas on top of ScrollView's own scrolling: when the content can't scroll further
 * in the drag's direction, it moves the first child by translation instead, and on release it
 * animates that translation back to zero. The state field gates this, and offset mirrors the
 * translation while pulling. updateHeader runs after every offset change, every scroll change and
 * every animation frame, so the header's position and stretch follow the content.
 */
package com.ixbetia.z3a.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * Scroll view whose content follows the finger past the top or bottom edge at half speed and
 * springs back on release. With parallax on, the header view moves at half the scroll speed and
 * stretches while the content is pulled down past the top.
 */
public class BounceScroller extends ScrollView {
    public enum State {
        IDLE,
        PULLING,
        RELEASING
    }

    /**
     * Half the finger travel becomes overscroll, and the header also moves at this fraction of
     * scrollY.
     */
    private static final float DRAG_RATIO = 0.5f;
    private static final long RELEASE_MS = 200;

    private boolean parallaxEnabled;
    private View headerView;
    /**
     * IDLE and PULLING change only in ACTION_MOVE; RELEASING lasts from the finger lifting until
     * the spring-back animation ends.
     */
    private State state = State.IDLE;
    private float lastY;
    private float offset;

    public BounceScroller(Context context) {
        super(context);
    }

    public BounceScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setParallaxEnabled(boolean enabled) {
        parallaxEnabled = enabled;
    }

    public void setParallexHeaderView(View header) {
        headerView = header;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the first child is moved; with no child, every event goes to ScrollView.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is the change since the last event, not since ACTION_DOWN, so the offset
                // grows step by step: a 40 px move down at the top adds 20.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                // Once pulling, every move goes to the offset, even one back toward the edge, so
                // the content is pushed back before normal scrolling resumes.
                if (state == State.PULLING || (atTop && dy > 0) || (atBottom && dy < 0)) {
                    float next = offset + dy * DRAG_RATIO;
                    // A move that would carry the offset across zero, for example from 6 by a 20
                    // px move up to -4, stops at 0 instead, so a top pull can't turn into a bottom
                    // pull in one step.
                    if (state == State.PULLING && Math.signum(next) != Math.signum(offset) && next != 0) {
                        next = 0;
                    }
                    setOffset(content, next);
                    // At offset 0 the pull is over and the event falls through to ScrollView;
                    // while pulling, it is consumed so ScrollView does not scroll as well.
                    state = offset == 0 ? State.IDLE : State.PULLING;
                    if (state == State.PULLING) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == State.PULLING) {
                    state = State.RELEASING;
                    // offset keeps its old value until the animation ends, but updateHeader reads
                    // the content's translation directly, so the header follows each frame.
                    content.animate().translationY(0).setDuration(RELEASE_MS)
                            .setUpdateListener(a -> updateHeader())
                            .withEndAction(() -> {
                                offset = 0;
                                state = State.IDLE;
                                updateHeader();
                            }).start();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateHeader();
    }

    private void setOffset(View content, float value) {
        offset = value;
        content.setTranslationY(value);
        updateHeader();
    }

    private void updateHeader() {
        // A header of zero height is skipped, since the scale below divides by it.
        if (!parallaxEnabled || headerView == null || headerView.getHeight() == 0) {
            return;
        }
        // Only a downward translation stretches the header; a bottom pull gives a negative value,
        // which counts as 0.
        float pull = getChildCount() > 0 ? Math.max(0, getChildAt(0).getTranslationY()) : 0;
        headerView.setTranslationY(getScrollY() * DRAG_RATIO);
        // A 100 px pull on a 200 px header gives a scale of 1.5; with the pivot at the top, the
        // header stretches downward.
        float scale = 1f + pull / headerView.getHeight();
        headerView.setPivotY(0);
        headerView.setScaleX(scale);
        headerView.setScaleY(scale);
    }
}
