// Stand-in for the Google Maps SDK's OnMapReadyCallback (play-services-maps), under the name the app uses.
package unnamed;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
