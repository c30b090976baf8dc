/*
 * Horizontal goal slider drawn directly on a canvas. A thick track line has major ticks with
 * labels below and shorter minor ticks between them, and a point bitmap plus a tip bitmap showing
 * the formatted value sit above the current goal. The constructor derives all geometry from the
 * screen width and then calls updateGoals with default data. updateGoals swaps the data and the
 * enabled or disabled bitmaps and posts a redraw. Dragging the tip moves goalsProgress, and on
 * release the listener is called and goalChanged is set. A supplied MyScrollView is told when a
 * touch starts and ends.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.ixbetia.eagle.R;

import java.util.Locale;

import unnamed.Logger2;
import unnamed.TypefaceCache;

public class MyGoalsView extends View {

    private Context context;
    private String logTag = getClass().getSimpleName();

    /**
     * Defaults shown until updateGoals is called: seven labels from 45 to 315 in steps of 45.
     */
    private String[] labels = { "45", "90", "135", "180", "225", "270", "315" };
    private double maxValue = 315.0;
    private double minValue = 45.0;
    private double stepValue = 45.0;
    private int subdivisions = 2;
    /**
     * -1 lies below any minimum, so onDraw clamps it to minValue and the tip starts at the left
     * end.
     */
    private double goalsProgress = -1d;
    private boolean touchStarted = false;
    private boolean dragging = false;
    /**
     * Set to true after a completed drag; this class never sets it back to false.
     */
    public boolean goalChanged = false;
    /**
     * labels.length × subdivisions; for 7 labels and 2 subdivisions it is 14.
     */
    private int tickCount;
    private MyScrollView scrollView;

    private Bitmap pointBitmap, tipBitmap;
    private Rect tipRect;
    private Rect upperTipRect;
    private DisplayMetrics displayMetrics;
    public boolean disabled = false;
    private GoalChangeListener goalChangeListener;

    public interface GoalChangeListener {
        /**
         * onTouchEvent calls it with value 4 and the current unitType.
         */
        void onGoalChanged(int value, int unit);
    }

    public void setGoalChangeListener(GoalChangeListener goalChangeListener) {
        this.goalChangeListener = goalChangeListener;
    }

    private int unitType;

    public MyGoalsView(Context context) {
        this(context, null);
    }

    public void setScrollView(MyScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public MyGoalsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyGoalsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        pointBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.profile_goals_point);
        tipBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.profile_goals_tip);
        displayMetrics = context.getResources().getDisplayMetrics();
        // Sizes are scaled against a 480 px wide screen: at 1080 px, scale is 2.25, paddingX 45,
        // the track runs from 45 to 1035 and trackWidth is 990.
        scale = displayMetrics.widthPixels / 480f;
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        paddingX = 20 * scale;
        trackStart = paddingX;
        trackEnd = trackStart + (screenWidth - paddingX * 2);
        trackTop = 0;
        trackBottom = trackTop + tipBitmap.getHeight() + 20 * scale;
        trackEndInset = trackEnd - paddingX;
        // This is 20 × scale, the band below the tip bitmap where the track and ticks are drawn.
        tickHeight = trackBottom - trackTop - tipBitmap.getHeight();
        trackRight = trackEnd;
        trackWidth = trackRight - trackStart;
        tickTop = trackTop;
        tickBottom = trackBottom;
        tickLength = tickBottom - tickTop;
        strokeWidth = 1 * scale;
        textPadding = 2 * scale;
        // unitType is still 0 here, so the default label is formatted as a ratio.
        updateGoals(labels, maxValue, minValue, stepValue, subdivisions, goalsProgress, unitType, false);
    }

    public void updateGoals(String[] labels, double maxValue, double minValue, double stepValue, int subdivisions,
                            double goalsProgress, int unit, boolean disable) {
        // Enabled bitmaps are decoded again only when they are missing or when the view was
        // disabled before. Disabling always loads the disabled images.
        if (!disable) {
            if (tipBitmap == null || disabled) {
                tipBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.profile_goals_tip);
                pointBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.profile_goals_point);
            }
        } else {
            tipBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.profile_goals_tip_disable);
            pointBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.profile_goals_point_disable);
        }

        this.labels = labels;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.stepValue = stepValue;
        this.subdivisions = subdivisions;
        this.goalsProgress = goalsProgress;
        this.unitType = unit;
        // The tick count follows the new labels and subdivisions, and any drag in progress is
        // dropped.
        tickCount = labels.length * subdivisions;
        touchStarted = false;
        dragging = false;
        disabled = disable;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    Paint paint = new Paint();

    Path path = new Path();

    private float scale;
    private float paddingX;
    private float trackStart;
    private float trackEnd;
    private float trackRight;
    private float trackWidth;
    private float trackTop;
    private float trackBottom;
    private int screenWidth;
    private int screenHeight;
    private float textPadding;
    private float strokeWidth;
    private float tickLength;
    private float tickTop;
    private float tickBottom;
    private float tickHeight;
    private float trackEndInset;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }
        paint.setAntiAlias(true);
        if (!disabled) {
            paint.setARGB(255, 163, 163, 163);
        } else {
            paint.setARGB(255, 104, 104, 104);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth * 3);

        // line
        canvas.drawLine(paddingX, trackTop + tipBitmap.getHeight() + tickHeight / 2, trackEnd, trackTop + tipBitmap.getHeight() + tickHeight / 2, paint);
        paint.reset();

        float _trackStart = trackStart;
        float _trackWidth = trackWidth;

        double _maxValue = maxValue;
        double _minValue = minValue;
        double _goalsProgress = goalsProgress;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Draws tickCount - subdivisions + 1 ticks spaced trackWidth / (tickCount - subdivisions):
        // with 14 and 2 that is 13 ticks, 1/12 of the width apart, with the last one at the
        // track's right end.
        for (int i = 0; i < tickCount - (subdivisions - 1); i++) {
                // Every subdivisions-th tick is a major tick running the full band; the others are
                // shortened at both ends.
                if (i % subdivisions == 0) {
                    tickTop = trackTop + tipBitmap.getHeight();
                    tickBottom = trackBottom;
                    tickLength = tickBottom - tickTop;
                } else {
                    tickTop = trackTop + tipBitmap.getHeight() + ( tickHeight / 4);
                    tickBottom = trackBottom - (trackBottom - tipBitmap.getHeight()) / 4;
                    tickLength = tickBottom - tickTop;
                }

                float startX = _trackStart + i * (_trackWidth / (tickCount - subdivisions));
                float startY = tickTop;
                float endY = tickBottom;
                if (!disabled) {
                    paint.setARGB(255, 163, 163, 163);
                } else {
                    paint.setARGB(255, 104, 104, 104);
                }

                canvas.drawLine(startX, startY, startX, endY, paint);
                paint.setShader(null);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(15 * scale);
                if (!disabled) {
                    paint.setColor(Color.rgb(163, 163, 163));
                } else {
                    paint.setARGB(255, 96, 96, 96);
                }
                paint.setTypeface(TypefaceCache.getInstance().getTypeface(context, 3));
                paint.setAntiAlias(true);
                // Only major ticks get a label, labels[i / subdivisions], centered under the tick
                // below the track.
                if (i % subdivisions == 0) {
                    float textWidth2 = paint.measureText(labels[i / subdivisions]);
                    canvas.drawText(labels[i / subdivisions], startX - textWidth2 / 2, trackTop + trackBottom + 2*scale + (paint.descent() - paint.ascent()), paint);
                }
            }

        // tip
            if (_goalsProgress <= _minValue) {
                goalsProgress = _minValue;
            } else if (_goalsProgress >= _maxValue) {
                goalsProgress = _maxValue;
            }

            // The value maps linearly onto the track, and half the bitmap width is subtracted to
            // center it; 180 on a 45 to 315 range with width 990 gives 45 + 495 = 540.
            float normalTipLeft = _trackStart + (float) (_trackWidth / (_maxValue - _minValue) * (goalsProgress - _minValue))
                - tipBitmap.getWidth() / 2;

            float normalPointLeft = _trackStart + (float) (_trackWidth / (_maxValue - _minValue) * (goalsProgress - _minValue))
                - pointBitmap.getWidth() / 2;

            canvas.drawBitmap(pointBitmap, normalPointLeft,
                    trackTop + tipBitmap.getHeight(),
                    paint);
            canvas.drawBitmap(tipBitmap, normalTipLeft, trackTop, paint);
        int left = (int) normalTipLeft;
        // upperTipRect, the top half of the tip, places the value text, while tipRect, the whole
        // tip, is the touch target that onTouchEvent tests. Both exist only after the first draw.
        upperTipRect = new Rect(left, (int) (trackTop), (int) (normalTipLeft + tipBitmap.getWidth()), (int) (trackTop + tipBitmap.getHeight() / 2));
        tipRect = new Rect(left, (int) trackTop, (int) (normalTipLeft + tipBitmap.getWidth()), (int) (trackTop + tipBitmap.getHeight()));

        // text
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        String label = "";

        // unitType picks the format: 0 gives one decimal plus ":1" (2.5 becomes "2.5:1"), 1
        // degrees, 2 percent, 3 a whole number, 4 two decimals and 5 one decimal. Any other value
        // draws an empty label.
        switch (this.unitType) {
            case 0:
                label = String.format(Locale.US, "%.1f", this.goalsProgress) + ":1";
                break;
            case 1:
                label = String.format(Locale.US, "%.0f", this.goalsProgress) + "°";
                break;
            case 2:
                label = String.format(Locale.US, "%.0f", this.goalsProgress) + "%";
                break;
            case 3:
                label = String.format(Locale.US, "%.0f", this.goalsProgress);
                break;
            case 4:
                label = String.format(Locale.US, "%.2f", this.goalsProgress);
                break;
            case 5:
                label = String.format(Locale.US, "%.1f", this.goalsProgress);
                break;
            default:
                break;
        }
        paint.setTextSize(26 * scale);
        float textWidth = paint.measureText(label);
        float upperLeftTextX = upperTipRect.centerX() - (textWidth / 2);
        // The baseline is shifted down by two thirds of the text height so that the text sits near
        // the middle of the tip's top half.
        float upperLeftTextY = upperTipRect.centerY() + ((paint.descent() - paint.ascent()) / 1.5f);
        canvas.drawText(label, upperLeftTextX, upperLeftTextY, paint);
    }

    public double getGoals_progress() {
        return goalsProgress;
    }

    /**
     * Only stores the value; nothing redraws until the next invalidate.
     */
    public void setGoals_progress(double goals_progress) {
        this.goalsProgress = goals_progress;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view consumes no touches, so events pass on to views below.
        if (disabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                        Logger2.log(logTag, "goal_touch_down" + "  ++ " + scrollView);
                    // The scroll view is told that a touch began here before the hit test runs.
                    if (scrollView != null) {
                        scrollView.setFocusChanged(true);
                    }
                    Logger2.log(logTag, (int) event.getX() + "");
                    // Returning false on a DOWN outside the tip means the rest of the gesture is
                    // not delivered here.
                    if (tipRect.contains((int) event.getX(), (int) event.getY())) {
                        Logger2.log(logTag, "touch_x " + (int) event.getX());
                        dragging = true;
                        touchStarted = true;
                    } else {
                        return false;
                    }
                break;
            case MotionEvent.ACTION_MOVE:
                Logger2.log(logTag, "goal_touch_move === ");
                if (dragging) {
                    // X is clamped only at the left edge: x = trackStart + 495 on a track 990 wide
                    // gives 45 + 495 × 270 / 990 = 180. Values past the right end are clamped in
                    // the next onDraw.
                    double position = Math.max(0F, event.getX() - trackStart);
                    goalsProgress = minValue + position * ((maxValue - minValue) / trackWidth);
                    invalidate();
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                    Logger2.log(logTag, "goal_touch_up");
                    // The scroll view is released whether or not a drag happened.
                    if(scrollView != null) scrollView.setFocusChanged(false);
                    if (dragging) {
                        if(null != this.goalChangeListener){
                            this.goalChangeListener.onGoalChanged(4, unitType);
                        }
                        dragging = false;
                        goalChanged = true;
                    } else {
                        return false;
                    }
                break;
            default:
                break;

        }

        // The event is consumed so that MOVE and UP keep arriving for the drag.
        return true;
    }

}
