package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class GeoUtils {
    private GeoUtils() {
        // prevent instantiation
    }

    // This function calculates the central angle only.  The distance
    // will be the product of this result and the radius of the sphere.
    private static double haversine(double lat1, double lng1, double lat2, double lng2) {
        return HaversineMath.arcHav(HaversineMath.havDistance(lat1, lat2, lng1 - lng2));
    }

    static double centralAngle(LatLng from, LatLng to) {
        return haversine(Math.toRadians(from.latitude), Math.toRadians(from.longitude),
                         Math.toRadians(to.latitude),   Math.toRadians(to.longitude));
    }

    /**
     * Multiplies by the mean Earth radius in meters; for example, an angle of 0.001 rad gives
     * about 6371 m.
     */
    public static double distanceMeters(LatLng from, LatLng to) {
        return  centralAngle(from, to) * 6371009;
    }
}
