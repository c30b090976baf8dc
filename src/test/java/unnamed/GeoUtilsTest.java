/*
 * Checks GeoUtils.distanceMeters against great-circle distances on a sphere of radius 6371009 m:
 * zero for the same point, 6371009 × π / 180 ≈ 111195 m for one degree of latitude, half that for
 * one degree of longitude at 60° north, and πR for half the equator.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

public class GeoUtilsTest {

    @Test
    public void distanceFollowsTheEarthsCurve() {
        assertEquals(0, GeoUtils.distanceMeters(new LatLng(31.2, 121.4), new LatLng(31.2, 121.4)), 1e-6);
        // one degree of latitude, and one of longitude at 60 degrees north (half as long)
        assertEquals(111195, GeoUtils.distanceMeters(new LatLng(0, 0), new LatLng(1, 0)), 1);
        assertEquals(55597, GeoUtils.distanceMeters(new LatLng(60, 10), new LatLng(60, 11)), 1);
        // half way round the equator
        assertEquals(Math.PI * 6371009, GeoUtils.distanceMeters(new LatLng(0, 0), new LatLng(0, 180)), 1);
    }
}
