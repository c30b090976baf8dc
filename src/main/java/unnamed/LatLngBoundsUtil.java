package unnamed;

import com.amap.api.maps.model.LatLngBounds;

/**
 * Compares map regions.
 */
public class LatLngBoundsUtil {

    /**
     * True when a corner of the region moved by more than a thousandth of the first region's span,
     * so tiny jitter of the projection does not count as a change.
     */
    public static boolean boundsDiffer(LatLngBounds a, LatLngBounds b) {
        double latEps = Math.abs(a.northeast.latitude - a.southwest.latitude) / 1000;
        double lngEps = Math.abs(a.northeast.longitude - a.southwest.longitude) / 1000;
        return Math.abs(a.northeast.latitude - b.northeast.latitude) > latEps
                || Math.abs(a.northeast.longitude - b.northeast.longitude) > lngEps
                || Math.abs(a.southwest.latitude - b.southwest.latitude) > latEps
                || Math.abs(a.southwest.longitude - b.southwest.longitude) > lngEps;
    }
}
