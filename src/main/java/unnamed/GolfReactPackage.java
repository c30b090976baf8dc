/*
 * Registers one native module, GolfBridge, and one view manager, SensorViewManager, with React
 * Native. Both come from getInstance factories rather than constructors. The module factory
 * receives the React context together with the golf callback this package was built with. Each
 * call to createNativeModules or createViewManagers returns a new one-element list.
 */
package unnamed;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.ixbetia.zplcommon.sensor.SensorViewManager;
import com.ixbetia.zplgolf.GolfBridge;

import java.util.ArrayList;
import java.util.List;

public class GolfReactPackage implements ReactPackage {
  private final GolfBridgeCallback callback;

  public GolfReactPackage(GolfBridgeCallback callback) {
    this.callback = callback;
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    List<NativeModule> modules = new ArrayList<>();
    modules.add(GolfBridge.getInstance(reactContext, callback));
    return modules;
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    List<ViewManager> managers = new ArrayList<>();
    managers.add(SensorViewManager.getInstance());
    return managers;
  }
}
