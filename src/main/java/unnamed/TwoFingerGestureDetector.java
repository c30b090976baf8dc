/*
 * Turns two-finger touches into start, update and end callbacks on a Listener, with
 * TwoFingerTouchView routing the events here. processEventAt handles a second finger going down,
 * and moves while the gesture is on hold, starting the gesture only once isTouchingEdge is false.
 * processEvent tracks moves and ends the gesture on pointer-up or cancel. updateEvents puts the
 * movement between the previous and current event's points into lastDelta and adds it to
 * totalOffset.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class TwoFingerGestureDetector extends TwoFingerTouchView {

    public interface Listener {
        boolean onGestureStart(TwoFingerGestureDetector detector);

        boolean onGestureUpdate(TwoFingerGestureDetector detector);

        void onGestureEnd(TwoFingerGestureDetector detector);
    }

    private final Listener listener;

    private static final PointF ZERO_POINT = new PointF();

    private PointF totalOffset = new PointF();
    private PointF lastDelta = new PointF();
    private PointF currentPoint;
    private PointF previousPoint;


    /**
     * True while isTouchingEdge holds for the current touch. While it is true the listener has not
     * been told of a start, so the end callback is withheld as well.
     */
    private boolean isTwoFingerActive;

    public TwoFingerGestureDetector(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void processEvent(int type, MotionEvent event) {

        switch (type) {
            case MotionEvent.ACTION_POINTER_UP:
                updateEvents(event);
                if (!isTwoFingerActive) {
                    listener.onGestureEnd(this);
                }
                reset();
                break;
            case MotionEvent.ACTION_MOVE:
                updateEvents(event);
                // Updates are skipped when pressure drops too much between events. For example,
                // 0.5 after 0.8 gives 0.625, which is below 0.67.
                if (currPressure / prevPressure > .67f) {
                    // Only an accepted update moves the reference event forward; otherwise the
                    // next delta is measured from the older event.
                    if (listener.onGestureUpdate(this)) {
                        prevEvent.recycle();
                        prevEvent = MotionEvent.obtain(event);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!isTwoFingerActive) {
                    listener.onGestureEnd(this);
                }
                reset();
                break;

        }
    }

    @Override
    protected void processEventAt(int type, MotionEvent event, int midX, int midY) {

        switch (type) {
            case MotionEvent.ACTION_POINTER_DOWN:
                reset();

                prevEvent = MotionEvent.obtain(event);
                timeDelta = 0;
                updateEvents(event);


                isTwoFingerActive = isTouchingEdge(event, midX, midY);

                if (!isTwoFingerActive) {
                    inProgress = listener.onGestureStart(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:

                if (isTwoFingerActive) {
                    isTwoFingerActive = isTouchingEdge(event, midX, midY);
                    if (!isTwoFingerActive) {
                        inProgress = listener.onGestureStart(this);
                    }
                }

                break;
        }
    }

    @Override
    protected void reset() {
        super.reset();
        isTwoFingerActive = false;
    }

    @Override
    protected void updateEvents(MotionEvent event) {
        super.updateEvents(event);
        MotionEvent prev = prevEvent;
        currentPoint = getMidPoint(event);
        previousPoint = getMidPoint(prev);

        // A change in finger count gives a zero delta, so a finger joining or lifting adds no
        // jump. Example: points (100, 200) then (110, 195) with the same count give (10, -5).
        boolean isPointerCountDifferent = prevEvent.getPointerCount() != event.getPointerCount();
        lastDelta = isPointerCountDifferent ? ZERO_POINT
                : new PointF(currentPoint.x - previousPoint.x, currentPoint.y - previousPoint.y);

        totalOffset.x += lastDelta.x;
        totalOffset.y += lastDelta.y;
    }

    public PointF getLastDelta() {
        return lastDelta;
    }
}
