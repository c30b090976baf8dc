/*
 * Checks BatPositionActivity, which takes a starting position and a hand as extras, moves the
 * position with its arrow buttons and returns it as RESULT_OK on back. open builds the screen from
 * those extras and draws a frame, and click idles the main looper after each tap so posted updates
 * run.
 */
package com.ixbetia.eagle.ui.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class BatPositionActivityTest {

    private BatPositionActivity open(int position, int hand) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatPositionActivity.class)
                .putExtra("request_bat_position", position)
                .putExtra("request_hand", hand);
        BatPositionActivity activity = Robolectric.buildActivity(BatPositionActivity.class, intent).setup().get();
        Frame.draw(activity);
        return activity;
    }

    private static void click(View v) {
        v.performClick();
        // Idling runs the work the click posts before the next step reads the state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A right hander moves the bat up one position and leaving the screen reports it. */
    @Test
    public void rightButtonRaisesPositionAndBackReportsIt() {
        // The hand value rankC is the one the test treats as right-handed.
        BatPositionActivity activity = open(9, AppConstants.Thresholds.rankC);

        // For a right hander this raises 9 to 10.
        click(activity.findViewById(R.id.right_btn));
        activity.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(10, shadowOf(activity).getResultIntent().getIntExtra("request_bat_position", -1));
        // At 10 the right button hides, so 10 is the top position.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.right_btn).getVisibility());
    }

    /** For a left hander the buttons act the other way round, and an out-of-range start is clamped. */
    @Test
    public void leftHandIsMirroredAndStartIsClamped() {
        // Starting at 12 with the other hand value, the start is clamped to 10 and the right
        // button then lowers it to 9.
        BatPositionActivity activity = open(12, AppConstants.Thresholds.rankC + 1);

        click(activity.findViewById(R.id.right_btn));
        activity.onBackPressed();

        assertEquals(9, shadowOf(activity).getResultIntent().getIntExtra("request_bat_position", -1));
    }
}
