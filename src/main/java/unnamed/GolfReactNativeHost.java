/*
 * Configures a React Native host: it turns developer support off, names "golf.android" as the
 * JavaScript entry module and lists the native packages to load. The golf callback, the callback
 * manager and the common handler passed to the constructor are stored only to be forwarded into
 * three of those packages.
 */
package unnamed;

import android.app.Application;

import com.facebook.CallbackManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.reactnative.androidsdk.FBSDKPackage;

import java.util.Arrays;
import java.util.List;

public class GolfReactNativeHost extends ReactNativeHost {

  private final GolfBridgeCallback callback;
  private final CallbackManager callbackManager;
  private final CommonBridgeHandler sdkConfig;

  public GolfReactNativeHost(Application application, GolfBridgeCallback callback,
                             CommonBridgeHandler env, CallbackManager callbackManager) {
    super(application);
    this.callback = callback;
    this.callbackManager = callbackManager;
    this.sdkConfig = env;
  }

  @Override
  public boolean getUseDeveloperSupport() {
    return false;
  }

  @Override
  public List<ReactPackage> getPackages() {
    // Builds a new list of new package instances on every call. FBSDKPackage receives the callback
    // manager, CommonReactPackage the handler and GolfReactPackage the golf callback.
    return Arrays.<ReactPackage>asList(
        new MainReactPackage(),
        new v(),
        new cbi(),
        new cgz(),
        new ccn(),
        new cco(),
        new q(),
        new cii(),
        new agm(),
        new cik(),
        new cil(),
        new cms(),
        new l(),
        new FBSDKPackage(callbackManager),
        new CommonReactPackage(sdkConfig),
        new GolfReactPackage(callback),
        new ccm(),
        new cie(),
        new chy()
    );

  }

  @Override
  public String getJSMainModuleName() {
    return "golf.android";
  }
}
