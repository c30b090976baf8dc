/*
 * Tracks two-finger gestures on top of BaseMotionDetector. Each updateEvents call compares the
 * current event with the base class's previous event. When both carry exactly two pointers, it
 * records the vector from pointer 0 to pointer 1 before and after, plus how far each pointer
 * moved. Subclasses read these values through the protected fields and getPointerOffset, and
 * isTouchingEdge tests whether either pointer lies near the screen border.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class TwoFingerTouchView extends BaseMotionDetector {
    protected float startDeltaX;
    protected float startDeltaY;
    protected float endDeltaX;
    protected float endDeltaY;
    private float pointer0DeltaX = 0;
    private float pointer0DeltaY = 0;
    private float pointer1DeltaX = 0;
    private float pointer1DeltaY = 0;

    private final float edgeSlop;
    private float rightBound;
    private float bottomBound;
    private float prevFocusX;
    private float prevFocusY;

    public TwoFingerTouchView(Context context) {
        super(context);
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    @Override
    protected void updateEvents(MotionEvent event) {
        super.updateEvents(event);
        final MotionEvent prevEvent = this.prevEvent;
        final int prevPointerCount = this.prevEvent.getPointerCount();
        final int pointerCount = event.getPointerCount();
        // With any other pointer count the deltas keep their last values. Example: previous
        // pointers at (100,200) and (300,200) and current pointers at (90,200) and (310,210) give
        // a start of (200,0) and an end of (220,10); pointer 0 moved (-10,0) and pointer 1 moved
        // (10,10).
        if (pointerCount == 2 && pointerCount == prevPointerCount) {
            prevFocusX = -1;
            prevFocusY = -1;

            float x0 = prevEvent.getX(0);
            float y0 = prevEvent.getY(0);
            float x1 = prevEvent.getX(1);
            float y1 = prevEvent.getY(1);

            startDeltaX = x1 - x0;
            startDeltaY = y1 - y0;

            x0 = event.getX(0);
            y0 = event.getY(0);
            x1 = event.getX(1);
            y1 = event.getY(1);

            endDeltaX = x1 - x0;
            endDeltaY = y1 - y0;

            pointer0DeltaX = event.getX(0) - prevEvent.getX(0);
            pointer0DeltaY = event.getY(0) - prevEvent.getY(0);

            pointer1DeltaX = event.getX(1) - prevEvent.getX(1);
            pointer1DeltaY = event.getY(1) - prevEvent.getY(1);
        }
    }

    /**
     * Any index other than 0 returns pointer 1's movement.
     */
    public PointF getPointerOffset(int pointerIndex) {
        if (pointerIndex == 0) {
            return new PointF(pointer0DeltaX, pointer0DeltaY);
        } else {
            return new PointF(pointer1DeltaX, pointer1DeltaY);
        }
    }

    /**
     * rawX minus x of the primary pointer is the view's horizontal offset on screen, and adding it
     * to another pointer's local x gives that pointer's screen x. An index past the pointer count
     * returns 0.
     */
    protected static float getAdjustedX(MotionEvent m, int index) {
        float offset = m.getRawX() - m.getX();
        if (index < m.getPointerCount()) {
            return 0 + (m.getX(index) + offset);
        }
        return 0;
    }


    /**
     * Works like getAdjustedX, with toolbarHeight added to the vertical offset.
     */
    protected static float getAdjustedY(MotionEvent m, int index, int toolbarHeight) {
        float offset = toolbarHeight + m.getRawY() - m.getY();
        if (index < m.getPointerCount()) {
            return 0 + (m.getY(index) + offset);
        }
        return 0;
    }

    /**
     * The bounds are recomputed from the display size on each call and stored in the fields. The
     * nested checks return true when either pointer lies within edgeSlop of a screen edge.
     * Example: a width of 1080 and an edgeSlop of 24 give a rightBound of 1056, so a raw x of 1060
     * counts as the edge.
     */
    protected boolean isTouchingEdge(final MotionEvent m, int which, int toolbarHeight) {
        DisplayMetrics pm = context.getResources().getDisplayMetrics();
        rightBound = pm.widthPixels - edgeSlop;
        bottomBound = pm.heightPixels - edgeSlop;
        final float rightBound = this.rightBound;
        final float bottomBound = this.bottomBound;
        final float edgeSlop = this.edgeSlop;

        final float x0 = m.getRawX();
        final float y0 = m.getRawY();
        // With a single pointer these helpers return 0, which lies below edgeSlop when edgeSlop is
        // positive, so pointer 1 then counts as being at the edge.
        final float x1 = getAdjustedX(m, 1);
        final float y1 = getAdjustedY(m, 1, toolbarHeight);

        final boolean p0inEdge = x0 < edgeSlop || y0 < edgeSlop
                || x0 > rightBound || y0 > bottomBound;
        final boolean p1inEdge = x1 < edgeSlop || y1 < edgeSlop
                || x1 > rightBound || y1 > bottomBound;

        if (!p0inEdge || !p1inEdge) {
            if (p0inEdge || p1inEdge) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }
}
