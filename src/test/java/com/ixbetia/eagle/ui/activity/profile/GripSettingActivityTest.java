/*
 * Follows a grip value from the profile through GripSettingActivity to BoxPositionActivity and
 * back. A bare Activity opens the grip screen through ActivityNavigator. The grip screen at once
 * starts the box screen for a result, passing on the position, the y position and the hand. The
 * test then returns a placed grip to it and reads the grip screen's own result.
 */
package com.ixbetia.eagle.ui.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixbetia.eagle.Frame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ActivityNavigator;

@RunWith(RobolectricTestRunner.class)
public class GripSettingActivityTest {

    /** The grip row opens the grip screen, which places the grip on the box grid and hands it back. */
    @Test
    public void gripIsPlacedOnTheBoxGridAndHandedBackToTheProfile() {
        // A bare Activity is the caller, so its shadow records the request for a result.
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openGripSetting(profile, 9f, 3f, 1);
        Intent opened = shadowOf(profile).getNextStartedActivityForResult().intent;

        GripSettingActivity grip = Robolectric.buildActivity(GripSettingActivity.class, opened).setup().get();
        // Setting up the grip screen already started the box screen for a result.
        ShadowActivity.IntentForResult box = shadowOf(grip).getNextStartedActivityForResult();
        assertEquals(BoxPositionActivity.class.getName(), box.intent.getComponent().getClassName());
        // A delta of 0 demands the exact float that was passed in.
        assertEquals(9f, box.intent.getFloatExtra(BoxPositionActivity.EXTRA_GRIP_POSITION, 0), 0);
        assertEquals(3f, box.intent.getFloatExtra(BoxPositionActivity.EXTRA_GRIP_Y_POSITION, 0), 0);
        assertEquals(1, box.intent.getIntExtra(BoxPositionActivity.EXTRA_HAND, -1));
        Frame.draw(Robolectric.buildActivity(BoxPositionActivity.class, box.intent).setup().get());

        // The box result carries ints, while the grip result is read as floats, so the grip screen
        // converts 6 and 4 before handing them back.
        Intent placed = new Intent().putExtra(BoxPositionActivity.EXTRA_GRIP_POSITION, 6)
                .putExtra(BoxPositionActivity.EXTRA_GRIP_Y_POSITION, 4);
        // receiveResult calls onActivityResult with the request code of the box start.
        shadowOf(grip).receiveResult(box.intent, Activity.RESULT_OK, placed);

        // The grip screen sets RESULT_OK as soon as the box result arrives, without any further
        // tap.
        assertEquals(Activity.RESULT_OK, shadowOf(grip).getResultCode());
        Intent result = shadowOf(grip).getResultIntent();
        assertEquals(6f, result.getFloatExtra("request_grip_position", 0), 0);
        assertEquals(4f, result.getFloatExtra("request_grip_posture", 0), 0);
    }
}
