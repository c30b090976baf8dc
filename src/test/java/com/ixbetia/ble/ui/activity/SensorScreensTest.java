package com.ixbetia.ble.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ixbetia.ble.BleService;
import com.ixbetia.ble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sensor's Bluetooth service UUIDs are hidden in BthUtils, so no sensor connects here: the
 * screens run up to the point where they need one.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void connectFlowChoosesTheClassicSensorOpensItsGuideAndTheServiceBinds() {
        Intent choose = new Intent(app, ChooseZeppSensorActivity.class)
                .putExtra("key_page_from", ChooseZeppSensorActivity.PAGE_FROM_CONNECT);
        ChooseZeppSensorActivity chooser = Robolectric.buildActivity(ChooseZeppSensorActivity.class, choose).setup().get();
        assertEquals(app.getString(R.string.str_common_connect_sensor),
                ((TextView) chooser.findViewById(R.id.tv_top_bar_title)).getText().toString());
        chooser.findViewById(R.id.relayout_zepp1).performClick();
        Intent guide = shadowOf(chooser).getNextStartedActivity();
        assertEquals(SensorGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(ChooseZeppSensorActivity.PAGE_FROM_CONNECT, guide.getIntExtra("key_page_from", 0));
        assertTrue(chooser.isFinishing());
        assertFalse(Robolectric.buildActivity(SensorGuideActivity.class, guide).setup().get().isFinishing());

        // without a connected sensor the manage screens close at once
        assertTrue(Robolectric.buildActivity(SensorManageActivity.class, new Intent(app, SensorManageActivity.class)).setup().get().isFinishing());
        assertNotNull(Robolectric.buildService(BleService.class).create().get().onBind(new Intent(app, BleService.class)));
    }

    @Test
    public void firmwareAndOfflineDataScreensCloseWithoutAConnectedSensor() {
        assertTrue(Robolectric.buildActivity(FirmwareUpdateActivity.class, new Intent(app, FirmwareUpdateActivity.class)).setup().get().isFinishing());
        // (its onResume reads the battery limit from BthUtils, which the hidden UUIDs stop)
        assertTrue(Robolectric.buildActivity(ClassicFirmwareUpdateActivity.class, new Intent(app, ClassicFirmwareUpdateActivity.class)).create().get().isFinishing());
        assertTrue(Robolectric.buildActivity(OfflineDataActivity.class, new Intent(app, OfflineDataActivity.class)).setup().get().isFinishing());
    }

    @Test
    public void calibrationStartsItsCountdown() {
        // created only: its onResume picks the icon by the last sensor address in BthUtils
        CalibrationActivity activity = Robolectric.buildActivity(CalibrationActivity.class, new Intent(app, CalibrationActivity.class)).create().get();
        String hint = ((TextView) activity.findViewById(R.id.hint_title)).getText().toString();
        assertFalse(hint, hint.isEmpty());
    }
}
