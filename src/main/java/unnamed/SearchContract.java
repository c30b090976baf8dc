/*
 * Declares the callback CourseSearchPresenter reports to: merged locations with the chosen place,
 * a map image URL, and the Context used for POI searches.
 */
package unnamed;

import android.content.Context;

import com.ixbetia.eagle.net.response.Location;

import java.util.List;

public interface SearchContract {
    interface SearchCallback {
        void onLocationsReady(List<Location> allLocations, Long selectedId, String selectedName, String selectedAddress, String selectedMapImage, double[] chooseCoordinates);
        void onImageUrl(String url);
        Context getContext();
    }
}
