/*
 * Searches for points of interest near a coordinate through either the AMap SDK or the MapQuest
 * place search API, and settles a React Native Promise with a map holding a pois array and a
 * nextPageToken string. Each poi carries name, a coord map with latitude and longitude, and
 * address. Paging runs through the token: the caller passes back the nextPageToken it received,
 * and "-1" means no more pages, which both search methods answer at once with an empty list. A
 * second parser pair builds the same shape from JSON with next_page_token, vicinity and
 * geometry.location fields.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceSearcher {

    /**
     * Created on the first getInstance call and reused afterwards; the class keeps no other state.
     */
    private static PlaceSearcher instance;

    private PlaceSearcher() {}

    public static PlaceSearcher getInstance() {
        if (instance == null) {
            instance = new PlaceSearcher();
        }
        return instance;
    }

    /**
     * Reads coordinate (missing latitude or longitude become 0.0), query (default empty) and
     * pageToken (default "1", the first AMap page) from args, then runs an asynchronous AMap POI
     * search sorted by distance around that point. The coordinate map itself is read without a
     * presence check.
     */
    public void searchAmapPois(
        Context context, ReadableMap args, final Promise promise
    ) {
        ReadableMap coordMap = args.getMap("coordinate");
        double latitude = coordMap.hasKey("latitude") ?
            coordMap.getDouble("latitude") : 0.0;
        double longitude = coordMap.hasKey("longitude") ?
            coordMap.getDouble("longitude") : 0.0;
        final String currentPageToken =
            args.hasKey("pageToken") && args.getString("pageToken") != null
                ? args.getString("pageToken")
                : "1";
        String keyword = args.hasKey("query") ? args.getString("query") : "";

        // The "-1" token handed out after a last page ends paging without calling AMap.
        if (currentPageToken != null && currentPageToken.equals("-1")) {
            WritableMap writableMap = new WritableNativeMap();
            writableMap.putArray("pois", new WritableNativeArray());
            writableMap.putString("nextPageToken", "-1");
            promise.resolve(writableMap);
            return ;
        }

        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // Pipe-separated POI type codes given to the query as its type filter.
        String searchType = "080000|080100|080101|080103|080104|080105"
            + "|080108|080111|080114|080117|080118|080200|080201"
            + "|080202|080300|080500";
        String searchCityCode = "";
        PoiSearch.Query query = new PoiSearch.Query(
            keyword, searchType, searchCityCode
        );// 第一个参数表示搜索字符串，第二个参数表示 POI 搜索类型，第三个参数表示 POI 搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条 poiitem
        // The token is the AMap page number as text, so a non-numeric token throws
        // NumberFormatException here before any search runs.
        query.setPageNum(Integer.parseInt(currentPageToken));// 设置查询页码
        query.setDistanceSort(true);
        query.setLocation(latLonPoint);
        PoiSearch poiSearch = new PoiSearch(context, query);
        // For every search that gets this far, the promise is settled later from this listener
        // rather than from searchAmapPois itself.
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {}

            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Any non-success code, or a missing result or list, rejects with one generic
                // message; the code i is not passed on.
                if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null
                    || poiResult.getPois() == null) {
                    promise.reject("Search points of interest failed.");
                    return ;
                }
                WritableArray pois = new WritableNativeArray();
                List<PoiItem> poiItems = poiResult.getPois();
                // 获取周边兴趣点数据
                for (PoiItem poiItem : poiItems) {
                    WritableMap map = new WritableNativeMap();
                    String name = poiItem.getTitle();
                    map.putString("name", name);
                    LatLonPoint coord = poiItem.getLatLonPoint();
                    WritableMap coordMap = new WritableNativeMap();
                    coordMap.putDouble("latitude", coord.getLatitude());
                    coordMap.putDouble("longitude", coord.getLongitude());
                    map.putMap("coord", coordMap);
                    // City, area and snippet strings are joined with no separator between them.
                    String address = poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();
                    map.putString("address", address);
                    pois.pushMap(map);
                }
                WritableMap writableMap = new WritableNativeMap();
                writableMap.putArray("pois", pois);
                // A page shorter than the page size of 20 is taken as the last one. Example: token
                // "3" with 20 items gives "4", with 12 items gives "-1"; a last page holding
                // exactly 20 items still produces a next token.
                writableMap.putString("nextPageToken",
                    poiItems.size() < 20
                        ? "-1"
                        : "" + (Integer.parseInt(currentPageToken) + 1)
                );
                promise.resolve(writableMap);
            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Looks up the MapQuest key in the app manifest's meta-data, builds a place search URL from
     * the coordinate, the first query term and the page token, downloads it on an AsyncTask and
     * resolves with the parsed page. Unlike searchAmapPois, latitude, longitude and query are read
     * without defaults, and an absent pageToken means the first page.
     */
    public void searchMapQuestPois(
        final Context context,
        ReadableMap args,
        final Promise promise
    ) {
        ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(
                context.getPackageName(),
                PackageManager.GET_META_DATA
            );
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            promise.reject("Get ApplicationInfo failed.");
            return ;
        }
        // The key is a string meta-data entry; a missing or empty value rejects before any request
        // is made.
        String apiKey = ai.metaData.getString("com.map.quest.API_KEY");
        if (apiKey == null || apiKey.isEmpty()) {
            promise.reject("com.map.quest.API_KEY is undefined.");
            return ;
        }
        ReadableMap coordMap = args.getMap("coordinate");
        double latitude = coordMap.getDouble("latitude");
        double longitude = coordMap.getDouble("longitude");
        final String currentPageToken =
            args.hasKey("pageToken") ? args.getString("pageToken") : null;
        String keyword = args.getString("query");
        // take the first query only
        keyword = keyword.split("\\|")[0].replaceAll(" ", "%20");
        if (currentPageToken != null && currentPageToken.equals("-1")) {
            WritableMap writableMap = new WritableNativeMap();
            writableMap.putArray("pois", new WritableNativeArray());
            writableMap.putString("nextPageToken", "-1");
            promise.resolve(writableMap);
            return ;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.mapquestapi.com/search/v4/place?");
        // The circle parameter takes longitude first, then latitude, then the radius 100000.
        sb.append("circle=" + longitude + "," + latitude + ",100000");
        sb.append("&q=" + keyword);
        sb.append("&pageSize=50");
        sb.append("&sort=distance");
        sb.append("&key=" + apiKey);
        // Only later pages send a page parameter; the first request omits it.
        if (currentPageToken != null) {
            sb.append("&page=" + currentPageToken);
        }
        // doInBackground runs the blocking download off the main thread, and onPostExecute settles
        // the promise back on the main thread.
        AsyncTask<Object, Object, String> asyncTask = new AsyncTask<Object, Object, String>() {
            @Override
            protected String doInBackground(Object[] objects) {
                String url = objects[0].toString();
                // Stays null when downloadUrl throws IOException; downloadUrl's other failures
                // come back as an empty string instead.
                String urlResult = null;
                try {
                    urlResult = downloadUrl(url);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return urlResult;
            }

            @Override
            protected void onPostExecute(String result) {
                // A null or empty body, from either failure path, rejects; any other body
                // resolves, even one that does not parse.
                if (result != null && !result.isEmpty()) {
                    WritableMap map = parseMapQuestResponse(result);
                    promise.resolve(map);
                } else {
                    promise.reject("Search points of interest failed.");
                }
            }
        };
        // The StringBuilder itself is passed and becomes the URL string through toString in
        // doInBackground.
        asyncTask.execute(sb);
    }

    /**
     * Builds pois from the results array and nextPageToken from the page query parameter of
     * pagination.nextUrl, or "-1" when pagination or nextUrl is null or absent; a nextUrl ending
     * in "&page=2" gives "2". A JSONException is logged and the map returned with whatever was
     * set, so an unparsable body or missing results gives an empty pois array and no
     * nextPageToken.
     */
    public WritableMap parseMapQuestResponse(String result) {
        WritableMap nextPageToken = new WritableNativeMap();
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonArray = jsonObject.getJSONArray("results");
            if (!jsonObject.isNull("pagination")) {
                JSONObject paginationObject = jsonObject.getJSONObject("pagination");
                String nextUrl = null;
                if (!paginationObject.isNull("nextUrl")) {
                    nextUrl = paginationObject.getString("nextUrl");
                }
                if (nextUrl != null) {
                    // pageToken is null when nextUrl has no page parameter.
                    String pageToken = Uri.parse(nextUrl).getQueryParameter("page");
                    nextPageToken.putString("nextPageToken", pageToken);
                } else {
                    nextPageToken.putString("nextPageToken", "-1");
                }
            } else {
                nextPageToken.putString("nextPageToken", "-1");
            }
        } catch (JSONException e) {
            Log.d("Places", "parse error");
            e.printStackTrace();
        }
        nextPageToken.putArray("pois", parseMapQuestPlaces(jsonArray));
        return nextPageToken;
    }

    /**
     * Converts each results entry in order; a null array gives an empty list, and entries whose
     * parsing fails are logged and skipped, so the output can be shorter than the input.
     */
    private WritableArray parseMapQuestPlaces(JSONArray placesJSON) {
        WritableArray places = new WritableNativeArray();
        int placesCounter;

        if (placesJSON == null)
            return places;

        for (placesCounter = 0; placesCounter < placesJSON.length(); placesCounter++) {
            try {
                WritableMap place = parseMapQuestPlace((JSONObject) placesJSON.get(placesCounter));

                if (place != null)
                    places.pushMap(place);
            } catch (JSONException e) {
                Log.d("Places", "Error in Adding places");
                e.printStackTrace();
            }
        }

        return places;
    }

    /**
     * Name comes from name and address from displayString, each an empty string when null or
     * absent. Coordinates come from place.geometry.coordinates; if any of those is absent,
     * getJSONObject or getJSONArray throws and the whole place is dropped by returning null.
     */
    private WritableMap parseMapQuestPlace(JSONObject placeJSON) {
        WritableMap place = new WritableNativeMap();

        // temporary <key,value> for location object of place
        WritableMap location;
        try {
            String name = "";
            String address="";
            double lat = 0;
            double lng = 0;

            if (!placeJSON.isNull("name")) {
                name = placeJSON.getString("name");
            }
            if (!placeJSON.isNull("displayString")) {
                address = placeJSON.getString("displayString");
            }
            JSONObject placeObject = placeJSON.getJSONObject("place");
            if (placeObject != null) {
                JSONObject geometryObject = placeObject.getJSONObject("geometry");
                if (geometryObject != null) {
                    JSONArray coordinatesArray = geometryObject.getJSONArray("coordinates");
                    if (coordinatesArray != null) {
                        // The coordinates array holds longitude at index 0 and latitude at index
                        // 1.
                        lng = coordinatesArray.getDouble(0);
                        lat = coordinatesArray.getDouble(1);
                    }
                }
            }

            location = new WritableNativeMap();
            // store value to <key,value> location
            location.putDouble("latitude", lat);
            location.putDouble("longitude", lng);

            // put <key,value> to Place object
            place.putString("name", name);
            place.putMap("coord", location);
            place.putString("address", address);
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }

        return place;
    }

    /**
     * Same result shape as parseMapQuestResponse, but the token is next_page_token taken as is, or
     * "-1" when it is null or absent; a parse failure again leaves pois empty and no token.
     */
    public WritableMap parseGoogleResponse(String result) {
        WritableMap nextPageToken = new WritableNativeMap();
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(result);

            jsonArray = jsonObject.getJSONArray("results");

            if (!jsonObject.isNull("next_page_token")) {
                String nextPT = jsonObject.getString("next_page_token");
                nextPageToken.putString("nextPageToken", nextPT);
            } else {
                nextPageToken.putString("nextPageToken", "-1");
            }
        } catch (JSONException e) {
            Log.d("Places", "parse error");
            e.printStackTrace();
        }
        nextPageToken.putArray("pois", parseGooglePlaces(jsonArray));
        return nextPageToken;
    }

    /**
     * Same loop as parseMapQuestPlaces: null gives an empty array and failing entries are skipped.
     */
    private WritableArray parseGooglePlaces(JSONArray placesJSON) {
        WritableArray places = new WritableNativeArray();
        int placesCounter;

        if (placesJSON == null)
            return places;

        for (placesCounter = 0; placesCounter < placesJSON.length(); placesCounter++) {
            try {
                WritableMap place = parseGooglePlace((JSONObject) placesJSON.get(placesCounter));

                if (place != null)
                    places.pushMap(place);
            } catch (JSONException e) {
                Log.d("Places", "Error in Adding places");
                e.printStackTrace();
            }
        }

        return places;
    }

    /**
     * Takes name and vicinity as name and address, each defaulting to an empty string, and reads
     * geometry.location.lat and lng; a missing geometry or location throws JSONException and the
     * place is dropped.
     */
    private WritableMap parseGooglePlace(JSONObject placeJSON) {
        WritableMap place = new WritableNativeMap();

        // temporary <key,value> for location object of place
        WritableMap location;
        try {
            String name = "";
            String address = "";
            String lat = "";
            String lng = "";

            if (!placeJSON.isNull("name")) {
                name = placeJSON.getString("name");
            }

            if (!placeJSON.isNull("vicinity")) {
                address = placeJSON.getString("vicinity");
            }

            lat = placeJSON.getJSONObject("geometry").getJSONObject("location").getString("lat");
            lng = placeJSON.getJSONObject("geometry").getJSONObject("location").getString("lng");

            location = new WritableNativeMap();
            // store value to <key,value> location
            location.putDouble("latitude", Double.parseDouble(lat));
            location.putDouble("longitude", Double.parseDouble(lng));

            // put <key,value> to Place object
            place.putString("name", name);
            place.putMap("coord", location);
            place.putString("address", address);
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }

        return place;
    }

    /**
     * Opens the URL, reads the whole response body and returns it, also logging it under the
     * downloadUrl tag. Any exception while connecting or reading, including an HTTP error status
     * that makes getInputStream throw, is logged and gives an empty string; only closing the
     * stream in finally can throw IOException to the caller.
     */
    public String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);

            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.connect();

            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            StringBuffer sb = new StringBuffer();

            String line = "";
            // readLine strips line terminators, so the lines are concatenated with no newline
            // between them.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();
            Log.d("downloadUrl", data.toString());
            br.close();

        } catch (Exception e) {
            Log.d("Exception", e.toString());
        } finally {
            // Closing and disconnecting in finally releases the connection on every path, the
            // failure ones included.
            if (iStream != null)
                iStream.close();

            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return data;
    }
}
