/*
 * Tracks a primary and a secondary pointer through a view's touch stream and reports a two-finger
 * gesture to its listener. When a second finger lands, both pointers are checked against
 * screen-edge bounds. While either one sits in the edge zone, the detector waits and checks again
 * on every move; only when both are inside does it call onGestureBegin. During a gesture, each
 * move recomputes span, focus, time and pressure against a stored baseline event and calls
 * onGestureUpdate, and lifts or new fingers swap pointers and restart the gesture. Every event of
 * a sequence must go through onTouchEvent, ACTION_DOWN first, because that event resets state and
 * sets the primary.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Detector for two-pointer manipulation gestures that ignores pointers near the screen edges
 */
public class TwoPointerGestureDetector {

    /**
     * Context is kept to read the display metrics again on every new secondary pointer.
     */
    private final Context context;
    private final GestureDetectorListener listener;
    /**
     * Edge margin in pixels from ViewConfiguration. Pointers closer than this to any screen edge
     * are treated as outside the gesture area.
     */
    private final float edgeSlop;
    /**
     * The FingerDiff values are the vector from the primary to the secondary pointer in view-local
     * coordinates: prev in the baseline event, curr in the latest one.
     */
    private float prevFingerDiffX;
    private float prevFingerDiffY;
    private float currFingerDiffX;
    private float currFingerDiffY;
    /**
     * prevEvent is the baseline that spans, time delta and pressure are measured against, and
     * currEvent is the latest event. Both are obtained copies that the detector recycles itself.
     */
    private MotionEvent prevEvent, currEvent;
    private float focusX, focusY;
    /**
     * True while two pointers are down and at least one of them is in the edge zone. ACTION_MOVE
     * keeps checking only in this state.
     */
    private boolean gestureValid;
    /**
     * Milliseconds between the baseline and the latest event.
     */
    private long timeDelta;
    /**
     * Far edge bounds, set to screen size minus edgeSlop on each ACTION_POINTER_DOWN, and zero
     * until the first one.
     */
    private float maxX, maxY;
    /**
     * True only after onGestureBegin returned true; it decides which of the two switch blocks in
     * onTouchEvent handles an event.
     */
    private boolean inProgress;
    /**
     * Pointer ids, -1 when no pointer is assigned.
     */
    private int primaryPointerId, secondaryPointerId;
    /**
     * True when the primary id was last assigned from a lone or replacement pointer, and false
     * when a secondary was assigned last. The in-gesture ACTION_POINTER_DOWN reads it to decide
     * which old pointer to keep.
     */
    private boolean primaryChanged;
    /**
     * -1 marks a cached span value as stale. A computed span is a square root and never negative,
     * so it cannot collide with the marker.
     */
    private float cachedCurrSpan, cachedPrevSpan, cachedSpanRatio;
    /**
     * Set when a tracked pointer disappears. Every event is then ignored until the next
     * ACTION_DOWN clears it.
     */
    private boolean failed;

    /**
     * The summed pressure of the pair in the latest event and in the baseline.
     */
    private float currPressure, prevPressure;

    /**
     * Returns the detector's own copy of the latest event. It is recycled on the next state update
     * or reset, so callers must not keep it.
     */
    public MotionEvent getCurrentEvent() {
        return currEvent;
    }

    public TwoPointerGestureDetector(Context context, GestureDetectorListener listener) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        // Read once here; ViewConfiguration already scales it to the display density.
        edgeSlop = viewConfiguration.getScaledEdgeSlop();
    }

    /**
     * Checks if motion event should be proceeded.
     *
     * @param event motion event to be proceeded
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true when the event was consumed, and false while the detector is in the failed
        // state.
        boolean resultValue = false;
        // getAction packs the pointer index into its upper bits, so the action is masked before it
        // is compared.
        int action = event.getAction();
        int maskedAction = action & MotionEvent.ACTION_MASK;
        // Each new touch sequence starts from a clean state, which also clears an earlier failure.
        if (maskedAction == MotionEvent.ACTION_DOWN) {
            reset();
        }

        if (!failed) {
            if (!inProgress) {
                switch (maskedAction) {
                    case MotionEvent.ACTION_DOWN:
                        // The first finger becomes primary; there is no secondary until
                        // ACTION_POINTER_DOWN.
                        primaryPointerId = event.getPointerId(0);
                        primaryChanged = true;
                        break;

                    case MotionEvent.ACTION_UP:
                        // Lifting the last finger before any gesture began only clears tracking,
                        // and the listener is not called.
                        reset();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // gestureValid means two pointers are down but at least one is in the edge
                        // zone. Each move checks again whether the pair has come inside.
                        if (gestureValid) {
                            final float edgeSlop = this.edgeSlop;
                            final float maxX = this.maxX;
                            final float maxY = this.maxY;

                            // An index of -1, meaning the tracked pointer is no longer in the
                            // event, makes getAdjustedX and getAdjustedY return Float.MIN_VALUE,
                            // which the checks below count as out.
                            int changePrimaryIndex = event.findPointerIndex(primaryPointerId);
                            int changeSecondaryIndex = event.findPointerIndex(secondaryPointerId);
                            final float rawXP = getAdjustedX(event, changePrimaryIndex);
                            final float rawYP = getAdjustedY(event, changePrimaryIndex);
                            final float rawXS = getAdjustedX(event, changeSecondaryIndex);
                            final float rawYS = getAdjustedY(event, changeSecondaryIndex);
                            // Example: on a 1080-pixel-wide screen with edgeSlop 24, an x counts
                            // as inside only from 24 through 1056.
                            boolean primaryOut = rawXP < edgeSlop || rawYP < edgeSlop || rawXP > maxX || rawYP > maxY;
                            boolean secondaryOut = rawXS < edgeSlop || rawYS < edgeSlop || rawXS > maxX || rawYS > maxY;
                            int newPrimaryIndex;
                            // An out pointer may be replaced by any other in-area pointer except
                            // the current secondary and the out pointer itself.
                            if (primaryOut && (newPrimaryIndex = findNewPointerIndex(event, secondaryPointerId, changePrimaryIndex)) >= 0) { //try to find new pointer in area to be primary
                                primaryPointerId = event.getPointerId(newPrimaryIndex);
                                getAdjustedX(event, newPrimaryIndex);
                                getAdjustedY(event, newPrimaryIndex);
                                primaryOut = false;
                            } else {
                                // Without a replacement the old index is kept, so an out pointer
                                // stays tracked and is checked again on the next move.
                                newPrimaryIndex = changePrimaryIndex;
                            }
                            int newSecondaryIndex;
                            if (secondaryOut && (newSecondaryIndex = findNewPointerIndex(event, primaryPointerId, changeSecondaryIndex)) >= 0) { //try to find new pointer in area to be secondary
                                secondaryPointerId = event.getPointerId(newSecondaryIndex);
                                getAdjustedX(event, newSecondaryIndex);
                                getAdjustedY(event, newSecondaryIndex);
                                secondaryOut = false;
                            } else {
                                newSecondaryIndex = changeSecondaryIndex;
                            }

                            // Focus is reported as (-1, -1) while both pointers are in the edge
                            // zone. With one pointer inside, focus follows that pointer.
                            if (primaryOut && secondaryOut) { //1st and 2nd are still out of area
                                focusX = -1;
                                focusY = -1;
                            } else if (primaryOut) {
                                focusX = event.getX(newSecondaryIndex);
                                focusY = event.getY(newSecondaryIndex);
                            } else if (secondaryOut) {
                                focusX = event.getX(newPrimaryIndex);
                                focusY = event.getY(newPrimaryIndex);
                            } else {
                                // Both pointers are inside, so checking stops and the gesture
                                // starts only if the listener accepts it.
                                gestureValid = false;
                                // This move, the first event with both pointers inside, becomes
                                // the baseline, so the first spans and time delta are measured
                                // from here. updateStateByEvent also needs prevEvent to be set.
                                if (prevEvent != null) prevEvent.recycle();
                                prevEvent = MotionEvent.obtain(event);
                                updateStateByEvent(event);
                                // If the listener declines, gestureValid is already false, so
                                // later moves do nothing until another pointer goes down.
                                inProgress = listener.onGestureBegin(this);
                            }
                        }
                        break;

                    // A second or later finger lands while no gesture runs; the landing pointer
                    // always becomes secondary.
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                        // Bounds are read again here so they match the current display size.
                        this.maxX = metrics.widthPixels - this.edgeSlop;
                        this.maxY = metrics.heightPixels - this.edgeSlop;
                        // prevEvent holds an obtained copy, so the old copy is recycled before it
                        // is replaced.
                        if (prevEvent != null) prevEvent.recycle();
                        prevEvent = MotionEvent.obtain(event);
                        timeDelta = 0;

                        int msi, psi;
                        // getActionIndex needs API level 8. On older devices the second pointer is
                        // assumed to have id 1.
                        if (Build.VERSION.SDK_INT >= 8) {
                            msi = event.getActionIndex();
                            psi = event.findPointerIndex(primaryPointerId);
                            int msId = event.getPointerId(msi);
                            secondaryPointerId = msId;
                            // If the primary is gone or is the pointer just added, another in-area
                            // pointer becomes primary. The new pointer is excluded by id when the
                            // primary is missing, and by index when the two coincide.
                            if (psi < 0 || psi == msi) {
                                psi = findNewPointerIndex(event, psi != msi ? secondaryPointerId : -1, psi);
                                primaryPointerId = event.getPointerId(psi);
                            }
                        } else {
                            if (event.getPointerCount() > 0) {
                                msi = event.findPointerIndex(1);
                                psi = event.findPointerIndex(primaryPointerId);
                                int msId = event.getPointerId(msi);
                                secondaryPointerId = msId;
                            } else {
                                msi = psi = 0;
                            }
                        }
                        // False because the last assignment here was the secondary.
                        primaryChanged = false;
                        // Must come after the prevEvent copy above, since the span and focus math
                        // reads prevEvent.
                        updateStateByEvent(event);
                        final float edgeSlop = this.edgeSlop;
                        final float maxX = this.maxX;
                        final float maxY = this.maxY;
                        final float rawXP = getAdjustedX(event, psi);
                        final float rawYP = getAdjustedY(event, psi);
                        final float rawXS = getAdjustedX(event, msi);
                        final float rawYS = getAdjustedY(event, msi);
                        boolean primaryOut = rawXP < edgeSlop || rawYP < edgeSlop || rawXP > maxX || rawYP > maxY;
                        boolean secondaryOut = rawXS < edgeSlop || rawYS < edgeSlop || rawXS > maxX || rawYS > maxY;
                        // Same edge check as on move. gestureValid keeps the detector checking
                        // later moves.
                        if (primaryOut && secondaryOut) {
                            focusX = -1;
                            focusY = -1;
                            gestureValid = true;
                        } else if (primaryOut) {
                            focusX = event.getX(msi);
                            focusY = event.getY(msi);
                            gestureValid = true;
                        } else if (secondaryOut) {
                            focusX = event.getX(psi);
                            focusY = event.getY(psi);
                            gestureValid = true;
                        } else {
                            gestureValid = false;
                            // If the listener declines, inProgress and gestureValid are both
                            // false, so moves are ignored until another pointer goes down.
                            inProgress = listener.onGestureBegin(this);
                        }
                        break;
                    }

                    case MotionEvent.ACTION_POINTER_UP:
                        // Without gestureValid, a lift changes nothing here.
                        if (gestureValid) {
                            // Before API 8 the lifted pointer is taken to be index 0.
                            int pointerId = event.getPointerId(Build.VERSION.SDK_INT >= 8 ? event.getActionIndex() : 0);
                            // An ACTION_POINTER_UP event still holds the pointer being lifted, so
                            // a count above 2 means at least two fingers stay down. Example: three
                            // fingers are down, one lifts, and the count is 3.
                            if (event.getPointerCount() > 2) { //lift of one of the fingers

                                if (pointerId == primaryPointerId) {
                                    int changePrimaryIndex = findNewPointerIndex(event, secondaryPointerId, Build.VERSION.SDK_INT >= 8 ? event.getActionIndex() : 0);
                                    // If no other in-area pointer exists, the lifted id stays
                                    // primary; the next move then finds it missing and counts it
                                    // as out. Lifting an untracked pointer changes nothing.
                                    if (changePrimaryIndex >= 0) { //third finger exist, just change the primaryPointerId
                                        primaryPointerId = event.getPointerId(changePrimaryIndex);
                                    }
                                } else if (pointerId == secondaryPointerId) {
                                    int changeSecondaryIndex = findNewPointerIndex(event, primaryPointerId, Build.VERSION.SDK_INT >= 8 ? event.getActionIndex() : 0);
                                    if (changeSecondaryIndex >= 0) { //third finger exist, just change secondary id
                                        secondaryPointerId = event.getPointerId(changeSecondaryIndex);
                                    }
                                }

                            } else { //only two fingers, keep the remaining one as primary
                                // With only two pointers, the one not lifted becomes primary and
                                // there is no secondary until another pointer goes down.
                                int secondPointerId = pointerId == primaryPointerId ? secondaryPointerId : primaryPointerId;
                                int secondIndex = event.findPointerIndex(secondPointerId);
                                // The remaining pointer is missing from the event, so tracking
                                // fails until the next ACTION_DOWN.
                                if (secondIndex < 0) {
                                    failed = true;
                                    if (inProgress) {
                                        listener.onGestureEnd(this);
                                    }
                                    return false;
                                }
                                primaryPointerId = event.getPointerId(secondIndex);
                                primaryChanged = true;
                                secondaryPointerId = -1;
                                focusX = event.getX(secondIndex);
                                focusY = event.getY(secondIndex);
                            }
                        }
                        break;
                }
            } else {
                switch (maskedAction) {
                    case MotionEvent.ACTION_POINTER_UP: {
                        int pointerId = event.getPointerId(Build.VERSION.SDK_INT >= 8 ? event.getActionIndex() : 0);
                        boolean endGesture = false;
                        // While a third pointer is still down, the lifted pointer is replaced and
                        // the gesture restarted, so the listener gets a fresh baseline for the new
                        // pair.
                        if (event.getPointerCount() > 2) {
                            if (pointerId == primaryPointerId) {
                                int newPointerPosition = findNewPointerIndex(event, secondaryPointerId, Build.VERSION.SDK_INT >= 8 ? event.getActionIndex() : 0);
                                if (newPointerPosition >= 0) {
                                    listener.onGestureEnd(this);
                                    primaryPointerId = event.getPointerId(newPointerPosition);
                                    primaryChanged = true;
                                    prevEvent = MotionEvent.obtain(event);
                                    updateStateByEvent(event);
                                    inProgress = listener.onGestureBegin(this);
                                } else {
                                    endGesture = true;
                                }
                            } else if (pointerId == secondaryPointerId) {
                                int newPointerPosition = findNewPointerIndex(event, primaryPointerId, Build.VERSION.SDK_INT >= 8 ? event.getActionIndex() : 0);
                                if (newPointerPosition >= 0) {
                                    listener.onGestureEnd(this);
                                    secondaryPointerId = event.getPointerId(newPointerPosition);
                                    primaryChanged = false;
                                    prevEvent = MotionEvent.obtain(event);
                                    updateStateByEvent(event);
                                    inProgress = listener.onGestureBegin(this);
                                } else {
                                    endGesture = true;
                                }
                            }
                            // This also runs when the lifted pointer was neither tracked one; the
                            // baseline then moves to this event and the gesture continues without
                            // a restart.
                            prevEvent.recycle();
                            prevEvent = MotionEvent.obtain(event);
                            updateStateByEvent(event);
                        } else {
                            endGesture = true;
                        }

                        // The gesture ends, but the remaining pointer stays primary so that a new
                        // pointer can start another gesture.
                        if (endGesture) { //no replacement pointer, so end gesture and keep the remaining one as primary
                            // The pointer being lifted is still in this event, so the final spans
                            // the listener reads in onGestureEnd still include it.
                            updateStateByEvent(event);
                            int remainingPointerId = primaryPointerId;
                            if (pointerId == remainingPointerId) {
                                remainingPointerId = secondaryPointerId;
                            }
                            int remainingIndex = event.findPointerIndex(remainingPointerId);
                            // Focus is set on the remaining pointer before onGestureEnd, so the
                            // listener reads that position when the gesture ends.
                            focusX = event.getX(remainingIndex);
                            focusY = event.getY(remainingIndex);
                            listener.onGestureEnd(this);
                            // reset() sets both ids to -1, so the remaining pointer id is restored
                            // afterwards.
                            reset();
                            primaryPointerId = remainingPointerId;
                            primaryChanged = true;
                        }
                        break;
                    }

                    case MotionEvent.ACTION_POINTER_DOWN: {
                        // A new pointer during a gesture ends it and starts another one with the
                        // new pointer as secondary.
                        listener.onGestureEnd(this);
                        // Saved because reset() clears both ids.
                        int oldPrimaryId = primaryPointerId;
                        int oldSecondaryId = secondaryPointerId;
                        reset();
                        // This event becomes the baseline of the restarted gesture.
                        prevEvent = MotionEvent.obtain(event);
                        // reset() leaves primaryChanged alone, so its value from before the reset
                        // decides which old pointer is kept.
                        primaryPointerId = primaryChanged ? oldPrimaryId : oldSecondaryId;

                        if (Build.VERSION.SDK_INT >= 8)
                            secondaryPointerId = event.getPointerId(event.getActionIndex());
                        else
                            secondaryPointerId = event.getPointerId(1);
                        primaryChanged = false;
                        // If the kept pointer is gone or is the one that just landed, another
                        // in-area pointer becomes primary.
                        int first = event.findPointerIndex(primaryPointerId);
                        if (first < 0 || primaryPointerId == secondaryPointerId) {
                            int newPointerPosition = findNewPointerIndex(event, primaryPointerId == secondaryPointerId ? -1 : secondaryPointerId, first);
                            primaryPointerId = event.getPointerId(newPointerPosition);
                        }
                        updateStateByEvent(event);
                        // As at the first begin, the baseline and the current event are the same,
                        // so the starting spans match and the time delta is 0.
                        inProgress = listener.onGestureBegin(this);
                        break;
                    }

                    case MotionEvent.ACTION_MOVE:

                        // Spans and focus are recomputed against the baseline before the listener
                        // reads them; if a tracked pointer is missing, this sets failed and ends
                        // the gesture. A baseline pressure of 0 gives infinity, which passes the
                        // pressure test below, or NaN when both pressures are 0, which fails it.
                        updateStateByEvent(event);

                        // Updates are skipped when the pair's combined pressure drops below 67% of
                        // the baseline. For example, baseline 1.0 and current 0.6 give 0.6, so
                        // there is no update.
                        if (currPressure / prevPressure > 0.67f) {
                            // If the listener returns true, this event becomes the new baseline
                            // and later spans and time deltas are measured from it. Otherwise they
                            // keep measuring from the older baseline.
                            if (listener.onGestureUpdate(this)) {
                                prevEvent.recycle();
                                prevEvent = MotionEvent.obtain(event);
                            }
                        }

                        break;

                    case MotionEvent.ACTION_CANCEL:
                        // A cancel ends the gesture for the listener before tracking is cleared;
                        // the next ACTION_DOWN starts over.
                        listener.onGestureEnd(this);
                        reset();
                        break;

                    case MotionEvent.ACTION_UP:
                        reset();
                        break;
                }
            }
            // Any event handled while not failed counts as consumed, even when it changed nothing.
            resultValue = true;
        }
        return resultValue;
    }

    /**
     * Returns the lowest index of a pointer inside the edge bounds, skipping exceptIndex and the
     * pointer with the given id, or -1 if there is none. An id of -1 matches no pointer, so then
     * only exceptIndex is skipped.
     */
    private int findNewPointerIndex(MotionEvent event, int pointerId, int exceptIndex) {
        int pointerCount = event.getPointerCount();
        int pointerId1Index = event.findPointerIndex(pointerId);

        for (int index = 0; index < pointerCount; index++) {
            if (index == exceptIndex || index == pointerId1Index)
                continue;
            final float edgeSlop = this.edgeSlop;
            final float maxX = this.maxX;
            final float maxY = this.maxY;
            final float rawX = getAdjustedX(event, index);
            final float rawY = getAdjustedY(event, index);

            // The bounds are inclusive: with edgeSlop 24 and maxX 1056, x values of 24 and 1056
            // both qualify. maxX and maxY are 0 before the first ACTION_POINTER_DOWN, so no
            // pointer qualifies until then.
            if (rawX >= edgeSlop && rawY >= edgeSlop && rawX <= maxX && rawY <= maxY) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Screen x of a pointer. Raw coordinates exist only for pointer 0, so other pointers are
     * shifted by pointer 0's raw-to-local offset. Raw 150 and local 50 give offset 100, so a local
     * 200 maps to 300.
     */
    private static float getAdjustedX(MotionEvent event, int index) {
        // Float.MIN_VALUE is the smallest positive float, so a missing pointer counts as out
        // whenever edgeSlop is above zero.
        if (index < 0) {
            return Float.MIN_VALUE;
        } else if (index == 0) {
            return event.getRawX();
        } else {
            // Only a translation is applied, so screen positions come out exact when the view is
            // not scaled or rotated.
            final float offset = event.getRawX() - event.getX();
            return event.getX(index) + offset;
        }
    }

    /**
     * Same as getAdjustedX, for the y axis.
     */
    private static float getAdjustedY(MotionEvent event, int index) {
        if (index < 0) {
            return Float.MIN_VALUE;
        } else if (index == 0) {
            return event.getRawY();
        } else {
            final float offset = event.getRawY() - event.getY();
            return event.getY(index) + offset;
        }
    }

    /**
     * Stores a copy of the event as current and recomputes the pair's spans, focus, time delta and
     * pressure against prevEvent.
     */
    private void updateStateByEvent(MotionEvent currentEvent) {
        // The previous copy is recycled before it is replaced, so only one current copy is held.
        if (currEvent != null) currEvent.recycle();
        currEvent = MotionEvent.obtain(currentEvent);

        // Invalidates the lazy span values derived from the old pair.
        cachedCurrSpan = -1;
        cachedPrevSpan = -1;
        cachedSpanRatio = -1;

        // prevEvent must be set before this call; every caller assigns it first.
        final MotionEvent prev = prevEvent;

        // An id of -1 gives index -1 here, so a call while no secondary is tracked ends in the
        // failed state.
        final int prevPi = prev.findPointerIndex(primaryPointerId);
        final int prevSi = prev.findPointerIndex(secondaryPointerId);
        final int currPi = currentEvent.findPointerIndex(primaryPointerId);
        final int currSi = currentEvent.findPointerIndex(secondaryPointerId);

        // Both tracked pointers must be present in both events. Otherwise tracking fails and a
        // running gesture is ended.
        if (prevPi < 0 || prevSi < 0 || currPi < 0 || currSi < 0) {
            failed = true;
            if (inProgress) {
                listener.onGestureEnd(this);
            }
            return;
        }

        final float prevPLeft = prev.getX(prevPi);
        final float prevPRight = prev.getY(prevPi);

        final float prevSLeft = prev.getX(prevSi);
        final float prevSRight = prev.getY(prevSi);

        // getX and getY are view-local here, while the edge checks use screen positions from
        // getAdjustedX and getAdjustedY.
        final float currPLeft = currentEvent.getX(currPi);
        final float currPRight = currentEvent.getY(currPi);

        final float currSLeft = currentEvent.getX(currSi);
        final float currSRight = currentEvent.getY(currSi);

        // Spans run from primary to secondary, so their sign depends on which pointer is primary.
        currFingerDiffX = currSLeft - currPLeft;
        currFingerDiffY = currSRight - currPRight;
        prevFingerDiffX = prevSLeft - prevPLeft;
        prevFingerDiffY = prevSRight - prevPRight;
        // Focus is the midpoint: primary (100, 200) and secondary (300, 400) give (200, 300).
        focusX = currPLeft + (currFingerDiffX * 0.5f);
        focusY = currPRight + (currFingerDiffY * 0.5f);

        // Milliseconds between the baseline and this event.
        timeDelta = currentEvent.getEventTime() - prev.getEventTime();

        // Summed pressure of both pointers, compared against the baseline in ACTION_MOVE.
        currPressure = currentEvent.getPressure(currPi) + currentEvent.getPressure(currSi);
        prevPressure = prev.getPressure(prevPi) + prev.getPressure(prevSi);
    }


    /**
     * Releases both event copies and clears tracking. primaryChanged and focus keep their values,
     * and the ACTION_POINTER_UP handling relies on this.
     */
    private void reset() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        gestureValid = false;
        inProgress = false;
        primaryPointerId = -1;
        secondaryPointerId = -1;
        failed = false;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public float getCurrentSpan() {
        // Computed on the first call after each update: a span vector of (30, 40) gives 50.
        if (cachedCurrSpan == -1) {
            float cx = currFingerDiffX;
            float cy = currFingerDiffY;
            cachedCurrSpan = (float) Math.sqrt(cx * cx + cy * cy);
        }
        return cachedCurrSpan;
    }

    public float getCurrentSpanX() {
        // Signed: negative when the secondary pointer is left of the primary.
        return currFingerDiffX;
    }

    public float getCurrentSpanY() {
        return currFingerDiffY;
    }

    public float getPrevSpan() {
        // The baseline span follows the same lazy rule, cleared by each updateStateByEvent.
        if (cachedPrevSpan == -1) {
            float px = prevFingerDiffX;
            float py = prevFingerDiffY;
            cachedPrevSpan = (float) Math.sqrt(px * px + py * py);
        }
        return cachedPrevSpan;
    }

    public float getPrevSpanX() {
        return prevFingerDiffX;
    }

    public float getPrevSpanY() {
        return prevFingerDiffY;
    }

    /**
     * Current span over previous span: 150 over 100 gives 1.5. A zero previous span gives infinity
     * or NaN.
     */
    public float getSpanRatio() {
        if (cachedSpanRatio == -1) {
            cachedSpanRatio = getCurrentSpan() / getPrevSpan();
        }
        return cachedSpanRatio;
    }

    /**
     * 0 right after a gesture begins, because the baseline and the current event are then the
     * same.
     */
    public long getTimeDelta() {
        return timeDelta;
    }

    /*
     * Gesture listener class
     */
    public interface GestureDetectorListener {

        /**
         * Notifies about initiation of the gesture
         *
         * @param detector gesture detector caller
         * @return <code>True</code> if the gesture should be proceeded, <code>False</code> otherwise
         */
        boolean onGestureBegin(TwoPointerGestureDetector detector);

        /**
         * Notifies update of transformation parameters
         *
         * @param detector gesture detector caller
         * @return <code>True</code> to reset initial parameters, <code>False</code> to continue with current
         */
        boolean onGestureUpdate(TwoPointerGestureDetector detector);

        /**
         * Notifies about end of the gesture
         * <p/>
         * Note that event handing may be restarted just after service method has finished
         *
         * @param detector gesture detector caller
         */
        void onGestureEnd(TwoPointerGestureDetector detector);

    }
}
