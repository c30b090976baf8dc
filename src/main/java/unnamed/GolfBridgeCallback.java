/*
 * Callback contract handed to GolfBridge through GolfReactPackage; start, pause and task requests
 * carry React Native parameter maps.
 */
package unnamed;

import android.content.Context;

import com.facebook.react.bridge.ReadableMap;

public interface GolfBridgeCallback {
    void onStart(Context context, ReadableMap paramsMap);

    void onPause(Context context, ReadableMap paramsMap);

    void onReset();

    void startTask(ReadableMap param);
}
