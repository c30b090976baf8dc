/*
 * Keeps three percentages from 0 to 100 (startProgress, endProgress and playProgress) and maps
 * each to x as width times percent over 100. onDraw paints the thumbnails in equal cells, shades
 * what lies outside the two handles, then draws the play line and the handles. A touch picks a
 * handle on ACTION_DOWN and moves only that handle until the finger lifts. The setters change
 * values without calling the listener.
 */
package com.ixbetia.zplcommon.video.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.SeekBarListener;

/**
 * The video editor's trim bar: a strip of thumbnails with two handles, the start (impact) handle
 * and the end handle, and a play marker. Positions are percentages of the clip. A
 * handle dragged by the user is reported to the listener: onSeekStart, onProgressChanged for each
 * move, onSeekEnd. The handles never cross, and when a width limit is set they stay at most that
 * many percent apart.
 */
public class EditVideoSeekBar extends View {

    private final List<Bitmap> thumbnails = new ArrayList<>();
    /**
     * Float.MAX_VALUE means no limit: endProgress minus it falls far below 0, so the limit never
     * applies.
     */
    private float maxWidthRate = Float.MAX_VALUE;
    private float startProgress = 0f;
    private float endProgress = 100f;
    private float playProgress = 0f;
    /**
     * Ranges from 0 to 1 and becomes the handle paint's 0 to 255 alpha when drawn.
     */
    private float handlerAlpha = 1f;

    private SeekBarListener listener;
    private boolean dragging;
    /**
     * Chosen on ACTION_DOWN and passed to the listener on every call of the drag.
     */
    private boolean draggingStart;

    private final int handleWidth;
    private final Paint handlePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final Paint playPaint = new Paint();
    private final Rect dst = new Rect();

    public EditVideoSeekBar(Context context) {
        this(context, null);
    }

    public EditVideoSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditVideoSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Handles are 12 dp wide, converted to pixels with the screen density.
        handleWidth = Math.round(12 * getResources().getDisplayMetrics().density);
        handlePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
        playPaint.setColor(Color.YELLOW);
        playPaint.setStrokeWidth(4);
    }

    public void setOnHandlerDragListener(SeekBarListener listener) {
        this.listener = listener;
    }

    /** The frames shown along the bar, and the widest the trim window may be, in percent. */
    public void setSeekBarThumbnails(List<Bitmap> thumbnails, float maxWidthRate) {
        // The list is copied, so later changes to the caller's list don't show until this is
        // called again.
        this.thumbnails.clear();
        this.thumbnails.addAll(thumbnails);
        this.maxWidthRate = maxWidthRate;
        invalidate();
    }

    public void setStartProgress(float progress) {
        // The setters only clamp to 0 to 100; the width limit and the no-crossing rule are kept
        // only by moveHandle.
        startProgress = clamp(progress);
        invalidate();
    }

    public void setEndProgress(float progress) {
        endProgress = clamp(progress);
        invalidate();
    }

    /** Where playback is, in percent of the clip. */
    public void setPlayProgress(float progress) {
        playProgress = clamp(progress);
        // postInvalidate lets the play position be updated from a thread other than the UI thread.
        postInvalidate();
    }

    public void setHandlerAlpha(float alpha) {
        handlerAlpha = alpha;
        invalidate();
    }

    public float getStartProgress() {
        return startProgress;
    }

    public float getEndProgress() {
        return endProgress;
    }

    public float getPlayProgress() {
        return playProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (!thumbnails.isEmpty()) {
            // Integer division: with a 1000 px width and 7 thumbnails, each cell is 142 px, so the
            // last 6 px on the right get no thumbnail.
            int cell = width / thumbnails.size();
            for (int i = 0; i < thumbnails.size(); i++) {
                Bitmap thumb = thumbnails.get(i);
                // A missing or recycled bitmap leaves its cell empty instead of being drawn.
                if (thumb != null && !thumb.isRecycled()) {
                    dst.set(i * cell, 0, (i + 1) * cell, height);
                    canvas.drawBitmap(thumb, null, dst, null);
                }
            }
        }
        float startX = toX(startProgress);
        float endX = toX(endProgress);
        // The parts before the start handle and after the end handle are darkened.
        canvas.drawRect(0, 0, startX, height, shadePaint);
        canvas.drawRect(endX, 0, width, height, shadePaint);

        float playX = toX(playProgress);
        canvas.drawLine(playX, 0, playX, height, playPaint);

        // An alpha of 0.5 gives Math.round(127.5), which is 128.
        handlePaint.setAlpha(Math.round(255 * handlerAlpha));
        // The start handle is drawn left of its position and the end handle right of its position,
        // so both lie outside the kept range.
        canvas.drawRect(startX - handleWidth, 0, startX, height, handlePaint);
        canvas.drawRect(endX, 0, endX + handleWidth, height, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float progress = toProgress(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The handle nearer to the touch is taken.
                draggingStart = Math.abs(progress - startProgress) <= Math.abs(progress - endProgress);
                dragging = true;
                if (listener != null) {
                    listener.onSeekStart(this, draggingStart);
                }
                // The chosen handle jumps to the touch at once, so a tap alone moves it.
                moveHandle(progress);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveHandle(progress);
                }
                // Moves are consumed even when no drag is going on.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (listener != null) {
                        listener.onSeekEnd(this, draggingStart);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveHandle(float progress) {
        if (draggingStart) {
            // The start is held at or below endProgress and at or above endProgress minus the
            // limit: with end at 60 and a limit of 30, a drag to 10 gives 30 and a drag to 70
            // gives 60.
            startProgress = Math.max(Math.min(progress, endProgress), endProgress - maxWidthRate);
            progress = startProgress;
        } else {
            // This mirrors the start case: with start at 20 and a limit of 30, a drag to 80 gives
            // 50 and a drag to 10 gives 20.
            endProgress = Math.min(Math.max(progress, startProgress), startProgress + maxWidthRate);
            progress = endProgress;
        }
        invalidate();
        if (listener != null) {
            // The listener gets the clamped value, not the raw touch position, and true marks the
            // change as a user move.
            listener.onProgressChanged(this, progress, draggingStart, true);
        }
    }

    private float toX(float progress) {
        return getWidth() * progress / 100f;
    }

    private float toProgress(float x) {
        // A zero width gives 0 instead of dividing by zero; otherwise x at 125 on a 500 px bar
        // gives 25, and the result is clamped so touches outside the bar stay in range.
        return getWidth() == 0 ? 0 : clamp(x * 100f / getWidth());
    }

    private static float clamp(float progress) {
        return Math.max(0f, Math.min(100f, progress));
    }
}
