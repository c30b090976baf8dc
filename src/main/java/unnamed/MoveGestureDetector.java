/*
 * Tracks the midpoint of a two-pointer touch and sums how far it travels, telling a listener when
 * the second pointer lands and when one lifts. processEventAt handles ACTION_POINTER_DOWN by
 * resetting, copying the event as the previous one, and calling onMoveBegin unless isTouchingEdge
 * reports true, with the return value stored in inProgress. processEvent resets on cancel; on
 * pointer-up it applies one last updateEvents, calls onMoveEnd under the same edge condition, then
 * resets. getTotalDeltaX and getTotalDeltaY read the running sum kept by updateEvents.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * This class detects two finger move gestures.
 */
public class MoveGestureDetector extends TwoFingerTouchView {

    /**
     * Shared zero vector assigned to delta when the pointer count changed between events, so no
     * new object is made for a skipped step.
     */
    private static final PointF ZERO = new PointF();

    /**
     * Default listener whose onMoveBegin returns true, so the gesture is marked in progress, and
     * whose onMoveEnd does nothing.
     */
    public static class SimpleOnMoveGestureListener implements OnMoveGestureListener {

        @Override
        public boolean onMoveBegin(MoveGestureDetector detector) {
            return true;
        }

        @Override
        public void onMoveEnd(MoveGestureDetector detector) {
        }

    }

    public interface OnMoveGestureListener {

        boolean onMoveBegin(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);

    }

    /**
     * True when the gesture began touching the edge; both listener callbacks are then skipped for
     * that gesture.
     */
    private boolean moved;
    private PointF delta = new PointF();
    private PointF totalDelta = new PointF();
    private PointF focus;
    private PointF previousFocus;

    private final OnMoveGestureListener listener;

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void processEventAt(int action, MotionEvent event, int w, int h) {
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            reset();
            prevEvent = MotionEvent.obtain(event);
            timeDelta = 0;
            updateEvents(event);
            moved = isTouchingEdge(event, w, h);
            if (!moved) {
                inProgress = listener.onMoveBegin(this);
            }
        }
    }

    @Override
    protected void processEvent(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                updateEvents(event);
                if (!moved) {
                    listener.onMoveEnd(this);
                }
                reset();
                break;
        }
    }

    @Override
    protected void reset() {
        super.reset();
        moved = false;
        totalDelta.x = 0.f;
        delta.x = 0.f;
        totalDelta.y = 0.f;
        delta.y = 0.f;
    }

    @Override
    protected void updateEvents(MotionEvent event) {
        super.updateEvents(event);
        focus = getMidPoint(event);
        previousFocus = getMidPoint(prevEvent);

        // If a pointer was added or removed, the two midpoints cover different pointer sets and
        // would jump, so that step adds nothing; e.g. midpoints (100,100) then (110,95) with equal
        // counts add (10,-5) to totalDelta.
        boolean skip = (prevEvent.getPointerCount() != event.getPointerCount());
        delta = skip ? ZERO : new PointF(focus.x - previousFocus.x, focus.y - previousFocus.y);

        totalDelta.x += delta.x;
        totalDelta.y += delta.y;
    }

    public float getTotalDeltaX() {
        return totalDelta.x;
    }

    public float getTotalDeltaY() {
        return totalDelta.y;
    }

}
