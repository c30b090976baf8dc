/*
 * Draws a horizontal track with a thumb bitmap and a colored fill running from the position of
 * value zero to the thumb, and lets the user tap or drag to set a value between minValue and
 * maxValue. The position is kept as normalizedValue, a 0..1 fraction. xToNormalized turns a touch
 * x into that fraction, normalizedToX maps it back to the thumb's left edge, and normalizedToValue
 * maps it to the public value. onTouchEvent drives the isDragging, hasMoved and isThumbPressed
 * flags through startDrag and stopDrag. Changes made by touch or setProgress end in invalidate, so
 * onDraw repaints and reports the value to the ProgressListener.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.ixbetia.eagle.R;

import unnamed.Logger2;

/**
 * android bar
 */

public class CustomSeekBar extends View {

    /**
     * Shared by every instance of the bar; onDraw resets its stroke and color on each pass, so no
     * instance may rely on settings left by another.
     */
    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static final int defaultColor = Color.argb(0xFF, 0x33, 0xB5, 0xE5);

    private String logTag = CustomSeekBar.class.getSimpleName();

    private double minValue; // min value of the range
    private double maxValue; // max value of the range

    private double normalizedValue = 0.0; // from 0 to 1

    private final int trackColor;
    private final int progressColor;

    /**
     * Cached from the current thumb bitmap and refreshed by setThumb; normalizedToX, the hit test
     * and drawThumb depend on them.
     */
    private float thumbWidth;     // thumb image width
    private float thumbHalfWidth; // half size
    private float thumbHalfHeight;
    /**
     * Set once in the constructor to 0.3 of the half thumb height, e.g. a 40 px tall thumb gives 6
     * px; setThumb does not change it.
     */
    private final float trackHeight;       // rail height
    /**
     * Always 0, so xToNormalized maps the full view width to 0..1.
     */
    private final float padding;

    /**
     * Id of the pointer whose x is tracked; it is looked up by id because pointer indices shift
     * when other fingers go down or up.
     */
    private int activePointerId;

    private Bitmap thumbBitmap; // thumb image normal
    private Bitmap pressedThumbBitmap; // thumb image pressed

    /**
     * Set true in the constructor and never changed, so moves on a pressed thumb always report
     * onProgressChanged.
     */
    private boolean notifyDuringDrag;
    /**
     * True while the gesture began on the thumb; it selects the pressed bitmap in onDraw and gates
     * ACTION_MOVE handling.
     */
    private boolean isThumbPressed;
    private ProgressListener listener; // listener for user drag
    private boolean isDragging;
    private float lastTouchX;

    /**
     * Minimum x distance from lastTouchX before a move starts a drag that is not already running.
     */
    private int touchSlop;
    private float downX;
    private boolean hasMoved;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setCustomSeekBarListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the bounds: normalizedValue keeps its fraction, so the value the thumb stands
     * for shifts, e.g. 0.5 reads as 0 for -100..100 and as 50 for 0..100; no redraw is requested.
     */
    public void setRange(double min, double max)

    {
        minValue = min;
        maxValue = max;
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);

        activePointerId = 255;

        notifyDuringDrag = true;
        normalizedValue = (double) 0.0f;

        // Attributes are read by position in R.styleable.CustomSeekBar: 0 track color, 1 progress
        // color, 2 max, 3 min, 4 thumb, 5 pressed thumb.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar, defStyleAttrs, 0);

        Drawable drawableThumb = typedArray.getDrawable(4);
        if (drawableThumb == null) {
            drawableThumb = getResources().getDrawable(R.drawable.play_icon);
        }
        // The cast requires the drawable to be a BitmapDrawable, because the bitmap itself is
        // measured and drawn.
        thumbBitmap = ((BitmapDrawable) drawableThumb).getBitmap();

        Drawable drawablePressedThumb = typedArray.getDrawable(5);
        if (drawablePressedThumb == null) {
            drawablePressedThumb = getResources().getDrawable(R.drawable.play_icon);
        }
        pressedThumbBitmap = ((BitmapDrawable) drawablePressedThumb).getBitmap();

        // The defaults give a -100..100 range, so value 0 sits mid-track.
        minValue = typedArray.getFloat(3, -100);
        maxValue = typedArray.getFloat(2, 100);
        trackColor = typedArray.getColor(0, 0xFF888888);
        progressColor = typedArray.getColor(1, defaultColor);
        typedArray.recycle();

        thumbWidth = thumbBitmap.getWidth();
        thumbHalfWidth = 0.5f * thumbWidth;
        thumbHalfHeight = 0.5f * thumbBitmap.getHeight();
        trackHeight = thumbHalfHeight * 0.3f;
        padding = 0F;

        setFocusable(true);
        setFocusableInTouchMode(true);

        // The platform touch slop in pixels for this display, used by ACTION_MOVE.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    }


    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width falls back to 200 px only when the parent leaves it unspecified; otherwise the
        // offered size is taken whole, even under AT_MOST.
        int width = 200;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        // Height is the thumb bitmap height, shrunk to the offered size when the parent gives one.
        int height = thumbBitmap.getHeight();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false so the event goes on to other views.
        if (!isEnabled()) {
            return false;
        }
        int pointerIndex;
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Logger2.log(logTag, "ACTION_DOWN");
                downX = event.getX();
                // On ACTION_DOWN there is one pointer, so this picks index 0 and stores its id for
                // later lookups.
                pointerIndex = event.getPointerCount() - 1;
                // remember where we started (for dragging)
                activePointerId = event.getPointerId(pointerIndex);
                lastTouchX = event.getX(event.findPointerIndex(activePointerId));
                isThumbPressed = isThumbTouched(lastTouchX);

                // A touch off the thumb is still consumed by returning true, so this view receives
                // the ACTION_UP that jumps the value to the tap position.
                if (!isThumbPressed) {
                    super.onTouchEvent(event);
                    return true;
                }
                setPressed(true);
                invalidate();
                // The drag begins on the thumb press itself, and the value snaps to the finger x
                // at once.
                startDrag();
                updateValueFromEvent(event);
                // Keeps a scrolling parent from taking over the gesture once the thumb is held.
                disallowParentIntercept();
                if (null != listener) {
                    listener.onTouchStart(this);
                }
                break;

            case MotionEvent.ACTION_UP:
                Logger2.log(logTag, "ACTION_UP= " + isDragging);
                // There are three outcomes. A drag that moved sets the final value, a press on the
                // thumb with no move leaves the value alone, and a tap elsewhere jumps the value
                // to the tap x. onTouchEnd is sent in every case, while onTouchStart was sent only
                // for thumb presses.
                if (isDragging && hasMoved) {
                    updateValueFromEvent(event);
                    stopDrag();
                    setPressed(false);
                } else if (isDragging && !hasMoved) {
                    // click dragImage ,do nothing
                    Logger2.log(logTag, "click thumb");
                    stopDrag();
                    setPressed(false);
                } else {
                    startDrag();
                    updateValueFromEvent(event);
                    stopDrag();
                }

                // Reset so the next gesture starts with the normal bitmap and a cleared hasMoved.
                isThumbPressed = false;
                hasMoved = false;
                invalidate();

                if (null != listener) {
                    listener.onTouchEnd(this);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                Logger2.log(logTag, "ACTION_MOVE=isThumbPressed= " + isThumbPressed + " =isDragging= " + isDragging);
                if (isThumbPressed) {
                    // Moves within 10 px of the down x go to the base class without changing the
                    // value or setting hasMoved, so a slightly shaky press still counts as a tap
                    // on the thumb; e.g. down at 120, a move to 128 is ignored and a move to 131
                    // updates.
                    if(Math.abs(event.getX() - downX) < 10){
                        return super.onTouchEvent(event);
                    }

                    if (isDragging) {
                        hasMoved = true;
                        updateValueFromEvent(event);
                    } else {
                        final float x = event.getX(event.findPointerIndex(activePointerId));
                        float distance = Math.abs(x - lastTouchX);
                        if (distance > touchSlop){
                            setPressed(true);
                            invalidate();
                            startDrag();
                            updateValueFromEvent(event);
                            disallowParentIntercept();
                        }
                    }
                    // The value is truncated to int: in a -100..100 range, fraction 0.254 gives
                    // -49.2, reported as -49.
                    if (notifyDuringDrag) {
                        if (null != listener) {
                            listener.onProgressChanged(this, (int) normalizedToValue(normalizedValue));
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                Logger2.log(logTag, "ACTION_POINTER_DOWN");
                /** 多点触控 */
                pointerIndex = event.getPointerCount() - 1;
                lastTouchX = event.getX(pointerIndex);
                activePointerId = event.getPointerId(pointerIndex);
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                Logger2.log(logTag, "ACTION_CANCEL");
                // A cancelled drag keeps the last value reached, and no listener is told that the
                // touch ended.
                if (isDragging) {
                    stopDrag();
                    setPressed(false);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                Logger2.log(logTag, "ACTION_POINTER_UP");
                handlePointerUp(event);
                invalidate();
                break;

            default:
                break;
        }

        return true;
    }

    /**
     * mulit touch
     *
     * @param event event
     */
    private void handlePointerUp(MotionEvent event) {
        // Extracts the index of the pointer that went up from the action bits.
        int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        final int pointerId = event.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastTouchX = event.getX(newPointerIndex);
            activePointerId = event.getPointerId(newPointerIndex);
        }
    }

    /**
     * parent intercept disable
     */
    private void disallowParentIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * update from touch event
     *
     * @param event event
     */
    private void updateValueFromEvent(MotionEvent event) {
        // Looks up the active pointer by id, converts its x to a fraction and stores it, which
        // also requests a redraw.
        final int pointerIndex = event.findPointerIndex(activePointerId);
        final float x = event.getX(pointerIndex);
        double tmp = xToNormalized(x);
        setNormalizedValue(tmp);
    }

    /**
     * value to normalized value between 0 and 1
     *
     * @param x value
     * @return value
     */
    private double xToNormalized(float x) {
        // A view no wider than twice the padding, here a width of 0, maps every x to 0 instead of
        // dividing by zero.
        final float viewWidth = getWidth();
        if (viewWidth <= 2.0f * padding) {
            return 0.0d;
        }
        double tmp;
        // Clamps to 0..1 across the full width: with width 300, x 150 gives 0.5 and x -20 gives 0.
        tmp = Math.min(1.0d, Math.max(0.0d, (x - padding) / (viewWidth - 2.0f * padding)));
        return tmp;
    }

    /**
     * convert normalized value to value
     *
     * @param normalized value
     * @return value
     */
    private double normalizedToValue(double normalized) {
        // Linear map: fraction 0.25 in -100..100 gives -50.
        return minValue + normalized * (maxValue - minValue);
    }

    /**
     * value convert to normalized value
     *
     * @param value normalized value
     * @return value
     */
    private double valueToNormalized(double value) {

        // An empty range maps every value to 0 instead of dividing by zero.
        if (0.0d == maxValue - minValue) {
            return 0.0d;
        }

        return (value - minValue) / (maxValue - minValue);
    }

    /**
     * set normalized value and invalidate method to draw
     *
     * @param value normalized value
     */
    private void setNormalizedValue(double value) {
        // Only the lower bound is enforced; touch input already arrives clamped to 0..1.
        normalizedValue = Math.max(0.0f, value);
        invalidate();
    }

    /**
     * change progress thumb
     *
     * @param drawableId play thumb
     */
    public void setThumb(int drawableId) {
        // Uses one bitmap for both states, so after this call the pressed look matches the normal
        // one; trackHeight keeps its constructor value and no new layout is requested.
        BitmapDrawable drawablePlay = (BitmapDrawable) getResources().getDrawable(drawableId);
        thumbBitmap = drawablePlay.getBitmap();
        pressedThumbBitmap = thumbBitmap;

        thumbWidth = thumbBitmap.getWidth();
        thumbHalfWidth = 0.5f * thumbWidth;
        thumbHalfHeight = 0.5f * thumbBitmap.getHeight();

        invalidate();
    }

    public void setProgress(double progress) {
        // The fraction is stored only if progress lies in minValue..maxValue inclusive, e.g. 50 in
        // -100..100 gives 0.75; a value outside throws without changing state.
        double tmp = valueToNormalized(progress);
        // The check compares the requested value against the min and max of the range.
        if (progress > maxValue || progress < minValue) {
            throw new IllegalArgumentException("Value should be in the middle of max and min value");
        }
        normalizedValue = tmp;
        invalidate();
    }

    void startDrag() {
        isDragging = true;
        // Each new drag starts with hasMoved cleared; only ACTION_MOVE sets it.
        hasMoved = false;
    }

    void stopDrag() {
        isDragging = false;
    }

    /**
     * Gets whether the thumb is currently touched
     *
     * @param touchX value
     * @return true if the thumb is touched
     */
    private boolean isThumbTouched(float touchX) {
        return isTouchOnThumb(touchX, normalizedValue);
    }

    /**
     * @param touchX          touch
     * @param normalizedValue the normalized value
     * @return true:thumb false: non-thumb
     */
    private boolean isTouchOnThumb(float touchX, double normalizedValue) {
        float pro_x = normalizedToX(normalizedValue);
        Logger2.log(logTag, "pro_x= " + pro_x + " =touchX= " + touchX + " =thumbHalfWidth= " + thumbHalfWidth + " =distance= " + Math.abs(touchX - normalizedToX(normalizedValue)));
        // The thumb spans from its left edge pro_x to pro_x + thumbWidth, so the touch is measured
        // against its center. Example: width 300, thumb 40 and fraction 0.5 give pro_x 130 and
        // center 150, so touches from 130 to 170 hit and 171 misses.
        return Math.abs(touchX - thumbHalfWidth - normalizedToX(normalizedValue)) <= thumbHalfWidth;
    }

    /**
     * @param value normalized value between 0 and 1
     * @return coordinate x
     */
    private float normalizedToX(double value) {
        // Returns the thumb's left edge and leaves room for its width at the right end: fraction 1
        // in a 300 px view with a 40 px thumb gives 260.
        return (float) (value * (getWidth() - thumbWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The band is trackHeight tall and centered vertically; both lines run along its top edge
        // with a stroke as wide as the band.
        RectF region = new RectF(padding, (getHeight() - trackHeight) * 0.5f, getWidth() - padding, (getHeight() + trackHeight) * 0.5f);

        paint.setAntiAlias(true);
        paint.setStrokeWidth(region.bottom - region.top);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setColor(trackColor);
        canvas.drawLine(region.left, region.top, region.right, region.top, paint);

        // draw seek bar active range
        if (normalizedToX(valueToNormalized(0)) < normalizedToX(normalizedValue)) {
            region.left = normalizedToX(valueToNormalized(0));
            region.right = normalizedToX(normalizedValue);
        } else {
            region.right = normalizedToX(valueToNormalized(0));
            region.left = normalizedToX(normalizedValue);
        }
        paint.setColor(progressColor);
        canvas.drawLine(region.left, region.top, region.right, region.top, paint);
        double progress = normalizedToValue(normalizedValue);
        Log.d(logTag, "onDraw:progress  " + progress);
        // Called on every redraw, not only when the value changes, with the value truncated to
        // int.
        if (listener != null) {
            listener.onProgressUpdate((int) progress);
        }
        // draw the thumb,Image,pressed
        drawThumb(normalizedToX(normalizedValue), isThumbPressed, canvas);
    }

    /**
     * draw thumb
     *
     * @param screenCoord x
     * @param pressed     pressed
     * @param canvas      canvas
     */
    private void drawThumb(float screenCoord, boolean pressed, final Canvas canvas) {
        // screenCoord is the bitmap's left edge; the bitmap is centered vertically in the view.
        canvas.drawBitmap(pressed ? pressedThumbBitmap : thumbBitmap, screenCoord, 0.5f * getHeight() - thumbHalfHeight, paint);
    }

    /**
     * onTouchStart comes only for presses on the thumb, onProgressChanged during moves on a
     * pressed thumb, onTouchEnd on every ACTION_UP, and onProgressUpdate from each onDraw.
     */
    public interface ProgressListener {

        public void onProgressUpdate(int progress);

        public void onTouchStart(CustomSeekBar seekBar);

        public void onProgressChanged(CustomSeekBar seekBar, int progress);

        public void onTouchEnd(CustomSeekBar seekBar);

    }

}
