// Stand-in for the Google Maps SDK's map object (GoogleMap, play-services-maps), under the name the app
// uses: markers, UI switches and the loaded/marker-click listeners on top of MapWrapper's camera.
package unnamed;

import android.view.View;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap extends MapWrapper {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public static final class UiSettings {
        /**
         * Starts false, unlike the real UiSettings, whose my-location button is enabled by
         * default.
         */
        private boolean myLocationButtonEnabled;
        private boolean zoomControlsEnabled = true;

        public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
        public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }
        public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
        public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedCallback loadedCallback;
    private boolean loaded;

    public GoogleMap(View view) {
        super(view);
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** A callback set after the map has loaded is called at once. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) {
            callback.onMapLoaded();
        }
    }

    /**
     * Each call runs the callback again, unlike the real map, which invokes a loaded callback only
     * once.
     */
    public void onLoaded() {
        loaded = true;
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    /** A tap on a marker goes to the click listener; true when it took the tap. */
    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}
