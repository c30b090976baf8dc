// Stand-in for the Google Maps SDK's CameraUpdateFactory (play-services-maps), under the name the app uses.
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory extends CameraUtils {
    private CameraUpdateFactory() {
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the view less padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override public void apply(MapWrapper map, int width, int height) {
                // Clamping the size to 1 lets a zero-size map still move, where the real update
                // throws IllegalStateException when the map view has not been laid out.
                double w = Math.max(1, width - 2 * padding);
                double h = Math.max(1, height - 2 * padding);
                double dx = Math.abs(MapWrapper.worldX(bounds.northeast.longitude) - MapWrapper.worldX(bounds.southwest.longitude));
                double dy = Math.abs(MapWrapper.worldY(bounds.southwest.latitude) - MapWrapper.worldY(bounds.northeast.latitude));
                double zoomX = dx == 0 ? MapWrapper.MAX_ZOOM : Math.log(w / (dx * MapWrapper.TILE)) / Math.log(2);
                double zoomY = dy == 0 ? MapWrapper.MAX_ZOOM : Math.log(h / (dy * MapWrapper.TILE)) / Math.log(2);
                float zoom = (float) Math.max(0, Math.min(MapWrapper.MAX_ZOOM, Math.min(zoomX, zoomY)));
                LatLng center = bounds.getCenter();
                map.setCamera(center, zoom);
            }
        };
    }
}
