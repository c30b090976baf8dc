// Stand-in for the Google Maps SDK's Marker (play-services-maps), under the name the app uses. Its snippet is
// the text the app gave the marker's options (b), which the app reads back as the media id.
package unnamed;

import com.google.android.gms.maps.model.MarkerOptions;

public final class Marker {
    private final MarkerOptions options;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    /**
     * The SDK's Marker gives no way back to its MarkerOptions. Here those options are also where
     * getSnippet reads from, and since there is no setter, the snippet can't change after the
     * marker is made.
     */
    public MarkerOptions getOptions() {
        return options;
    }
}
