/*
 * React Native module, registered as "CommonBridge", that mostly forwards JS calls to a
 * CommonBridgeHandler delegate and passes the current activity where the delegate needs it. A few
 * methods answer JS directly: the country list, the unit setting, map support, cached data, and
 * reverse geocoding through either the platform Geocoder or the AMap geocoder and location client.
 * join, reject and continueMatch store their promise in mPromise, which refreshRnHomePage later
 * resolves from native code. getConstants gives JS the API base URL, the session headers and the
 * user id. One instance is kept in a static field and created on the first getInstance call that
 * has a context.
 */
package com.ixbetia.zplcommon;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import unnamed.AppPreferences;
import unnamed.CommonBridgeHandler;
import unnamed.CountryBridge;
import unnamed.GooglePlayServicesChecker;
import unnamed.TimeZoneUtils;
import unnamed.UserSession;

public class CommonBridge extends ReactContextBaseJavaModule {


    /**
     * Keys under which getConstants exposes values to JS.
     */
    private static final String API_BASE_URL = "apiBaseURL";
    private static final String API_HEADERS = "apiHeaders";
    private static final String MIXPANEL_TOKEN = "mixpanelToken";

    private ReactApplicationContext mContext;
    private CommonBridgeHandler mDelegate;
    private WritableArray mPenddingMatches;
    /**
     * Set only by the two-argument getInstance. A bridge built directly with the constructor is
     * not stored here.
     */
    private static CommonBridge sInstance;
    /**
     * Holds only the most recent promise from join, reject or continueMatch. Each of those calls
     * overwrites it, and the earlier promise is not settled here.
     */
    private Promise mPromise;

    /**
     * Added to the context in the constructor, so every activity result that the React context
     * reports reaches the delegate.
     */
    private final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

            super.onActivityResult(activity, requestCode, resultCode, data);
            // Forward activity results to the delegate.
            mDelegate.onActivityResult(activity, requestCode, resultCode, data);
        }
    };

    /**
     * Each constructed instance registers its own activity listener with the context.
     */
    public CommonBridge(ReactApplicationContext reactContext, CommonBridgeHandler delegate) {
        super(reactContext);
        mContext = reactContext;
        this.mDelegate = delegate;
        mContext.addActivityEventListener(mActivityEventListener);

    }

    /**
     * Returns null until the two-argument getInstance has run.
     */
    public static  CommonBridge getInstance() {
        return sInstance;
    }

    /**
     * The context and delegate are used only on the first call. Later calls return the existing
     * instance and ignore their arguments.
     */
    public static CommonBridge getInstance(ReactApplicationContext context, CommonBridgeHandler delegate) {

        if(sInstance == null) {
            sInstance = new CommonBridge(context, delegate);
        }

        return sInstance;
    }

    // APIs exported to RN.
    @ReactMethod
    public void showsRecords(ReadableMap params) {
        // getCurrentActivity can be null if no activity is attached. It is passed to the delegate
        // as is.
        mDelegate.startScene(getCurrentActivity(), params);
    }

    @ReactMethod
    public void reject(ReadableMap gameId, Promise promise) {

        // Kept so that refreshRnHomePage can answer this JS call later.
        this.mPromise = promise;
        mDelegate.stopTask(gameId);
    }

    @ReactMethod
    public void startRequestVenuesList(ReadableMap map){
        mDelegate.clearCache();
    }

    @ReactMethod
    public void finishRequestVeneueList(ReadableMap map) {
        mDelegate.pauseScene(getCurrentActivity(), map);
    }

    @ReactMethod
    public void updateFocusedVenueInfo(ReadableMap map) {
        mDelegate.deleteAll(map);
    }


    // setting
    @ReactMethod
    public void openSetting() {
        mDelegate.stopAll();
    }

    @ReactMethod
    public void openEquipment(ReadableMap map) {
        mDelegate.queryStatus(map);
    }

    @ReactMethod
    public void openMatches(ReadableMap map) {
        mDelegate.queryList(map);
    }

    @ReactMethod
    public void openMatchReport(String matchId) {
        mDelegate.deleteCache(matchId);
    }

    @ReactMethod
    public void openMatchReportDetail(ReadableMap map) {
        mDelegate.queryInfo(map);
    }

    @ReactMethod
    public void joinedMatchAsPlayer(String joinedMatchId) {
        mDelegate.removeFile(joinedMatchId);
    }

    @ReactMethod
    public void joinedMatchAsScoreKeeper(String joinedMatchId) {
        mDelegate.downloadFile(joinedMatchId);
    }

    @ReactMethod
    public void openEditScore(String matchId) {
        mDelegate.openPage(getCurrentActivity(), matchId);
    }

    @ReactMethod
    public void openAddFeed(){
        mDelegate.onActivityReady(getCurrentActivity());
    }

    @ReactMethod
    public void logout() {
        mDelegate.onActivityPaused(getCurrentActivity());
    }

    @ReactMethod
    public void shareToFacebook(ReadableMap map){
        mDelegate.loadSettingsForActivity(map, getCurrentActivity());
    }

    @ReactMethod
    public void shareToInstagram(ReadableMap map){
        mDelegate.queryDetail(map);
    }

    @ReactMethod
    public void shareToTwitter(ReadableMap map){
        mDelegate.updateInfo(map);
    }

    @ReactMethod
    public void shareToSnapchat(ReadableMap map){
        mDelegate.updateStatus(map);
    }

    @ReactMethod
    public void shareToMore (ReadableMap map) {
        mDelegate.updateList(map);
    }

    @ReactMethod
    public void shareVideo(ReadableMap map, Promise promise){
        mDelegate.saveSettingsAsync(map, promise);
    }

    @ReactMethod
    public void effectVideoSaved(ReadableMap map){
        mDelegate.updateDetail(map);
    }

    @ReactMethod
    public void join(ReadableMap gameId, Promise promise) {
        // Same pattern as reject: the promise stays open until native code calls
        // refreshRnHomePage.
        this.mPromise = promise;
        mDelegate.stopScene(getCurrentActivity(), gameId);
    }

    @ReactMethod
    public void closeCurrentPage() {
        // The activity is finished only if one is attached, but the delegate reset runs either
        // way.
        if (getCurrentActivity() != null) {
            getCurrentActivity().finish();
        }
        mDelegate.reset();
    }

    @ReactMethod
    public void closeRNComponent(String tag) {
        // Same guard as closeCurrentPage. The tag is logged through the delegate even when no
        // activity is attached.
        if (getCurrentActivity() != null) {
            getCurrentActivity().finish();
        }
        mDelegate.logEvent(tag);
    }

    @ReactMethod
    public void showToast(String toastText) {
        mDelegate.sharePage(getCurrentActivity(), toastText);
    }

    @ReactMethod
    public void goSensorManagerment(ReadableMap params) {
        mDelegate.uploadData(params);
    }

    @ReactMethod
    public void addPlayer(ReadableMap params) {
        // Uses the emitter's static instance, which is null until
        // CommonEventEmitter.getInstance(context) has run. The DismissScene event is sent before
        // the delegate starts its task.
        CommonEventEmitter.getInstance().dismissScene("userPicker");
        mDelegate.startTask(params);
    }

    @ReactMethod
    public void chooseScorekeeper(ReadableMap caddieZepId) {
        // Dismisses the "chooseScorekeeper" scene in JS, then passes the selection to the
        // delegate.
        CommonEventEmitter.getInstance().dismissScene("chooseScorekeeper");
        mDelegate.deleteItem(caddieZepId);
    }

    @ReactMethod
    public void playFullScreenVideoWithName(ReadableMap params) {
        mDelegate.uploadDataForActivity(params, getCurrentActivity());
    }

    @ReactMethod
    public void getEnabledCountries(Promise promise) {
        // Resolves synchronously with whatever the country helper returns.
        promise.resolve(CountryBridge.getEnabledCountryList());
    }

    @ReactMethod
    public void getCurrentUnit(Promise promise) {

        promise.resolve(AppPreferences.getInstance().getUnitConfig());
    }

    @ReactMethod
    public void isSupportGoogleMap(Promise promise) {
        // True only when the device is not in the China time zone and the Play Services check
        // returns 0. For example, a China time zone gives false without running the Play Services
        // check.
        Boolean isSupport = !TimeZoneUtils.isChinaTimeZone() &&
                GooglePlayServicesChecker.getInstance().isGooglePlayServicesAvailable(mContext) == 0;
        promise.resolve(isSupport);
    }

    @ReactMethod
    public void matches(Callback callback) {

        // Invoked synchronously with the delegate's cached data, not through a promise.
        callback.invoke(mDelegate.getCachedData());

    }

    @ReactMethod
    public void geocodePosition(ReadableMap ll, Promise promise) {
        // The Geocoder is built before the availability check. When no geocoding backend is
        // present, the promise is rejected with NOT_AVAILABLE.
        Geocoder geocoder = new Geocoder(mContext.getApplicationContext());
        if (!Geocoder.isPresent()) {
            promise.reject("NOT_AVAILABLE", "Geocoder not available for this platform");
        } else {
            try {
                // Asks for up to 20 addresses near the given lat/lng. An IOException from the
                // lookup rejects the promise with that exception.
                List<Address> addresses = geocoder.getFromLocation(ll.getDouble("lat"), ll.getDouble("lng"), 20);
                WritableArray results = transform(addresses);
                promise.resolve(results);
            } catch (IOException e) {
                promise.reject(e);
            }
        }
    }

    /**
     * Builds one JS map per address, in list order, so an empty list gives an empty array.
     */
    WritableArray transform(List<Address> addresses) {
        WritableArray ret = new WritableNativeArray();
        for (Address address : addresses) {
            WritableMap map = new WritableNativeMap();

            WritableMap position = new WritableNativeMap();
            position.putDouble("lat", address.getLatitude());
            position.putDouble("lng", address.getLongitude());
            map.putMap("position", position);

            // Try to extract the most relevant piece of information
            String feature = address.getFeatureName();
            // The feature name is kept only when it adds information. For example, a feature of
            // "12" that equals the street number "12" is sent as null.
            if (
                    feature != null &&
                            !feature.equals(address.getSubThoroughfare()) &&
                            !feature.equals(address.getThoroughfare()) &&
                            !feature.equals(address.getLocality())
                    ) {
                map.putString("feature", feature);
            } else {
                map.putString("feature", null);
            }

            map.putString("locality", address.getLocality());
            map.putString("adminArea", address.getAdminArea());
            map.putString("country", address.getCountryName());
            map.putString("countryCode", address.getCountryCode());
            // getLocale() is called without a null check.
            map.putString("locale", address.getLocale().toString());
            map.putString("postalCode", address.getPostalCode());
            map.putString("subAdminArea", address.getSubAdminArea());
            map.putString("subLocality", address.getSubLocality());
            map.putString("streetNumber", address.getSubThoroughfare());
            map.putString("streetName", address.getThoroughfare());


            // Falls back to an empty string when no address line is non-empty.
            String formattedAddress = "";

            // Picks the first non-empty address line. The loop uses <= because
            // getMaxAddressLineIndex returns the last valid index, and when it returns -1 the loop
            // does not run.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (address.getAddressLine(i).length() > 0) {
                    formattedAddress = address.getAddressLine(i);
                    break;
                }
            }

            map.putString("formattedAddress", formattedAddress);
            ret.pushMap(map);
        }
        return ret;
    }

    @ReactMethod
    public void openPermissionSettings() {
        mDelegate.openPermissionSettings();
    }

    @ReactMethod
    public void amapGeocodePosition(ReadableMap ll, final Promise promise) {

        double lat = ll.getDouble("lat");
        double lng = ll.getDouble("lng");

        GeocodeSearch geocodeSearch = new GeocodeSearch(mContext.getApplicationContext());
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        // Reverse-geocode query for the point, with a 100.0 search radius and the "autonavi"
        // coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100.0f, "autonavi");
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // The result code i is not checked; a missing result rejects the promise.
                if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    promise.reject("amapGeocodePosition", "Reverse geocode failed.");
                    return;
                }
                WritableMap ret = new WritableNativeMap();
                final String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                ret.putString("formattedAddress", address);
                promise.resolve(ret);
            }

            // Left empty because only a reverse query is issued here.
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Asynchronous, so the method returns at once and the promise is settled later in
        // onRegeocodeSearched. Only the formatted address is returned, not the position.
        geocodeSearch.getFromLocationAsyn(query);
    }

    @ReactMethod
    public void amapGetCurrentPosition(final Promise promise) {
        AMapLocationListener amapLocationListener  = new AMapLocationListener(){
            @Override
            public void onLocationChanged(AMapLocation loc) {
                // A null location leaves the promise unsettled. A non-zero error code rejects it.
                if(loc != null){
                    if(loc.getErrorCode()==0){
                        double lat = loc.getLatitude();
                        double lng = loc.getLongitude();

                        WritableMap ret = new WritableNativeMap();
                        WritableMap position = new WritableNativeMap();
                        position.putDouble("lat", lat);
                        position.putDouble("lng", lng);
                        ret.putMap("position", position);

                        final String address = loc.getAddress();
                        ret.putString("formattedAddress", address);

                        promise.resolve(ret);
                    }else {
                        promise.reject("amapGetCurrentPosition", "Get current location failed.");
                    }
                }
            }
        };

        // A new client is created on each call. It is set up to report a single high-accuracy fix
        // that prefers the latest position, and that fix settles the promise in the listener
        // above.
        AMapLocationClient client = new AMapLocationClient(mContext.getApplicationContext());
        client.setLocationListener(amapLocationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        client.setLocationOption(option);
        client.startLocation();
    }

    @ReactMethod
    public void venueCreated(ReadableMap venueInfo) {
        mDelegate.openPageWithParams(getCurrentActivity(), venueInfo);
    }


    /**
     * Called from native code to answer the last join, reject or continueMatch call. It does
     * nothing if no promise has been stored. The field is not cleared afterwards.
     */
    public void refreshRnHomePage(WritableMap map){
        if(this.mPromise != null){
            this.mPromise.resolve(map);
        }
    }


    @ReactMethod
    public void goGameCapturePage(ReadableMap params) {
        mDelegate.cancelTask(params);
    }

    @ReactMethod
    public void goGameHistoryPage(ReadableMap params) {
        mDelegate.saveSettings(params);
    }

    @ReactMethod
    public void goBadgePage(ReadableMap params) {
        mDelegate.loadSettings(params);
    }

    @ReactMethod
    public void rejectGameInvitedInNotification(ReadableMap ids) {
        mDelegate.pauseTask(ids);
    }

    @ReactMethod
    public void continueMatch(ReadableMap gameInfo, Promise promise) {
        this.mPromise = promise;
        mDelegate.saveSettingsForActivity(gameInfo, getCurrentActivity());
    }


    @Nullable
    @Override
    public Map<String, Object> getConstants() {

        // The values are read from the session when React Native asks for constants, so later
        // session changes are not seen here. CommonEventEmitter.setApiHeaders sends updated
        // headers instead.
        Map<String, Object> constants = new HashMap<>();
        constants.put(API_BASE_URL, apiBaseURL());
        constants.put(API_HEADERS, apiHeaders());
        constants.put(MIXPANEL_TOKEN, mixpanelToken());

        return constants;
    }

    public String apiBaseURL() {

        String serverAddess = UserSession.getInstance().getServerAddress();
        // Appends "/api/2/" to the server address, e.g. "x" gives "x/api/2/".
        String apiBaseURL =  serverAddess + "/api/2/";
        return apiBaseURL;
    }

    public ReadableMap apiHeaders() {

        WritableMap headers = new WritableNativeMap();

        Map<String, String> headerMap = UserSession.getInstance().getHeaders();
        // Every key and value in the session headers is copied as a string header.
        Iterator it = headerMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            headers.putString((String)entry.getKey(), (String)entry.getValue());
        }
        return headers;
    }

    public String mixpanelToken() {

        // The user id is exposed to JS under the mixpanelToken key.
        String mixpanelToken = UserSession.getInstance().getUserId();
        return mixpanelToken;
    }

    public ReactApplicationContext getContext() {
        return mContext;
    }

    @Override
    public String getName() {
        // The name JS uses to look up this module among the native modules.
        return "CommonBridge";
    }
}
