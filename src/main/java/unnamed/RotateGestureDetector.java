/*
 * Turns two-pointer movement into rotation events. The base detector supplies the current and
 * previous span between the pointers. getAngle gives the change in the span's direction since the
 * previous event, and the listener adapter forwards the base begin, update and end callbacks to
 * rotate-named methods with the detector cast back to RotateGestureDetector.
 */
package unnamed;

import android.content.Context;

public class RotateGestureDetector extends TwoPointerGestureDetector {

    public RotateGestureDetector(Context context, RotateGestureListener listener) {
        super(context, listener);
    }

    public float getAngle() {
        // The span direction is taken as atan2(y, x) for the current and the previous span; their
        // difference is converted to degrees. For example, spans (1, 0) then (0, 1) give 90. No
        // wrapping is applied, so the result can lie anywhere between -360 and 360.
        return (float) ((Math.atan2(getCurrentSpanY(), getCurrentSpanX()) - Math.atan2(getPrevSpanY(), getPrevSpanX())) * 180.0 / Math.PI);
    }

    public abstract static class RotateGestureListener implements GestureDetectorListener {

        @Override
        public boolean onGestureBegin(TwoPointerGestureDetector detector) {
            // The cast holds because this listener type is given to RotateGestureDetector's
            // constructor.
            return onRotateBegin((RotateGestureDetector) detector);
        }

        @Override
        public boolean onGestureUpdate(TwoPointerGestureDetector detector) {
            return onRotate((RotateGestureDetector) detector);
        }

        @Override
        public void onGestureEnd(TwoPointerGestureDetector detector) {
            onRotateEnd((RotateGestureDetector) detector);
        }

        public abstract boolean onRotateBegin(RotateGestureDetector detector);

        public abstract boolean onRotate(RotateGestureDetector detector);

        public abstract void onRotateEnd(RotateGestureDetector detector);
    }
}
