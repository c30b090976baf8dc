/*
 * Lists the native operations a host app supplies behind the React Native bridge, taking their
 * parameters as ReadableMap objects or plain strings; CommonReactPackage hands an implementation
 * to CommonBridge.getInstance. Methods that need Android UI or navigation receive a Context or
 * Activity, and the ForActivity variants repeat the settings and upload calls with an Activity to
 * use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;

public interface CommonBridgeHandler {
	void startTask(ReadableMap params);

	void pauseTask(ReadableMap params);

	void stopTask(ReadableMap params);

	void stopScene(Context context, ReadableMap params);

	void pauseScene(Context context, ReadableMap params);

	void startScene(Context context, ReadableMap params);

	void openPage(Context context, String url);

	void openPageWithParams(Context context, ReadableMap params);

	/**
	 * Receives the requestCode, resultCode and Intent of Android's activity result callback, so
	 * implementations can match their own request codes.
	 */
	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onActivityReady(Activity activity);

	void onActivityPaused(Activity activity);

	void loadSettings(ReadableMap params);

	void saveSettings(ReadableMap params);

	void loadSettingsForActivity(ReadableMap params, Activity activity);

	void saveSettingsForActivity(ReadableMap params, Activity activity);

	void queryStatus(ReadableMap params);

	void refresh();

	/**
	 * Reports its outcome through the React Native Promise, which the implementation resolves or
	 * rejects once.
	 */
	void saveSettingsAsync(ReadableMap reactParams, Promise promise);

	void downloadFile(String url);

	void uploadData(ReadableMap reactParams);

	void uploadDataForActivity(ReadableMap reactParams, Activity activity);

	void sharePage(Context context, String url);

	void clearCache();

	void cancelTask(ReadableMap reactParams);

	void reset();

	void stopAll();

	/**
	 * The only method here that returns a value, built synchronously as a bridge array.
	 */
	WritableArray getCachedData();

	void removeFile(String url);

	void deleteCache(String url);

	void logEvent(String eventName);

	void queryList(ReadableMap params);

	void queryDetail(ReadableMap params);

	void queryInfo(ReadableMap params);

	void updateStatus(ReadableMap params);

	void updateList(ReadableMap params);

	void updateDetail(ReadableMap params);

	void updateInfo(ReadableMap params);

	void deleteItem(ReadableMap params);

	void deleteAll(ReadableMap params);

	void openPermissionSettings();
}
