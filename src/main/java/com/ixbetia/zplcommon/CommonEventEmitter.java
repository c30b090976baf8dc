/*
 * Sends native-side events to JS: each method emits one named event, with an optional payload,
 * through the RCTDeviceEventEmitter module of the stored React context. Other native code reaches
 * it through the static instance, which the context-taking getInstance creates and the no-argument
 * getInstance returns. Payloads are integers, strings, maps built from the current session
 * headers, or a match list parsed from a JSON string.
 */
package com.ixbetia.zplcommon;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.ArrayConverter;
import unnamed.Logger;
import unnamed.UserSession;

public class CommonEventEmitter extends ReactContextBaseJavaModule {


    /**
     * Event names that JS listeners subscribe to. Changing one requires the same change on the JS
     * side.
     */
    private static final String LOGIN_SUCCESS_EVENT = "LoginSuccess";
    private static final String LOGOUT_EVENT = "Logout";
    private static final String OPEN_SCENE_EVENT = "OpenScene";
    private static final String DISMISS_SCENE_EVENT = "DismissScene";
    private static final String UPDATE_SENSOR_EVENT = "UpdateSensorStatus";
    private static final String REFRESH_MATCHES_EVENT = "RefreshMapData";
    private static final String SET_CURRENT_UNIT_EVENT = "SetCurrentUnit";
    private static final String SET_HEADER_EVENT = "SetApiHeaders";
    private static final String REQUEST_PERMISSION_EVENT = "RequestPermission";
    private static final String ONGOING_MATCH_EVENT = "OnGoingMatch";
    private static final String CHANGE_TAB_EVENT = "ChangeTabEvent";
    private static final String SEND_INVITATION_EVENT = "NotifyMatches";
    private static final String TAG = CommonEventEmitter.class.getSimpleName();


    private ReactApplicationContext mContext;
    private WritableArray mPenddingMatches;
    /**
     * Null until getInstance(context) runs. Callers such as CommonBridge.addPlayer depend on it
     * being set first.
     */
    private static CommonEventEmitter sInstance;


    public CommonEventEmitter(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    public static  CommonEventEmitter getInstance() {
        return sInstance;
    }

    /**
     * The context is used only on the first call. Later calls return the existing instance.
     */
    public static CommonEventEmitter getInstance(ReactApplicationContext context) {

        if(sInstance == null) {
            sInstance = new CommonEventEmitter(context);
        }

        return sInstance;
    }

    public void loginSuccess(int status) {

        Logger.debug(TAG, "loginSuccess");
        // Boxes the status so it can be emitted as a JS number.
        mContext.getJSModule(RCTDeviceEventEmitter.class).emit(LOGIN_SUCCESS_EVENT, new Integer(status));

    }

    public void logout() {

        Logger.debug(TAG, "logout");
        WritableMap params = null;
        // Emits the logout event with a null payload.
        mContext.getJSModule(RCTDeviceEventEmitter.class).emit(LOGOUT_EVENT, params);

    }

    public void openScene(String sceneName, WritableMap props) {

        Logger.debug(TAG, "openScene");
        WritableMap params = new WritableNativeMap();
        params.putString("sceneName", sceneName);
        // The props map is nested under "props" next to the scene name.
        params.putMap("props", props);
        mContext.getJSModule(RCTDeviceEventEmitter.class).emit(OPEN_SCENE_EVENT, params);

    }

    public void openScene(String sceneName) {

        WritableMap params = new WritableNativeMap();
        // Sends an empty props map rather than null, so JS always receives a props object.
        openScene(sceneName, params);

    }

    public void dismissScene(String sceneName) {

        Logger.debug(TAG, "dismissScene");
        // The scene name is sent as a bare string, not wrapped in a map.
        mContext.getJSModule(RCTDeviceEventEmitter.class).emit(DISMISS_SCENE_EVENT, sceneName);

    }

    public void setCurrentUnit(int unit) {

        Logger.debug(TAG, "setCurrentUnit");
        mContext.getJSModule(RCTDeviceEventEmitter.class).emit(SET_CURRENT_UNIT_EVENT, new Integer(unit));

    }

    public void setApiHeaders() {

        Logger.debug(TAG, "setApiHeaders");
        WritableMap headers = new WritableNativeMap();
        // The headers are read from the session at call time, and every entry is copied as a
        // string pair. JS receives a snapshot.
        Map<String, String> headerMap = UserSession.getInstance().getHeaders();
        Iterator it = headerMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            headers.putString((String)entry.getKey(), (String)entry.getValue());
        }
        mContext.getJSModule(RCTDeviceEventEmitter.class).emit(SET_HEADER_EVENT, headers);

    }

    public void sendInvitations(String jsonString) {

        Logger.debug(TAG, "sendInvitations");
        try {
            // Parses the string as a JSON array, converts it to Java objects and then to a JS
            // array, and wraps it under "matches". Invalid JSON is printed and no event is
            // emitted.
            JSONArray jsonArray = new JSONArray(jsonString);
            Object[] objs = ArrayConverter.fromJsonArray(jsonArray);

            WritableArray arrays = ArrayConverter.toWritableArray(objs);
            WritableMap gamesMap = new WritableNativeMap();
            gamesMap.putArray("matches", arrays);
            Logger.debug(TAG,"sendInvitation");
            mContext.getJSModule(RCTDeviceEventEmitter.class).emit(SEND_INVITATION_EVENT, gamesMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void updateSensorState(int state) {

        // The int is boxed automatically and arrives in JS as a number.
        mContext.getJSModule(RCTDeviceEventEmitter.class).emit(UPDATE_SENSOR_EVENT, state);
    }

    public void refreshMatches() {

        Logger.debug(TAG, "refreshMatches");
        // An empty string serves as the payload.
        mContext.getJSModule(RCTDeviceEventEmitter.class).emit(REFRESH_MATCHES_EVENT, "");
    }

    public void tabChanged(int tabIndex) {

        Logger.debug(TAG, "tabChanged");
        mContext.getJSModule(RCTDeviceEventEmitter.class).emit(CHANGE_TAB_EVENT, tabIndex);
    }

    public void requestPermission() {

        Logger.debug(TAG, "requestPermission");
        // Emits with a null payload.
        mContext.getJSModule(RCTDeviceEventEmitter.class).emit(REQUEST_PERMISSION_EVENT, null);

    }

    /**
     * Public, so other classes can refer to this event name.
     */
    public static final String CREATE_LOCATION = "createLocation";
    public void crateLocation(ReadableMap b) {
        mContext.getJSModule(RCTDeviceEventEmitter.class).emit(CREATE_LOCATION, b);
    }

    @Override
    public String getName() {
        return "CommonEventEmitter";
    }
}
