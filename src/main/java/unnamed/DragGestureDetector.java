/*
 * Turns the touch events passed to its two process methods into a drag. A down event stores a copy
 * as the baseline, each move compares the current midpoint with the baseline's, and up or cancel
 * ends the drag. prevEvent is the baseline; it is replaced when a pointer is added, when the
 * pointer count changes, and when the listener accepts a move.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Tracks the moving midpoint of a touch gesture and reports it to a listener as begin, move and
 * end.
 */
public class DragGestureDetector extends BaseMotionDetector {

    private final GestureListener listener;
    private PointF totalDelta = new PointF();
    /**
     * The last step of the midpoint. For a focus moving from (100, 50) to (120, 80) it is (20,
     * 30), and totalDelta grows by the same amount.
     */
    private PointF focusDelta = new PointF();
    /**
     * currentFocus and previousFocus hold the midpoints of the latest event and of the baseline,
     * recomputed on every updateEvents call.
     */
    private PointF currentFocus;
    private PointF previousFocus;

    public interface GestureListener {

        boolean onGestureBegin(DragGestureDetector detector);

        boolean onGestureMove(DragGestureDetector detector);

        void onGestureEnd(DragGestureDetector detector);

    }

    public DragGestureDetector(Context context, GestureListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void processEventAt(int eventCode, MotionEvent e, int pointerIndex, int pointerId) {
        switch (eventCode) {
            case MotionEvent.ACTION_DOWN:
                // A new first touch clears state and takes a copy of the event so later deltas
                // have a baseline.
                reset();
                prevEvent = MotionEvent.obtain(e);
                timeDelta = 0;
                // updateEvents reads prevEvent, so the copy must exist before this call; here both
                // are the same event, so the first delta is zero.
                updateEvents(e);
                break;
            default:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The old copy is recycled before it is replaced so MotionEvent instances are not
                // leaked.
                if (prevEvent != null) prevEvent.recycle();
                prevEvent = MotionEvent.obtain(e);
                updateEvents(e);
                break;
            case MotionEvent.ACTION_MOVE:
                // The gesture counts as in progress only when the listener accepts its start.
                inProgress = listener.onGestureBegin(this);
                break;
        }
    }

    @Override
    protected void processEvent(int eventCode, MotionEvent event) {
        switch (eventCode) {
            default:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up and cancel both end the gesture and clear state, so the next down starts
                // fresh.
                listener.onGestureEnd(this);
                reset();
                break;
            case MotionEvent.ACTION_MOVE:
                updateEvents(event);
                // Moves are passed on only when pressure stays above about two thirds of the
                // previous reading; with more than one pointer the move is dropped.
                if ((currPressure / prevPressure) > 0.67f) {
                    // Returning here skips onGestureMove, but updateEvents has already added this
                    // step to totalDelta.
                    if (event.getPointerCount() > 1) return;
                    else if (listener.onGestureMove(this)) {
                        // The baseline advances only when the listener consumes the move, so
                        // rejected moves add up into the next delta.
                        prevEvent.recycle();
                        prevEvent = MotionEvent.obtain(event);
                    }
                }
                break;
        }
    }

    @Override
    protected void updateEvents(MotionEvent event) {
        super.updateEvents(event);
        MotionEvent prev = prevEvent;
        currentFocus = getMidPoint(event);
        previousFocus = getMidPoint(prev);
        // When the pointer count changes the midpoint jumps, so the delta is zeroed and the
        // baseline reset.
        boolean resetDelta = prevEvent.getPointerCount() != event.getPointerCount();
        focusDelta = resetDelta ? ZERO_DELTA : new PointF(currentFocus.x - previousFocus.x, currentFocus.y - previousFocus.y);
        if (resetDelta) {
            prevEvent.recycle();
            prevEvent = MotionEvent.obtain(event);
        }
        // Total delta adds up every per-event delta since the last reset.
        totalDelta.x += focusDelta.x;
        totalDelta.y += focusDelta.y;
    }

    /**
     * A shared zero point; it must never be changed, since getFocusDelta can return it.
     */
    private static final PointF ZERO_DELTA = new PointF();

    /**
     * The field is replaced, not updated, on the next updateEvents, so a caller holding the
     * returned point keeps the old step.
     */
    public PointF getFocusDelta() {
        return focusDelta;
    }

}
