/*
 * Zooms the image with a two-finger pinch. The ScaleGestureDetector reports a factor for each
 * step, onScale multiplies it into the running scale, and setScale clamps the result and applies
 * it as the view's scaleX and scaleY.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view that the user zooms with two fingers, between its own size and four times it.
 */
public class PinchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Factors compound: at scale 2 a step factor of 1.5 asks for 3, and a further 1.5
                // asks for 4.5, which is clamped to 4.
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setScale(float newScale) {
        // The value is clamped to the range 1 to 4: 0.5 becomes 1 and 5 becomes 4.
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        setScaleX(scale);
        setScaleY(scale);
    }

    public float getScale() {
        return scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so the view keeps getting the rest of the gesture after
        // ACTION_DOWN. The superclass's touch handling never runs.
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
