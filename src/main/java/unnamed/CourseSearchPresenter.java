/*
 * Finds golf places around a point from two sources, a server venue list and a POI search, merges
 * them, and reports the result to a SearchContract.SearchCallback. search resets the state and
 * calls fetchVenues. When the venue response arrives or fails, mergeAndDeliver delivers the venues
 * and requestPois starts the POI search. searchPromise then appends the POIs and merges again, so
 * the callback can fire once with venues only and again with both sources. The merge sorts each
 * source by distance, drops same-name entries at the same point and picks one selected place.
 * loadNextPage reuses the stored center with a wider radius, and loadMapImage fetches an image URL
 * on its own.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.android.gms.maps.model.LatLng;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.net.request.MapImageRequest;
import com.ixbetia.eagle.net.response.Location;
import com.ixbetia.eagle.net.response.MapImageResponse;
import com.ixbetia.eagle.net.response.VenuesResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseSearchPresenter {
    private final String logTag = this.getClass().getSimpleName();
    private final SearchContract.SearchCallback callback;

    /**
     * Upper bound that loadNextPage applies to radius once radius has grown past it; it is in the
     * same units as the radius passed to fetchVenues.
     */
    private final int maxRadius = 50000;
    /**
     * Page number sent to the POI search as its "pageToken" string; search resets it to 1 and
     * loadNextPage replaces it from nextPageToken.
     */
    private int pageIndex = 1;
    /**
     * Radius sent to fetchVenues; it starts at 16000 (4000 * 4) and only loadNextPage changes it
     * before search resets it.
     */
    private int radius;
    private double latitude;
    private double longitude;

    private List<Location> tempLocations;
    /**
     * POIs from every resolved page are appended here, so results from earlier pages remain until
     * search clears the list.
     */
    private List<Location> poiLocations;
    /**
     * Replaced, not appended, by each non-null venue list, so only the latest venue page is
     * merged.
     */
    private List<Location> venueLocations;
    /**
     * Rebuilt in place by every merge, and this same list instance is the one handed to
     * onLocationsReady.
     */
    private List<Location> allLocations;

    /**
     * The selected place's fields, filled by mergeAndDeliver from a target-name match or the first
     * merged entry; search is the only place that clears them.
     */
    private double[] selectedCoordinates;
    private String selectedMapImage;
    private Long selectedId;
    private String selectedAddress;
    private String selectedName;
    /**
     * Raw token from the last POI result, parsed as an int by loadNextPage.
     */
    private String nextPageToken;
    private String targetName;

    /**
     * All lists start empty, so mergeAndDeliver and searchPromise can run even before search has
     * been called.
     */
    public CourseSearchPresenter(SearchContract.SearchCallback callback) {
        this.callback = callback;
        this.radius = 4000 * 4;
        this.tempLocations = new ArrayList<>();
        this.poiLocations = new ArrayList<>();
        this.venueLocations = new ArrayList<>();
        this.allLocations = new ArrayList<>();
    }

    /**
     * Clears paging, radius and the previous selection before the new center is queried, so a
     * target match from an earlier search cannot leak into this one.
     */
    public void search(double latitude, double longitude, String targetName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.targetName = targetName;
        this.pageIndex = 1;
        this.radius = 4000 * 4;
        this.nextPageToken = null;
        this.venueLocations = new ArrayList<>();
        this.poiLocations.clear();
        this.allLocations.clear();
        this.selectedCoordinates = null;
        this.selectedMapImage = null;
        this.selectedId = null;
        this.selectedAddress = null;
        this.selectedName = null;
        fetchVenues(latitude, longitude, radius);
    }

    /**
     * The coordinates are final so the anonymous subscriber can pass them on; the work runs on the
     * io scheduler and results arrive on the main thread, where the merge and the callback run.
     */
    private void fetchVenues(final double latitude, final double longitude, int radius) {
        ServerRequestManager.getInstance().fetchVenues(latitude, longitude, radius)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed venue request still merges whatever venues are held (empty
                        // right after search) and continues to the POI search, so POI results are
                        // not blocked.
                        e.printStackTrace();
                        mergeAndDeliver(latitude, longitude);
                        requestPois(latitude, longitude);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleVenues((VenuesResponse) o);
                    }

                    // A null response stops the chain here, with no merge and no POI request; a
                    // null venue list keeps the previous venues but still merges.
                    public void handleVenues(VenuesResponse venues) {
                        if (venues != null) {
                            if (venues.getVenues() != null) {
                                venueLocations = venues.getVenues();
                            }
                            mergeAndDeliver(latitude, longitude);
                            requestPois(latitude, longitude);
                        }
                    }
                });
    }

    /**
     * Builds the search parameters (center coordinate, page number, and a "|"-joined list of
     * English keywords plus a localized one) and picks the provider from the time zone: Amap in
     * the China time zone, MapQuest elsewhere. Results come back through searchPromise.
     */
    public void requestPois(double latitude, double longitude) {
        boolean isChinese = TimeZoneUtils.isChinaTimeZone();

        WritableMap coordinateMap = new WritableNativeMap();
        coordinateMap.putDouble("latitude", latitude);
        coordinateMap.putDouble("longitude", longitude);

        WritableMap parameterMap = new WritableNativeMap();
        parameterMap.putMap("coordinate", coordinateMap);
        parameterMap.putString("pageToken", String.valueOf(pageIndex));

        String query = "Golf Course|Golf Club|Golf Links|Driving Range|Golf School|Golf Academy";
        query += "|" + ZeppApplication.getAppContext().getString(R.string.search_keywords_golf);
        parameterMap.putString("query", query);
        if (isChinese) {
            PlaceSearcher.getInstance().searchAmapPois(callback.getContext(), parameterMap, searchPromise);
        } else {
            PlaceSearcher.getInstance().searchMapQuestPois(callback.getContext(), parameterMap, searchPromise);
        }
    }

    /**
     * Synchronized on the presenter because both the venue subscriber and the POI promise call it,
     * and each call rebuilds allLocations and the selection.
     */
    private synchronized void mergeAndDeliver(double latitude, double longitude) {
        LatLng currentLocation = new LatLng(latitude, longitude);
        this.allLocations.clear();
        // This also recomputes each entry's distance from the given center, so the sorts below use
        // current distances.
        updateCheckinLabels(currentLocation, this.venueLocations);
        updateCheckinLabels(currentLocation, this.poiLocations);

        // Entries are ordered by ascending distance.
        Collections.sort(this.venueLocations, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByDistance((Location) o1, (Location) o2);
            }

            public int compareByDistance(Location l1, Location l2) {
                return Double.compare(l1.getDistance(), l2.getDistance());
            }
        });

        Collections.sort(this.poiLocations, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByDistance((Location) o1, (Location) o2);
            }

            public int compareByDistance(Location l1, Location l2) {
                return Double.compare(l1.getDistance(), l2.getDistance());
            }
        });

        // Venues are added before POIs, so every venue precedes every POI whatever the distances;
        // each group keeps its own distance order.
        this.allLocations.addAll(this.venueLocations);
        this.allLocations.addAll(this.poiLocations);

        // nameMap keeps the index of the first entry seen with each name. A later entry with the
        // same name at the same point is dropped. For example, a venue "Oak Links" at index 0 with
        // a POI "Oak Links" at the same point at index 5: the POI has no id, so its coordinates
        // are copied onto the venue and the POI is removed.
        List<Location> removeLocations = new ArrayList<>();
        Map<String, Integer> nameMap = new HashMap<>();
        for (int i = 0; i < this.allLocations.size(); i++) {
            Location l1 = this.allLocations.get(i);
            double[] coord1 = l1.getCoordinates();
            // Entries with fewer than two coordinates skip deduplication and selection entirely
            // and are never recorded in nameMap.
            if (coord1.length < 2) {
                continue;
            }
            if (nameMap.containsKey(l1.getName())) {
                int index = nameMap.get(l1.getName());
                Location l2 = this.allLocations.get(index);
                double[] coord2 = l2.getCoordinates();

                if (GeoDistance.isSamePoint(coord2, coord1)) {
                    if (l1.getId() == null) {
                        this.allLocations.get(index).setCoordinates(l1.getCoordinates());
                    }
                    removeLocations.add(l1);
                    continue;
                }
            } else {
                nameMap.put(l1.getName(), i);
            }

            // Every entry named like the target is marked selected, and the last such entry wins
            // the selected fields. Selected fields are reset only by search, so a match from an
            // earlier merge of the same search stays in place.
            if (l1.getName().equals(this.targetName)) {
                l1.setSelected(true);
                this.selectedMapImage = l1.getMap_image();
                this.selectedName = l1.getName();
                this.selectedId  = l1.getId();
                this.selectedAddress = l1.getAddress();
                this.selectedCoordinates = l1.getCoordinates();
            }
        }
        // Removal waits until after the loop so the indices stored in nameMap still point at the
        // right entries while scanning.
        for (Location removeLocation : removeLocations) {
            allLocations.remove(removeLocation);
        }

        // With no target match, the first merged entry is selected, which is the nearest venue if
        // any venue exists, otherwise the nearest POI.
        if (this.allLocations.size() > 0) {
            if (TextUtils.isEmpty(this.selectedName)) {
                this.selectedMapImage = this.allLocations.get(0).getMap_image();
                this.selectedName = this.allLocations.get(0).getName();
                this.selectedId  = this.allLocations.get(0).getId();
                this.selectedAddress = this.allLocations.get(0).getAddress();
                this.selectedCoordinates = this.allLocations.get(0).getCoordinates();
            }
        }

        // With an empty result and no selection, the coordinates come from RoundDataUtil, so
        // onLocationsReady always receives a non-null coordinate array.
        if (this.selectedCoordinates == null) {
            double latitude1 = RoundDataUtil.getLatitude();
            double longitude1 = RoundDataUtil.getLongitude();
            this.selectedCoordinates = new double[]{latitude1, longitude1};
        }
        this.callback.onLocationsReady(allLocations, this.selectedId , this.selectedName,
               this.selectedAddress, this.selectedMapImage, this.selectedCoordinates);
        tempLocations.clear();
    }

    /**
     * Does nothing for a null or empty collection; otherwise each entry gets its distance
     * refreshed and a check-in label such as "<total label> : 12", or the "be first" text when the
     * count is zero or less.
     */
    private void updateCheckinLabels(LatLng currentLocation, Collection<Location> locations) {
        if (locations != null && locations.size() > 0) {
            for (Location item : locations) {
                updateDistance(currentLocation, item);
                int totalCheckins = item.getCheckins();
                if (totalCheckins > 0) {
                    String totalCheckinsStr = ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.court_total_checkins)
                            + " : " + totalCheckins;
                    item.setCheckinsStr(totalCheckinsStr);
                } else {
                    String be_first_checkins = ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string
                            .map_be_first_checkin);
                    item.setCheckinsStr(be_first_checkins);
                }
            }
        }
    }

    //calculate distance,return distance number;
    private float updateDistance(LatLng currentLocation, Location item) {
        float totalDistance = 0f;
        double[] coord = item.getCoordinates();
        if (coord != null && coord.length == 2) {
            totalDistance = GeoDistance.calculateDistance(currentLocation, new LatLng(coord[0], coord[1]));
            String distanceStr = "";
            if (totalDistance > 1) {
                distanceStr = String.format("%.1f", totalDistance) + "km";
            } else {
                distanceStr = Math.round(totalDistance * 1000) + "m";
            }
            item.setDistanceStr(distanceStr);
            item.setDistance(totalDistance);
        }
        return totalDistance;
    }

    /**
     * Receives POI results from either provider; only these resolve calls feed the merge.
     */
    private Promise searchPromise = new Promise() {
        @Override
        public void resolve(@Nullable Object value) {
            // Only a map result is used. Each POI becomes a Location with coordinates, name and
            // address, but no id, and is appended to poiLocations. The merge then uses the stored
            // search center fields.
            if (value instanceof ReadableMap) {
                ReadableMap result = (ReadableMap) value;
                ReadableArray pois = ReadableMapUtils.getArray(result, "pois");
                nextPageToken = ReadableMapUtils.getString(result, "nextPageToken");
                for(int i = 0; i < pois.size(); i++) {
                    Location location = new Location();

                    ReadableMap aPoi = pois.getDynamic(i).asMap();
                    ReadableMap coord = ReadableMapUtils.getMap(aPoi, "coord");
                    String name = ReadableMapUtils.getString(aPoi, "name");
                    String address = ReadableMapUtils.getString(aPoi, "address");
                    double[] coordinates = new double[]{coord.getDouble("latitude"),
                            coord.getDouble("longitude")};
                    location.setCoordinates(coordinates);
                    location.setName(name);
                    location.setAddress(address);
                    poiLocations.add(location);
                }
                mergeAndDeliver(latitude, longitude);
            }
        }

        // Rejections only log or do nothing, so no merge runs and the callback keeps the last
        // delivered list.
        @Override
        public void reject(String code, String message) {
            Log.d(logTag, "reject: " + code);
        }

        @Override
        public void reject(String code, @Nonnull WritableMap userInfo) {

        }

        @Override
        public void reject(String code, Throwable throwable) {
            Log.d(logTag, "reject: " + code);
        }

        @Override
        public void reject(String code, String message, WritableMap userInfo) {

        }

        @Override
        public void reject(String code, String message, Throwable throwable) {
            Log.d(logTag, "reject: " + code);
        }

        @Override
        public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {

        }

        @Override
        public void reject(String code, Throwable throwable, WritableMap userInfo) {

        }

        @Override
        public void reject(String message) {
            Log.d(logTag, "reject: " + message);
        }

        @Override
        public void reject(Throwable reason) {
            Log.d(logTag, "reject: exception");
        }

        @Override
        public void reject(Throwable reason, WritableMap userInfo) {

        }
    };

    /**
     * Moves to the page named by the last POI token, widens the venue radius and queries both
     * sources again around the stored center.
     */
    public void loadNextPage() {
        Log.d(logTag, "onClickNextPage: ");

        try {
            // A null or non-numeric token leaves pageIndex at its previous value.
            this.pageIndex = Integer.parseInt(this.nextPageToken);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A negative token restarts at page 1 and empties the merged list.
        if (this.pageIndex < 0) {
            this.pageIndex = 1;
            this.allLocations.clear();
        }

        double latitude = this.latitude;
        double longitude = this.longitude;
        // Example from a fresh search: radius 16000 with token "2" gives 32000; then token "3"
        // gives 96000, because 32000 is not above the cap; the call after that sets 50000.
        this.radius = (this.radius > this.maxRadius) ? this.maxRadius : this.radius * this.pageIndex;
        fetchVenues(latitude, longitude, this.radius);
        // The POI search is started here directly, and fetchVenues' subscriber starts it again
        // once venues arrive or fail.
        requestPois(this.latitude, this.longitude);
    }

    /**
     * Arrays that do not hold exactly two values are ignored, and request errors are only printed,
     * so onImageUrl is called only on success.
     */
    public void loadMapImage(double[] latlngs) {
        if (latlngs.length == 2) {
            MapImageRequest request = new MapImageRequest();
            request.setCoordinates(latlngs);
            ServerRequestManager.getInstance().fetchMapImage(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Object o) {
                            handleMapImage((MapImageResponse) o);
                        }

                        public void handleMapImage(MapImageResponse response) {
                            callback.onImageUrl(response.getUrl());
                        }
                    });
        }
    }
}
