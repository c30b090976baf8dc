package unnamed;

/**
 * Haversine helpers on the unit sphere; angles in radians.
 */
public class HaversineMath {
    private HaversineMath() {
    }

    /** hav(x) = sin^2(x / 2). */
    static double hav(double x) {
        double sinHalf = Math.sin(x * 0.5);
        return sinHalf * sinHalf;
    }

    /** The angle whose haversine is h, for h in [0, 1]. */
    static double arcHav(double h) {
        return 2 * Math.asin(Math.sqrt(Math.min(1.0, Math.max(0.0, h))));
    }

    /** Haversine of the central angle between two points, given their latitudes and the longitude difference. */
    static double havDistance(double lat1, double lat2, double dLng) {
        return hav(lat1 - lat2) + hav(dLng) * Math.cos(lat1) * Math.cos(lat2);
    }
}
