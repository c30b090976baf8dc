/*
 * React Native view event carrying the map camera's region. dispatch sends a map under this view's
 * tag and the name topChange; the map holds continuous and a region object with the centre's
 * latitude and longitude plus the latitude and longitude spans of the bounds. canCoalesce is
 * false, so every event is delivered, including each one sent while the camera moves.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Tells JavaScript the map's visible region: its centre and its span in degrees; continuous is
 * true while the camera is still moving.
 */
public class RegionChangeEvent extends Event<RegionChangeEvent> {

    private final LatLngBounds bounds;
    private final LatLng center;
    private final boolean continuous;

    public RegionChangeEvent(int id, LatLngBounds bounds, LatLng center, boolean continuous) {
        super(id);
        this.bounds = bounds;
        this.center = center;
        this.continuous = continuous;
    }

    @Override
    public String getEventName() {
        return "topChange";
    }

    @Override
    public boolean canCoalesce() {
        return false;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        WritableMap event = new WritableNativeMap();
        event.putBoolean("continuous", continuous);

        WritableMap region = new WritableNativeMap();
        region.putDouble("latitude", center.latitude);
        region.putDouble("longitude", center.longitude);
        // Each span is northeast minus southwest: for example, latitudes 39.8 to 40.0 give 0.2.
        // Bounds that cross the 180° meridian give a negative longitude delta.
        region.putDouble("latitudeDelta", bounds.northeast.latitude - bounds.southwest.latitude);
        region.putDouble("longitudeDelta", bounds.northeast.longitude - bounds.southwest.longitude);
        event.putMap("region", region);

        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), event);
    }
}
