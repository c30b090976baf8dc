/*
 * Robolectric tests of GPSService that start it the way the app does, feed it locations through
 * the shadow LocationManager, and then check both the saved position and what was posted on the
 * EventBus. start() pulls the service intent the application recorded, builds the service,
 * registers the Events collector on the default bus and calls onHandleIntent directly. The @After
 * method unregisters the collector. Locations are delivered by idling the main looper after
 * simulateLocation. The one test that starts the service through startCommand instead polls with
 * real sleeps until the static latitude changes.
 */
package com.ixbetia.eagle.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityNavigator;
import unnamed.EventBus;
import unnamed.LocationChangedEvent;
import unnamed.RoundDataUtil;
import unnamed.SharingMarker;

@RunWith(RobolectricTestRunner.class)
public class GPSServiceTest {

    /**
     * Collects, in arrival order, everything the bus delivers to these two handlers, so tests can
     * check both how many posts arrived and the type of each.
     */
    public static class Events {
        final List<Object> received = new ArrayList<>();

        public void onEvent(LocationChangedEvent event) {
            received.add(event);
        }

        public void onEvent(SharingMarker event) {
            received.add(event);
        }
    }

    private final Events events = new Events();

    /**
     * JUnit makes a new test instance, and so a new Events, for each test, while the bus is a
     * process-wide default; without this the previous test's collector would stay registered and
     * keep receiving posts.
     */
    @After
    public void unregister() {
        EventBus.getDefault().unregister(events);
    }

    private GPSService start(Application app) {
        ActivityNavigator.startGpsService(app);
        // ActivityNavigator only records the start in the shadow application; the intent is taken
        // from there and checked to target GPSService before the service is built by hand.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(GPSService.class.getName(), intent.getComponent().getClassName());
        GPSService service = Robolectric.buildService(GPSService.class, intent).create().get();
        // Registering just before onHandleIntent means only posts made from that call onward are
        // collected.
        EventBus.getDefault().register(events);
        service.onHandleIntent(intent);
        return service;
    }

    @Test
    public void aGpsFixIsStoredForTheRoundAndAnnounced() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        start(app);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.25);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        // Idling the main looper runs what simulateLocation queued there, so the assertions below
        // see the location already handled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(31.25, GPSService.latitude, 0);
        assertEquals(121.5, RoundDataUtil.getSavedLongitude(), 0);
        assertTrue(events.received.get(0) instanceof LocationChangedEvent);
    }

    @Test
    public void aNetworkFixIsIgnoredAtTheFinerSavedFixesPlaceButTakenElsewhere() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The saved position and the first simulated one differ by only 0.000004° in latitude
        // (31.123456 against 31.12346) and 0.000001° in longitude, so the service keeps the finer
        // saved value and announces nothing.
        RoundDataUtil.saveLatitude(31.123456);
        RoundDataUtil.saveLongitude(121.654321);
        start(app);

        shadowOf(locations).simulateLocation(fix(31.12346, 121.65432));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31.123456, RoundDataUtil.getSavedLatitude(), 0);
        assertTrue(events.received.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // updates come at most every 10 s
        // After the clock has moved on 11 s, a location about 0.077° further north replaces the
        // saved one and yields the only event of the test.
        shadowOf(locations).simulateLocation(fix(31.2, 121.7));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31.2, RoundDataUtil.getSavedLatitude(), 0);
        assertEquals(1, events.received.size());
    }

    /**
     * Builds a network-provider location at the given place, stamped with both the current
     * wall-clock time and SystemClock's elapsed-realtime nanos.
     */
    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    /** Started as the system starts it, the service stays on and takes the fixes that come later. */
    @Test
    public void aStartedServiceKeepsTakingFixesUntilStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ActivityNavigator.startGpsService(app);
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1, as the system
        // would, instead of the direct onHandleIntent call that start() makes.
        GPSService service = Robolectric.buildService(GPSService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).get();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.3);
        fix.setLongitude(121.6);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        // Polls at most 50 times, each time sleeping 100 ms and then idling the looper, for about
        // 5 s of real time. It stops as soon as the static latitude reads 31.3; the real sleep
        // lets work off the main looper progress.
        for (int i = 0; i < 50 && GPSService.latitude != 31.3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Shows the service did not call stopSelf after handling the first location.
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertEquals(31.3, GPSService.latitude, 0);
    }

    @Test
    public void withNoLocationProviderOnItAsksForLocation() {
        // With both providers off, starting the service alone must post exactly one event, and
        // that event must be a SharingMarker rather than a LocationChangedEvent.
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        start(app);

        assertEquals(1, events.received.size());
        assertTrue(events.received.get(0) instanceof SharingMarker);
    }
}
