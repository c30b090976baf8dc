/*
 * One Robolectric test checks that ListenerRegistration measures its minimum distance from the
 * last fix it delivered, and posts deliveries to the given looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListenerRegistrationTest {

    /** A 50 m client among fixes 20 m apart (the hub's steps) gets one again once it is 60 m from its last. */
    @Test
    public void distanceCountsFromTheClientsLastFix() {
        List<Location> got = new ArrayList<>();
        LocationListener listener = got::add;
        ListenerRegistration registration = new ListenerRegistration(listener, 60_000, 50, Looper.getMainLooper());
        for (int step = 0; step < 4; step++) {
            Location fix = new Location("gps");
            // 111195 metres is about one degree of latitude, so each step moves 20 m north.
            fix.setLatitude(31.2 + step * 20 / 111195.0);
            fix.setLongitude(121.4);
            // Step 0 is delivered. Steps 1 and 2 are 20 m and 40 m from it, both below 50. Step 3
            // is 60 m away, so it is the second delivery.
            registration.dispatchLocation(fix, step == 0 ? Float.MAX_VALUE : 20);
        }
        // Deliveries are posted to the main looper, so the list stays empty until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
        assertEquals(31.2 + 60 / 111195.0, got.get(1).getLatitude(), 1e-9);
    }
}
