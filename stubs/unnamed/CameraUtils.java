// Stand-in for the Google Maps SDK's CameraUpdateFactory (play-services-maps), under one of the two names
// the app uses for it (CameraUpdateFactory adds the bounds move).
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class CameraUtils {
    protected CameraUtils() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override public void apply(MapWrapper map, int width, int height) {
                map.setCamera(target, zoom);
            }
        };
    }
}
