package com.ixbetia.eagle.ui.activity.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.coach.TestWithoutSensorResultActivity;
import com.ixbetia.eagle.ui.activity.training.TrainingUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Training without a sensor: the drill's test, then its result screen. */
@RunWith(RobolectricTestRunner.class)
public class TrainingWithoutSensorActivityTest {

    @Before
    public void setUp() {
        TrainingUser.signIn();
    }

    @After
    public void tearDown() {
        TrainingUser.signOut();
    }

    @Test
    public void showsTheDrillsTestAndEntersItsResult() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // the extras DrillDetailActivity gives it when the test is taken without a sensor
        Intent intent = new Intent(host, TrainingWithoutSensorActivity.class);
        intent.putExtra("planHistoryLocalId", 0L);
        intent.putExtra("drillId", 1L);
        intent.putExtra("planId", 1L);
        intent.putExtra("testWithoutSensorId", 1L);
        TrainingWithoutSensorActivity activity = Robolectric.buildActivity(TrainingWithoutSensorActivity.class, intent).setup().get();
        Frame.draw(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Speed Test", ((TextView) activity.findViewById(R.id.tv_without_test_title)).getText().toString());

        activity.findViewById(R.id.bt_enter_test_result).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestWithoutSensorResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1L, result.getLongExtra("testWithoutSensorId", 0));
    }
}
