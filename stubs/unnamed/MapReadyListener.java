// Stand-in for the Google Maps SDK's OnMapReadyCallback (play-services-maps), under the name the app's
// map screen uses, handing over the map as a MapWrapper.
package unnamed;

public interface MapReadyListener {
    void onMapReady(MapWrapper map);
}
