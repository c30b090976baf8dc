/*
 * A RelativeLayout that shrinks to 90% while pressed, springs back on release, and reports a click
 * to a listener when a press ends without being cancelled. onTouchEvent drives this: a down
 * records its position and starts the press animation, and a move cancels the gesture once the
 * finger leaves the content area or strays more than 100 px. An up plays the release animation and
 * fires the click unless the gesture was cancelled. onSizeChanged caches the content size that
 * isInside compares against. Animations are posted to a Handler rather than started inside the
 * touch callback.
 */
package com.ixbetia.eagle.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import unnamed.Logger2;

public class ClickZoomView extends RelativeLayout {

    private String className = this.getClass().getSimpleName();
    /**
     * Bound to the looper of the thread that builds the view, which is where the posted animations
     * run.
     */
    private Handler handler = new Handler();
    private Animator pressAnimator;
    private Animator releaseAnimator;
    private float downX, downY;
    private boolean cancelled;
    /**
     * Separate from View's clickable state, because setClickable below stores only this flag.
     */
    private boolean clickable = true;

    private ClickListener clickListener;

    public interface ClickListener {
        void onClick();
    }

    private int contentHeight;
    private int contentWidth;
    private float originX;
    private float originY;

    public ClickZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimators();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding is subtracted, but isInside tests raw view coordinates from 0, so with a width
        // of 200 and 10 px padding on each side, touches at x 180 to 199 count as outside.
        contentHeight = this.getHeight() - getPaddingTop() - getPaddingBottom();
        contentWidth = this.getWidth() - getPaddingLeft() - getPaddingRight();
        originX = this.getX();
        originY = this.getY();
    }

    private void initAnimators() {

        // Press scales both axes from 1.0 to 0.9 over 200 ms at a constant rate; the release
        // animator below is its exact mirror.
        PropertyValuesHolder scaleDownX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f);
        PropertyValuesHolder scaleDownY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f);
        pressAnimator = ObjectAnimator.ofPropertyValuesHolder(this, scaleDownX, scaleDownY);
        pressAnimator.setDuration(200);
        pressAnimator.setInterpolator(new LinearInterpolator());

        PropertyValuesHolder scaleUpX = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1f);
        PropertyValuesHolder scaleUpY = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1f);
        releaseAnimator = ObjectAnimator.ofPropertyValuesHolder(this, scaleUpX, scaleUpY);
        releaseAnimator.setDuration(200);
        releaseAnimator.setInterpolator(new LinearInterpolator());
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With the flag off, the down, move and up cases do nothing, but the event is
                // still consumed by the return at the end.
                if (!clickable) {
                    break;
                }
                downX = x;
                downY = y;
                cancelled = false;
                // keep the parent from intercepting while the view is pressed
                getParent().requestDisallowInterceptTouchEvent(true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Ending the release animator snaps the scale to 1.0 first, so the press
                        // starts from full size rather than from partway.
                        releaseAnimator.end();
                        pressAnimator.start();

                    }
                });
                break;
            case MotionEvent.ACTION_MOVE:
                if (!clickable) {
                    break;
                }
                Logger2.logFormat(className, "onTouchEvent conditions: %b, %f, %f", !isInside(x, y), Math.abs(x - downX), Math.abs(y - downY));
                // For example, a down at (50, 50) and a move to (160, 60) give dx 110, which is
                // more than 100, so the gesture is cancelled. Coming back later does not undo
                // that; only a new down resets it.
                if (!isInside(x, y) || Math.abs(x - downX) > 100 || Math.abs(y - downY) > 100) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // The flag makes sure the release animation is posted only once per gesture,
                    // however many moves follow.
                    if (!cancelled) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                pressAnimator.end();
                                releaseAnimator.start();
                            }
                        });
                    }
                    cancelled = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Only flags the gesture so that a later up gives no click; no animation is posted
                // here.
                cancelled = true;
                break;
            case MotionEvent.ACTION_UP:
                if (!clickable) {
                    break;
                }
                if (!cancelled) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            pressAnimator.end();
                            releaseAnimator.start();
                        }
                    });
                }
                // The click fires right away, before the posted release animation starts on the
                // next loop pass.
                if (!cancelled) {
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                }
                // Parent interception is allowed again whether or not a click fired.
                getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Always true, so this view keeps getting the rest of each gesture even when its own flag
        // disables clicks.
        return true;
    }


    protected boolean isInside(float x, float y) {
        return x >= 0 && x < contentWidth
                && y >= 0 && y < contentHeight;
    }

    @Override
    public void setClickable(boolean clickable) {
        // super is not called, so the view's built-in clickable state is unchanged and only
        // onTouchEvent's checks honour this value.
        this.clickable = clickable;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        Logger2.logObject(this, className, "  layout visable");
    }
}
