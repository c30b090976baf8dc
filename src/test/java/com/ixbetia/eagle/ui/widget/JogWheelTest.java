/*
 * Checks how a JogWheel turns list scroll positions into frame steps sent to its
 * OnScrollEventListener. Each listener call is recorded as a string in events, so a test compares
 * the whole sequence at once. The wheel keeps a baseline position and the time of its last
 * reported step, and each scroll is measured against both.
 */
package com.ixbetia.eagle.ui.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The review video's jog wheel: how list scrolls turn into frame steps. */
@RunWith(RobolectricTestRunner.class)
public class JogWheelTest {

    private JogWheel wheel;
    private final List<String> events = new ArrayList<>();
    private int start;

    @Before
    public void setUp() {
        wheel = new JogWheel(RuntimeEnvironment.getApplication());
        wheel.setOnScrollEventListener(new JogWheel.OnScrollEventListener() {
            @Override
            public void onWheelTouched(JogWheel w) {
                events.add("touch");
            }

            @Override
            public void onScrollForward(JogWheel w, int step) {
                events.add("+" + step);
            }

            @Override
            public void onScrollBackward(JogWheel w, int step) {
                events.add("-" + step);
            }
        });
        // the wheel starts in the middle of its endless list
        start = wheel.getFirstVisiblePosition();
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(100));
    }

    @Test
    public void scrollsAreReportedInWholeFrameIntervals() {
        // The list opens at 1 << 30, far from both ends, so it can scroll either way. Five
        // positions forward gives +2: two positions make one frame step, and the leftover position
        // is dropped rather than carried.
        assertEquals(1 << 30, start);
        wheel.onScroll(wheel, start + 5, 3, Integer.MAX_VALUE);
        assertEquals("[+2]", events.toString());

        // a move shorter than one interval is dropped and the baseline stays
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        // One position back from start + 5 is less than a step, so nothing is reported and the
        // baseline stays at start + 5.
        wheel.onScroll(wheel, start + 4, 3, Integer.MAX_VALUE);
        assertEquals("[+2]", events.toString());

        // From start + 5 to start + 1 is four positions back, reported as -2. No time passed since
        // the dropped scroll, so the time limit counts only from the last reported step.
        wheel.onScroll(wheel, start + 1, 3, Integer.MAX_VALUE);
        assertEquals("[+2, -2]", events.toString());
    }

    @Test
    public void eventsCloserThanTheMinimumIntervalAreDropped() {
        wheel.onScroll(wheel, start + 2, 3, Integer.MAX_VALUE);
        long first = SystemClock.uptimeMillis();
        // This scroll has the same clock reading as the +1 just reported, so it is dropped even
        // though it covers two steps.
        wheel.onScroll(wheel, start + 6, 3, Integer.MAX_VALUE);
        assertEquals("[+1]", events.toString());

        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(40));
        assertEquals(first + 40, SystemClock.uptimeMillis());
        // the dropped distance accumulates into the next accepted event
        wheel.onScroll(wheel, start + 6, 3, Integer.MAX_VALUE);
        // The baseline is still start + 2, so the repeated position start + 6 is four positions
        // away and gives +2.
        assertEquals("[+1, +2]", events.toString());
    }

    @Test
    public void disabledTriggerOnlyMovesTheBaseline() {
        wheel.setEnableFrameSeekingTrigger(false);
        // With the trigger off, this scroll reports nothing but moves the baseline to start + 8.
        wheel.onScroll(wheel, start + 8, 3, Integer.MAX_VALUE);
        wheel.setEnableFrameSeekingTrigger(true);
        // Two positions past start + 8 gives +1; if the baseline had stayed at start, it would
        // have been +5.
        wheel.onScroll(wheel, start + 10, 3, Integer.MAX_VALUE);
        assertEquals("[+1]", events.toString());
    }
}
