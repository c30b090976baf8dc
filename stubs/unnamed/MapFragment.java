// Stand-in for the Google Maps SDK's SupportMapFragment (play-services-maps), under the name the app uses:
// a fragment holding one MapView made from the given options, reporting the map once it is ready.
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

public class MapFragment extends Fragment {
    private GoogleMapOptions options = new GoogleMapOptions();
    private MapReadyListener mapReadyListener;
    private MapView mapView;

    public static MapFragment newInstance(GoogleMapOptions options) {
        MapFragment fragment = new MapFragment();
        fragment.options = options;
        return fragment;
    }

    public void setMapReadyListener(MapReadyListener listener) {
        mapReadyListener = listener;
    }

    /**
     * Only onCreate reaches the MapView here, whereas SupportMapFragment also forwards onStart,
     * onResume, onPause, onStop, onDestroy, onLowMemory and onSaveInstanceState to its map view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext(), options);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override public void onMapReady(GoogleMap googleMap) {
                if (mapReadyListener != null) {
                    mapReadyListener.onMapReady(googleMap);
                }
            }
        });
        return mapView;
    }

    public MapView getMapView() {
        return mapView;
    }
}
