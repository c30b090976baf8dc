// Stand-in for the Google Maps SDK's BitmapDescriptorFactory (play-services-maps), under the name the app uses.
package unnamed;

import com.google.android.gms.maps.model.BitmapDescriptor;

import java.io.File;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * Needs no initialized Maps SDK, unlike the real factory, which throws until the SDK is
     * initialized.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    /** Like the real factory, refuses a file that is not there. */
    public static BitmapDescriptor fromPath(String path) {
        if (path == null || !new File(path).isFile()) {
            throw new IllegalArgumentException("no image at " + path);
        }
        return new BitmapDescriptor(0, path);
    }
}
