/*
 * A draggable outline view: it draws eight thick segments forming corner brackets around its
 * edges, colored by a detected flag, and follows the finger within its parent's bounds.
 * onSizeChanged rebuilds the segment coordinates. onTouchEvent records the grab offset and parent
 * size on down and repositions the view on each move. DetectAreaListener is told of every move and
 * of the release.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import unnamed.NoopLogger;

public class DetectAreaView extends View {

    private String TAG = DetectAreaView.class.getSimpleName();
    private int strokeWidth = 8;
    private int spacing = 4;
    /**
     * Room for eight segments of four coordinates each, the layout canvas.drawLines reads;
     * onSizeChanged replaces it once the view has a size.
     */
    private float[] linePoints = new float[2 * spacing * 4];
    private Paint paint = new Paint();
    private DetectAreaListener listener;
    private boolean detected;
    private float downX;
    private float downY;
    private int parentWidth, parentHeight;
    private int initialLeft, initialTop;
    private int minLeft;
    private int minTop;


    public DetectAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetectAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Two arms run from each corner to the middle of its sides, spacing in from the edges so the
     * stroke stays inside the view; together they close the outline.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float midX = w / 2f, midY = h / 2f;
        linePoints = new float[]{
                0, spacing, midX, spacing, spacing, 0, spacing, midY,
                w, spacing, midX, spacing, w - spacing, 0, w - spacing, midY,
                w, h - spacing, midX, h - spacing, w - spacing, h, w - spacing, midY,
                0, h - spacing, midX, h - spacing, spacing, h, spacing, midY};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.reset();
        // setmIsDetected only stores the flag, so the color changes on the next redraw.
        if (detected) {
            paint.setColor(0xffffad30);
        } else {
            paint.setColor(Color.WHITE);
        }
        paint.setStrokeWidth(strokeWidth);
        canvas.drawLines(linePoints, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on down makes the view receive the following move and up events; other
        // actions get the default handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Finger offset from the view's current position in screen coordinates, so later
                // moves keep the same grab point.
                downX = event.getRawX() - getX();
                downY = event.getRawY() - getY();
                // Captured once per gesture; this size bounds every move of that gesture.
                if (getParent() instanceof View) {
                    parentWidth = ((View) getParent()).getWidth();
                    parentHeight = ((View) getParent()).getHeight();
                }
                NoopLogger.log(TAG, "ACTION_DOWN get x,y=%s,%s; event raw x,y = %s, %s",
                        getX(), getY(), event.getRawX(), event.getRawY());
                return true;
            case MotionEvent.ACTION_MOVE:
                NoopLogger.log(TAG, "ACTION_MOVE start x,y=%s,%s; event raw x,y = %s, %s",
                        downX, downY, event.getRawX(), event.getRawY());
                NoopLogger.log(TAG, "ACTION_MOVE   init left/top =%s,%s; parent width, height = %s, %s, get width/height = %s, %s",
                        initialLeft, initialTop, parentWidth, parentHeight, getWidth(), getHeight());


                ViewPropertyAnimator animator = animate();

                NoopLogger.log(TAG, "ACTION_MOVE new view x = %s, range is %s, %s",
                        minLeft + event.getRawX() - downX, minLeft, minLeft + parentWidth - getWidth());
                NoopLogger.log(TAG, "ACTION_MOVE new view y = %s, range is %s, %s",
                        minTop + event.getRawY() - downY, minTop, minTop + parentHeight - getHeight());

                // minLeft and minTop stay zero in this class. With a 1000-pixel parent and a
                // 200-pixel view, x is kept between 0 and 800: a finger at raw x 950 grabbed 30
                // pixels in gives 920, which is clamped to 800.
                float moveToX = Math.min(minLeft + parentWidth - getWidth(), Math.max(event.getRawX() - downX, minLeft));
                float moveToY = Math.min(minTop + parentHeight - getHeight(), Math.max(event.getRawY() - downY, minTop));

                // Zero duration sets the position at once.
                animator.x(moveToX).y(moveToY)
                        .setDuration(0).start();

                if (listener != null) {
                    listener.onMove();
                }
                return true;
            case MotionEvent.ACTION_UP:
                NoopLogger.log(TAG, "ACTION_UP");
                if (listener != null) {
                    listener.onUp();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void setmListener(DetectAreaListener mListener) {
        this.listener = mListener;
    }

    public interface DetectAreaListener {
        void onUp();

        void onMove();
    }

    public void setmIsDetected(boolean mIsDetected) {
        this.detected = mIsDetected;
    }
}
