// Stand-in for Google's Place (Places API), under the name the app uses.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public final class PlaceInfo {
    private final String name;
    private final LatLng latLng;

    public PlaceInfo(String name, LatLng latLng) {
        this.name = name;
        this.latLng = latLng;
    }

    public CharSequence getName() { return name; }
    public LatLng getLatLng() { return latLng; }
}
