/*
 * Registers the app's React Native native modules and view managers and passes the host's
 * CommonBridgeHandler into CommonBridge. createNativeModules and createViewManagers both get
 * EditVideoManager through one lazy getter, so whichever React calls first creates it and the
 * other reuses it.
 */
package unnamed;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.ixbetia.zplcommon.CommonBridge;
import com.ixbetia.zplcommon.CommonEventEmitter;
import com.ixbetia.zplcommon.SceneNavigator;
import com.ixbetia.zplcommon.sensor.SensorViewManager;
import com.ixbetia.zplcommon.video.KTReactVideoViewManager;
import com.ixbetia.zplcommon.video.VideoPlayManager;
import com.ixbetia.zplcommon.video.edit.EditVideoManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonReactPackage implements ReactPackage {

	private CommonBridgeHandler bridge;

	/**
	 * Stays null until the first lookup; after that it is shared by the module list and the view
	 * manager list.
	 */
	private EditVideoManager editVideoManager;

	public CommonReactPackage(CommonBridgeHandler bridge) {
		this.bridge = bridge;
	}

	@Override
	public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
		List<NativeModule> modules = new ArrayList<>();
        // CommonBridge and CommonEventEmitter come from getInstance, while SceneNavigator is built
        // anew on each call.
        modules.add(CommonBridge.getInstance(reactContext, bridge));
        modules.add(CommonEventEmitter.getInstance(reactContext));
        modules.add(new SceneNavigator(reactContext));
        // EditVideoManager is registered both as a native module and as a view manager, as one
        // instance: the module exports the video in the view the manager made.
        modules.add(editVideoManager(reactContext));
		return modules;
	}

	@Override
	public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
		return Arrays.<ViewManager>asList(
                SensorViewManager.getInstance(),
                new VideoPlayManager(),
                new KTReactVideoViewManager(),
                editVideoManager(reactContext)
        );
	}

	/**
	 * Keeps the first reactContext it is given; a later call with another context still returns
	 * the instance built from the first.
	 */
	private EditVideoManager editVideoManager(ReactApplicationContext reactContext) {
		if (editVideoManager == null) {
			editVideoManager = new EditVideoManager(reactContext);
		}
		return editVideoManager;
	}
}
