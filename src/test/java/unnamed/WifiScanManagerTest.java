/*
 * Checks that WifiScanManager reads scan results and starts scans through the system WifiManager,
 * as faked by Robolectric's shadow. It also checks that a scan inside the FixTimeHolder interval
 * after the last one is refused. The static interval is reset after the test so that later tests
 * start unthrottled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The plain Application keeps the app's own Application class from running its startup here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WifiScanManagerTest {

    @After
    public void tearDown() {
        FixTimeHolder.lastFixTime = 0;
    }

    @Test
    public void scansThroughWifiManagerAndThrottlesRepeatedScans() {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        ScanResult result = new ScanResult();
        result.SSID = "course-wifi";
        shadowOf(wifiManager).setScanResults(Collections.singletonList(result));
        // The shadow returns true from startScan only when told to, so the first scan can succeed.
        shadowOf(wifiManager).setStartScanSucceeds(true);

        WifiScanManager manager = WifiScanManager.getInstance(context);
        assertEquals("course-wifi", manager.getScanResults().get(0).SSID);

        assertTrue(manager.startScan());
        // With a fix interval set, a scan inside the window after the last one is refused, and
        // one after it goes through.
        FixTimeHolder.lastFixTime = 60000;
        assertFalse(manager.startScan());
        // Idling for 61 s moves Robolectric's clock past the 60,000 ms window since the last scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(manager.startScan());
    }
}
