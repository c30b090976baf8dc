// Stand-in for Google's Places API entry points (Places.API, Places.GeoDataApi), under the names the app
// uses. With no connected client every request answers "not connected" with no places.
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public final class PlacesApi {
    public static final Object API = new Object();
    public static final GeoData GEO_DATA = new GeoData();

    private static final Status NOT_CONNECTED = new Status(4, "API client not connected");

    private PlacesApi() {
    }

    public static final class PendingResult<R> {
        private final R result;

        PendingResult(R result) {
            this.result = result;
        }

        /**
         * Returns at once and ignores the timeout, whereas the SDK's PendingResult.await blocks
         * until the result arrives or the time runs out.
         */
        public R await(long time, TimeUnit unit) {
            return result;
        }

        /**
         * Calls back at once on the calling thread, whereas the SDK delivers the result later on
         * the main thread.
         */
        public void setResultCallback(ApiResultCallback<R> callback) {
            callback.onResult(result);
        }
    }

    public static final class GeoData {
        public PendingResult<PlaceResultBuffer> getPlaceById(ApiClient client, String... placeIds) {
            return new PendingResult<>(new PlaceResultBuffer(NOT_CONNECTED));
        }

        public PendingResult<PredictionBuffer> getAutocompletePredictions(ApiClient client, String query, Object bounds, Object filter) {
            return new PendingResult<>(new PredictionBuffer(NOT_CONNECTED));
        }
    }
}
