/*
 * Opens the two advert screens with the type extra they are started with, draws them and clicks
 * their buttons. The first test checks that learn more opens the sensor web page and finishes with
 * RESULT_OK. The second checks that connect starts the sensor screen for a result and that back
 * then closes with RESULT_OK. FreshProcess.reset runs before each test.
 */
package com.ixbetia.eagle.ui.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.FreshProcess;
import com.ixbetia.eagle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdvertisementActivityTest {

    @Before
    public void freshProcess() {
        FreshProcess.reset();
    }

    @After
    public void runTheClicksPosts() {
        // ButterKnife's debounced clicks re-enable through a post; leave none pending
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAdvertsLearnMoreOpensTheSensorPageAndReturnsOk() {
        // as ConnectSensorDialog's "don't have a sensor" button opens it
        Intent advert = new Intent(Intent.ACTION_MAIN).putExtra("type", "Swing Eval");
        // The type extra picks the advert, and with it the learn-more page checked below.
        AdvertisementActivity activity = Robolectric.buildActivity(AdvertisementActivity.class, advert).setup().get();
        Frame.draw(activity);
        activity.findViewById(R.id.tv_lean_more).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.vendor.example/sensor/evalscreen", page.getDataString());
        // The one click both opens the page and ends the advert with RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void thePlayModeAdvertCanOpenTheSensorScreenAndClosesOnBack() {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("type", "Course Mode");
        AdvertisementPlayModeActivity activity = Robolectric.buildActivity(AdvertisementPlayModeActivity.class, intent).setup().get();
        Frame.draw(activity);
        activity.findViewById(R.id.tv_connect_zepp2).performClick();
        // The sensor screen is named by its class name as a string and must be started for a
        // result, not plainly.
        assertEquals("com.ixbetia.ble.ui.activity.MySensorActivity",
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Idling between the two clicks lets the back click register.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
