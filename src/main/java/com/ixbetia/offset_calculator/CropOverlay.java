/*
 * Draws a stroked rectangle over its own bounds and lets touch drag it along one axis. The parent
 * sets its orientation, size and a start/end range in parent coordinates. onMeasure applies the
 * size, and drags move the view with offsetLeftAndRight or offsetTopAndBottom. Each move is
 * clamped so the leading edge stays within the range. getOffset reports how far the view's left or
 * top edge sits past the range start.
 */
package com.ixbetia.offset_calculator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.Locale;

import unnamed.DimenUtils;
import unnamed.Logger;
import unnamed.ThemeManager;

public class CropOverlay extends View {

    private static final String TAG = CropOverlay.class.getSimpleName();

    private Paint paint;

    /**
     * Holds CalcOffsetLayout.ORIENTATION_HORIZONTAL or ORIENTATION_VERTICAL, and 0 until set;
     * anything other than horizontal drags vertically.
     */
    private int orientation;

    private int width;

    private int height;

    /**
     * Start and end are the image edges along the drag axis, in the parent's coordinates.
     */
    private float startPosition;

    private float endPosition;

    public CropOverlay(Context context) {
        this(context, null, 0);
    }

    public CropOverlay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DimenUtils.dpToPx(getContext(), 2.0f));
        int color = ThemeManager.getInstance().getThemeColor();
        paint.setColor(color);
    }

    public void setOrientation(int i) {
        orientation = i;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setWidth(int w) {
        width = w;
    }

    public void setHeight(int h) {
        height = h;
    }

    public void setStartPosition(float startPosition) {
        this.startPosition = startPosition;
    }

    public void setEndPosition(float endPosition) {
        this.endPosition = endPosition;
    }

    public int getOffset() {
        // distance of the overlay from the start of the image
        int off = Math.round(startPosition);
        // Example: left 310 with start 60.4 gives 310 - 60 = 250.
        return (orientation == CalcOffsetLayout.ORIENTATION_HORIZONTAL ? getLeft() : getTop()) - off;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no size set, the default measurement from super is kept.
        if (width == 0 && height == 0) {
            return;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }

    private float downX;

    private float downY;

    private float lastX;

    private float lastY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // Returning true on down claims the gesture so the move and up events reach this view.
            case MotionEvent.ACTION_DOWN:{
                downX = event.getRawX();
                downY = event.getRawY();
                lastX = downX;
                lastY = downY;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // Raw screen coordinates are used because view-relative ones would shift as the
                // view moves under the finger, and each delta is taken from the previous event.
                float dx = rawX - lastX;
                float dy = rawY - lastY;
                // should clamp the deltas
                int[] clamped = clampOffset(dx, dy);
                // Only the delta on the drag axis is applied, and the other one is ignored.
                if (orientation == CalcOffsetLayout.ORIENTATION_HORIZONTAL) {
                    ViewCompat.offsetLeftAndRight(this, clamped[0]);
                } else {
                    ViewCompat.offsetTopAndBottom(this, clamped[1]);
                }
                lastX = rawX;
                lastY = rawY;
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            // Up and cancel only log the total drag distance, since the position was already
            // applied during the moves.
            case MotionEvent.ACTION_UP:{

                float start;
                float end;
                if (orientation == CalcOffsetLayout.ORIENTATION_HORIZONTAL) {
                    start = downX;
                    end = event.getRawX();
                } else {
                    start = downY;
                    end  = event.getRawY();
                }
                int moveDistance = (int) (end - start);
                Logger.debug(TAG, String.format(Locale.getDefault(), "move distance: %d", moveDistance));
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Both axes are checked against the same start/end, and the caller uses only the drag axis.
     * Example: right 1000, end 1020, dx 40 gives (int)(20 + 0.5) = 20, which stops the right edge
     * at 1020.
     */
    private int[] clampOffset(float dx, float dy) {
        int[] d = new int[] {Math.round(dx), Math.round(dy)};
        int left = getLeft();
        int right = getRight();
        int top = getTop();
        int bottom = getBottom();
        if (dx < 0f) {// to the left
            if (left + dx < startPosition) {
                d[0] = (int) (startPosition - left + 0.5f);
            }
        }
        if (dx > 0f) {// to the right
            if (right + dx > endPosition) {
                d[0] = (int) (endPosition - right  + 0.5f);
            }
        }
        if (dy < 0f) {//to the top
            if (top + dy < startPosition) {
                d[1] = (int) (startPosition - top + 0.5f);
            }
        }
        if (dy > 0f) {//to the bottom
            if (bottom + dy > endPosition) {
                d[1] = (int) (endPosition - bottom + 0.5f);
            }
        }
        return d;
    }

    /**
     * Shifts without clamping, and is used once after layout to center the overlay.
     */
    public void moveBy(int initialOffset, boolean isHorizontal) {
        if (isHorizontal) {
            ViewCompat.offsetLeftAndRight(this, initialOffset);
        } else {
            ViewCompat.offsetTopAndBottom(this, initialOffset);
        }
    }
}
