/*
 * Shared base for multi-pointer gesture detectors: onTouchEvent routes each masked action to a
 * start handler, which also receives the touch coordinates, while no gesture is in progress, and
 * to an ongoing handler once one is. prevEvent and currEvent hold copies of events; updateEvents
 * refreshes the current copy and derives the time gap and pressures against the previous one.
 * reset recycles both copies and clears inProgress, the only place in this class that changes the
 * flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.view.MotionEvent;

/**
 * Base class for multi pointer gesture detectors.
 */
public abstract class BaseMotionDetector {
    protected final Context context;
    protected MotionEvent prevEvent;
    protected MotionEvent currEvent;

    protected float currPressure;
    protected float prevPressure;
    protected long timeDelta;

    protected boolean inProgress;

    public BaseMotionDetector(Context context) {
        this.context = context;
    }

    /**
     * Passes the masked action to {@link #processEventAt} while no gesture is in progress,
     * otherwise to {@link #processEvent}.
     *
     * @param event The event to process
     * @return always true
     */
    public boolean onTouchEvent(MotionEvent event, int touchX, int touchY) {
        // Masking strips the pointer index bits, so pointer down and up actions compare equal to
        // the plain action constants.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        if (!inProgress) {
            processEventAt(action, event, touchX, touchY);
        } else {
            processEvent(action, event);
        }
        return true;
    }

    protected abstract void processEvent(int action, MotionEvent event);

    protected abstract void processEventAt(int action, MotionEvent event, int touchX, int touchY);

    /**
     * prevEvent must be non-null here, since its time and pressure are read unconditionally. A
     * copy is stored via obtain after recycling the old one, so the framework's own event is never
     * kept; prevEvent is not changed here.
     */
    protected void updateEvents(MotionEvent event) {
        final MotionEvent prev = prevEvent;

        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        currEvent = MotionEvent.obtain(event);

        // Example: previous event at 1000 ms and current at 1016 ms give a delta of 16.
        timeDelta = event.getEventTime() - prev.getEventTime();

        // getActionIndex exists from API 8, so older platforms read pressure from pointer 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            currPressure = event.getPressure(event.getActionIndex());
            prevPressure = prev.getPressure(prev.getActionIndex());
        } else {
            currPressure = event.getPressure(0);
            prevPressure = prev.getPressure(0);
        }
    }

    /**
     * Recycling returns both copies to the MotionEvent pool; nulling them prevents a second
     * recycle on a later call.
     */
    protected void reset() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }

        inProgress = false;
    }

    public long getTimeDelta() {
        return timeDelta;
    }

    /**
     * Averages all pointer positions; example: pointers at (0,0) and (100,50) give (50,25).
     */
    public static PointF getMidPoint(MotionEvent event) {
        int pointersCount = event.getPointerCount();
        float x = 0;
        float y = 0;

        for (int i = 0; i < pointersCount; ++i) {
            x += event.getX(i);
            y += event.getY(i);
        }

        x /= pointersCount;
        y /= pointersCount;
        PointF pt = new PointF(x, y);

        return pt;
    }

    public MotionEvent getCurrentEvent() {
        return currEvent;
    }
}
