// Stand-in for Google's PlaceBuffer (Places API), under the name the app uses: the places of one lookup.
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class PlaceResultBuffer {
    private final Status status;
    private final List<PlaceInfo> places = new ArrayList<>();

    PlaceResultBuffer(Status status) {
        this.status = status;
    }

    public Status getStatus() { return status; }
    public int getCount() { return places.size(); }
    public PlaceInfo get(int i) { return places.get(i); }
    public void release() { places.clear(); }
}
