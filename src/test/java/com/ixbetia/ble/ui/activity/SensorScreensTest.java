/*
 * Robolectric tests that open the sensor screens with no sensor connected. Each checks what a
 * screen does up to the point where it would need one: titles, which screen starts next, whether
 * the screen closes, and drawn pixels. Activities are built through Robolectric controllers, often
 * with create only, when a later lifecycle step would reach BthUtils. A @Before clears the
 * BleController singleton and an @After restores SensorState.defaultMode, so the tests do not
 * depend on their order.
 */
package com.ixbetia.ble.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbetia.ble.BleController;
import com.ixbetia.ble.BleService;
import com.ixbetia.ble.R;
import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.ui.activity.main.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ByteHolder;
import unnamed.ConnHistoryManager;
import unnamed.EventBus;
import unnamed.SensorState;

/**
 * The sensor's Bluetooth service UUIDs are hidden in BthUtils, so no sensor connects here: the
 * screens run up to the point where they need one.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorScreensTest {

    /**
     * JUnit makes a new test instance for each test, so this reads the application Robolectric
     * created for that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshController() throws Exception {
        // The controller singleton outlives the application Robolectric makes for each test, with
        // the Bluetooth adapter and database of an earlier one; a phone's process starts without it.
        Field instance = BleController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // For a static field, set takes null as its target object.
        instance.set(null, null);
    }

    @After
    public void resetSensorMode() {
        // Restores the value that the change-mode test overwrites with 32, so a later test sees
        // the starting mode.
        SensorState.defaultMode = (byte) 16;
    }

    private void bluetoothOn() {
        // The shadow adapter starts disabled; tests that reach branches depending on Bluetooth
        // turn it on first.
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void connectFlowChoosesTheClassicSensorOpensItsGuideAndTheServiceBinds() {
        Intent choose = new Intent(app, ChooseZeppSensorActivity.class)
                .putExtra("key_page_from", ChooseZeppSensorActivity.PAGE_FROM_CONNECT);
        ChooseZeppSensorActivity chooser = Robolectric.buildActivity(ChooseZeppSensorActivity.class, choose).setup().get();
        assertEquals(app.getString(R.string.str_common_connect_sensor),
                ((TextView) chooser.findViewById(R.id.tv_top_bar_title)).getText().toString());
        // Drawing before the click makes a layout that fails to measure or draw fail this test.
        Frame.draw(chooser);
        chooser.findViewById(R.id.relayout_zepp1).performClick();
        // The click starts the guide and finishes the chooser. The started intent must carry the
        // page-from extra on to the guide.
        Intent guide = shadowOf(chooser).getNextStartedActivity();
        assertEquals(SensorGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(ChooseZeppSensorActivity.PAGE_FROM_CONNECT, guide.getIntExtra("key_page_from", 0));
        assertTrue(chooser.isFinishing());
        SensorGuideActivity guideScreen = Robolectric.buildActivity(SensorGuideActivity.class, guide).setup().get();
        assertFalse(guideScreen.isFinishing());
        // each page shows its own art in the middle of the page; next steps on to the following one
        View pages = guideScreen.findViewById(R.id.linearlayout_container);
        // Three guide pages, each expected to show its colour resource at the centre of the pages
        // container.
        for (int art : new int[] {R.color.sensor_guide_step_one, R.color.sensor_guide_step_two, R.color.sensor_guide_step_three}) {
            // Lets posted page changes and animations settle before the pixel is sampled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            int[] at = new int[2];
            pages.getLocationInWindow(at);
            // Samples the centre in window coordinates: a container at (0, 200) that is 1080 x
            // 1400 is sampled at (540, 900).
            assertEquals(app.getColor(art), Frame.draw(guideScreen).getPixel(at[0] + pages.getWidth() / 2, at[1] + pages.getHeight() / 2));
            guideScreen.findViewById(R.id.bt_guide_next).performClick();
        }

        // without a connected sensor the manage screens close at once
        assertTrue(Robolectric.buildActivity(SensorManageActivity.class, new Intent(app, SensorManageActivity.class)).setup().get().isFinishing());
        // A non-null binder from onBind shows the service can be bound even with no sensor.
        assertNotNull(Robolectric.buildService(BleService.class).create().get().onBind(new Intent(app, BleService.class)));
    }

    @Test
    public void firmwareAndOfflineDataScreensCloseWithoutAConnectedSensor() {
        // setup runs create, start and resume. The screen finishes during them, yet it must still
        // draw.
        FirmwareUpdateActivity firmware = Robolectric.buildActivity(FirmwareUpdateActivity.class, new Intent(app, FirmwareUpdateActivity.class)).setup().get();
        assertTrue(firmware.isFinishing());
        Frame.draw(firmware);
        // (its onResume reads the battery limit from BthUtils, which the hidden UUIDs stop)
        ClassicFirmwareUpdateActivity classic = Robolectric.buildActivity(ClassicFirmwareUpdateActivity.class, new Intent(app, ClassicFirmwareUpdateActivity.class)).create().get();
        assertTrue(classic.isFinishing());
        Frame.draw(classic);
        assertTrue(Robolectric.buildActivity(OfflineDataActivity.class, new Intent(app, OfflineDataActivity.class)).setup().get().isFinishing());
    }

    @Test
    public void calibrationStartsItsCountdown() {
        // created only: its onResume picks the icon by the last sensor address in BthUtils
        CalibrationActivity activity = Robolectric.buildActivity(CalibrationActivity.class, new Intent(app, CalibrationActivity.class)).create().get();
        // A non-empty hint shows onCreate filled in the countdown text.
        String hint = ((TextView) activity.findViewById(R.id.hint_title)).getText().toString();
        assertFalse(hint, hint.isEmpty());
        Frame.draw(activity);
    }

    @Test
    public void skippingTheSensorSetupFromTheGuideOpensTheMainScreen() {
        // created only: with Bluetooth on, its onResume lists the history or scans, both through BthUtils
        Intent manage = new Intent(app, SensorManageActivity.class)
                .putExtra("key_page_from", ChooseZeppSensorActivity.PAGE_FROM_CONNECT);
        SensorManageActivity activity = Robolectric.buildActivity(SensorManageActivity.class, manage).create().get();
        // Arriving from the connect flow hides the back arrow and offers a skip action instead.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_top_bar_left).getVisibility());
        Frame.draw(activity);
        TextView skip = (TextView) activity.findViewById(R.id.tv_top_bar_right);
        assertEquals(app.getString(R.string.str_common_skip), skip.getText().toString());
        skip.performClick();
        // Skipping must lead to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSensorFromTheListIsForgottenFromTheConnectionHistory() {
        bluetoothOn();
        String address = "C4:BE:84:0A:0B:0C";
        // Seeds the history so the forget action has an entry to remove.
        ConnHistoryManager.getInstance().saveHistory(address, "Ann", 1000L);
        assertNotNull(ConnHistoryManager.getInstance().findHistory(address));
        // as SensorListFragment opens it
        Intent single = new Intent(app, SingleSensorActivity.class)
                .putExtra("key_sensor_address", address).putExtra("key_sensor_name", "Ann");
        SingleSensorActivity activity = Robolectric.buildActivity(SingleSensorActivity.class, single).setup().get();
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.tv_top_bar_title)).getText().toString());
        // The operation button offers to connect, because nothing is connected.
        assertEquals(app.getString(R.string.str_common_connect), ((TextView) activity.findViewById(R.id.tv_operation)).getText().toString());
        Frame.draw(activity);

        activity.findViewById(R.id.tv_forget).performClick();
        // Confirms through the dialog's top button, which must remove the entry and close the
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_top).performClick();
        assertNull(ConnHistoryManager.getInstance().findHistory(address));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changeModeKeepsTheModeTheSensorConfirms() {
        ChangeModeActivity activity = Robolectric.buildActivity(ChangeModeActivity.class, new Intent(app, ChangeModeActivity.class)).setup().get();
        assertEquals(app.getString(R.string.str_common_sensor_mode), ((TextView) activity.findViewById(R.id.tv_top_bar_title)).getText().toString());
        // the sensor is in no golf mode yet
        assertEquals(View.GONE, activity.findViewById(R.id.tracking_check).getVisibility());
        Frame.draw(activity);

        // the golf mode as the connection controller posts the sensor's answer
        EventBus.getDefault().post(new ByteHolder((byte) 32));
        // Runs whatever the post queued on the main looper, so the screen has handled the event
        // before the checks.
        ShadowLooper.idleMainLooper();
        // The screen stores the reported mode in a global; the @After puts the old value back.
        assertEquals(32, SensorState.defaultMode);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tracking_check).getVisibility());
        assertFalse(activity.isFinishing());
        // the screen closes once the success toast is gone
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRestoredRenameKeepsOnlyValidNames() {
        // A first open reads the sensor's name through BthUtils (BthManager.getDeviceVersion); a
        // screen restored with the name being typed starts from that name instead.
        bluetoothOn();
        // The saved state carries the name being typed, so onCreate uses it instead of reading the
        // name through BthUtils.
        Bundle saved = new Bundle();
        saved.putString("key_sensor_name", "Ann");
        RenameSensorActivity activity = Robolectric.buildActivity(RenameSensorActivity.class, new Intent(app, RenameSensorActivity.class))
                .create(saved).start().resume().get();
        EditText name = (EditText) activity.findViewById(R.id.et_sensor_name);
        TextView remain = (TextView) activity.findViewById(R.id.tv_remain);
        assertEquals("Ann", name.getText().toString());
        // The counter shows the characters left plus a space. Three typed leaves "5 ", so the
        // limit is 8.
        assertEquals("5 ", remain.getText().toString());
        Frame.draw(activity);

        name.append("!");
        // The input filter rejects '!', so the text stays unchanged.
        assertEquals("Ann", name.getText().toString());
        name.append("_2");
        // Underscore and digits are accepted: 5 characters now leave "3 ".
        assertEquals("3 ", remain.getText().toString());
        assertTrue(activity.findViewById(R.id.btn_save).isEnabled());
        name.setText("");
        // An empty name disables saving.
        assertFalse(activity.findViewById(R.id.btn_save).isEnabled());
    }

    @Test
    public void resetWithoutAConnectedSensorGoesBackToMySensor() {
        // created only: its first page's sensor icon is chosen by the last address in BthUtils
        SensorResetActivity activity = Robolectric.buildActivity(SensorResetActivity.class, new Intent(app, SensorResetActivity.class)).create().get();
        assertEquals(app.getString(R.string.str_common_reset_sensor), ((TextView) activity.findViewById(R.id.tv_top_bar_title)).getText().toString());
        TextView next = (TextView) activity.findViewById(R.id.btn_next);
        assertEquals(app.getString(R.string.str_common_start), next.getText().toString());
        Frame.draw(activity);
        // With no sensor connected, start opens MySensorActivity and finishes this screen.
        next.performClick();
        assertEquals(MySensorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
