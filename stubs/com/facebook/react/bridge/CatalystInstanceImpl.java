// Stand-in for React Native's CatalystInstanceImpl, the bridge between Java and the JS engine. Its
// native side (libreactnativejni with a JS engine) can't load here, so no JavaScript runs: the
// bundle is only noted, each call Java makes into JS (device events, AppRegistry.runApplication,
// callbacks) is kept in the order made, and callNativeMethod plays the JS side calling a native
// module's @ReactMethod, through the same JavaModuleWrapper the native bridge uses.
package com.facebook.react.bridge;

import android.content.res.AssetManager;

import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.QueueThreadExceptionHandler;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.bridge.queue.ReactQueueConfigurationImpl;
import com.facebook.react.bridge.queue.ReactQueueConfigurationSpec;
import com.facebook.react.turbomodule.core.interfaces.CallInvokerHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CatalystInstanceImpl implements CatalystInstance {

  /** One call from Java into JS: module, method and arguments (or a callback id and its arguments). */
  public static class JSCall {
    public final String module;
    public final String method;
    public final int callbackId;
    public final ReadableNativeArray arguments;

    JSCall(String module, String method, int callbackId, NativeArrayInterface arguments) {
      this.module = module;
      this.method = method;
      this.callbackId = callbackId;
      this.arguments = arguments instanceof ReadableNativeArray ? (ReadableNativeArray) arguments : new WritableNativeArray();
    }
  }

  private final ReactQueueConfigurationImpl mReactQueueConfiguration;
  private final JavaScriptModuleRegistry mJSModuleRegistry = new JavaScriptModuleRegistry();
  private final NativeModuleRegistry mNativeModuleRegistry;
  private final JSIModuleRegistry mJSIModuleRegistry = new JSIModuleRegistry();
  private final JSBundleLoader mJSBundleLoader;
  private final NativeModuleCallExceptionHandler mNativeModuleCallExceptionHandler;
  private final CopyOnWriteArrayList<NotThreadSafeBridgeIdleDebugListener> mBridgeIdleListeners = new CopyOnWriteArrayList<>();
  private final List<JSCall> mJSCalls = new CopyOnWriteArrayList<>();
  private volatile boolean mDestroyed;
  private boolean mJSBundleHasLoaded;
  private String mSourceURL;
  private JSIModule mTurboModuleManager;

  /**
   * The executor argument is dropped, so no JS engine ever starts; the real class hands it to its
   * native side.
   */
  private CatalystInstanceImpl(ReactQueueConfigurationSpec spec, JavaScriptExecutor jsExecutor,
      NativeModuleRegistry nativeModuleRegistry, JSBundleLoader jsBundleLoader,
      NativeModuleCallExceptionHandler nativeModuleCallExceptionHandler) {
    mReactQueueConfiguration = ReactQueueConfigurationImpl.create(spec, new QueueThreadExceptionHandler() {
      @Override
      public void handleException(Exception e) {
        onNativeException(e);
      }
    });
    mNativeModuleRegistry = nativeModuleRegistry;
    mJSBundleLoader = jsBundleLoader;
    mNativeModuleCallExceptionHandler = nativeModuleCallExceptionHandler;
  }

  private void onNativeException(Exception e) {
    mNativeModuleCallExceptionHandler.handleException(e);
  }

  /** Calls, as JS would, method {@code methodName} of native module {@code moduleName} on the native modules thread. */
  public void callNativeMethod(String moduleName, String methodName, final ReadableNativeArray arguments) {
    for (final JavaModuleWrapper module : mNativeModuleRegistry.getJavaModules(this)) {
      if (!module.getName().equals(moduleName)) {
        continue;
      }
      List<JavaModuleWrapper.MethodDescriptor> methods = module.getMethodDescriptors();
      for (int i = 0; i < methods.size(); i++) {
        if (methods.get(i).name.equals(methodName)) {
          final int methodId = i;
          mReactQueueConfiguration.getNativeModulesQueueThread().runOnQueue(new Runnable() {
            @Override
            public void run() {
              module.invoke(methodId, arguments);
            }
          });
          return;
        }
      }
      throw new NoSuchKeyException(moduleName + "." + methodName);
    }
    throw new NoSuchKeyException(moduleName);
  }

  /** The calls Java has made into JS so far. */
  public List<JSCall> getJSCalls() {
    return new ArrayList<>(mJSCalls);
  }

  @Override
  public void extendNativeModules(NativeModuleRegistry modules) {
    mNativeModuleRegistry.registerModules(modules);
  }

  @Override
  public void setSourceURLs(String deviceURL, String remoteURL) {
    mSourceURL = deviceURL;
  }

  @Override
  public void registerSegment(int segmentId, String path) {}

  @Override
  public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
    // Like loadScriptFromFile, this only notes the URL; the real methods have the native side load
    // and run the script.
    mSourceURL = assetURL;
  }

  @Override
  public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
    mSourceURL = sourceURL;
  }

  @Override
  public void runJSBundle() {
    // A second call is not rejected here, while the real method asserts that the bundle has not
    // yet loaded.
    mJSBundleLoader.loadScript(this);
    mJSBundleHasLoaded = true;
  }

  @Override
  public boolean hasRunJSBundle() {
    return mJSBundleHasLoaded;
  }

  @Override
  public String getSourceURL() {
    return mSourceURL;
  }

  @Override
  public void callFunction(String module, String method, NativeArray arguments) {
    if (!mDestroyed) {
      // The call is only recorded for getJSCalls and no JS runs. Calls made before runJSBundle are
      // kept as they come, where the real class holds them back until the bundle loads.
      mJSCalls.add(new JSCall(module, method, -1, arguments));
    }
  }

  @Override
  public void invokeCallback(int callbackID, NativeArrayInterface arguments) {
    if (!mDestroyed) {
      mJSCalls.add(new JSCall(null, null, callbackID, arguments));
    }
  }

  @Override
  public void destroy() {
    if (mDestroyed) {
      return;
    }
    mDestroyed = true;
    mNativeModuleRegistry.notifyJSInstanceDestroy();
    mJSIModuleRegistry.notifyJSInstanceDestroy();
    mReactQueueConfiguration.destroy();
  }

  @Override
  public boolean isDestroyed() {
    return mDestroyed;
  }

  @Override
  public void initialize() {
    mReactQueueConfiguration.getNativeModulesQueueThread().runOnQueue(new Runnable() {
      @Override
      public void run() {
        mNativeModuleRegistry.notifyJSInstanceInitialized();
      }
    });
  }

  @Override
  public ReactQueueConfiguration getReactQueueConfiguration() {
    return mReactQueueConfiguration;
  }

  @Override
  public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
    return mJSModuleRegistry.getJavaScriptModule(this, jsInterface);
  }

  @Override
  public <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface) {
    return mNativeModuleRegistry.hasModule(nativeModuleInterface);
  }

  @Override
  public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
    return mNativeModuleRegistry.getModule(nativeModuleInterface);
  }

  @Override
  public NativeModule getNativeModule(String moduleName) {
    return mNativeModuleRegistry.getModule(moduleName);
  }

  @Override
  public Collection<NativeModule> getNativeModules() {
    return mNativeModuleRegistry.getAllModules();
  }

  @Override
  public void handleMemoryPressure(int level) {}

  @Override
  public void addBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {
    // Listeners are kept but are never told of bridge idle or busy changes.
    mBridgeIdleListeners.add(listener);
  }

  @Override
  public void removeBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {
    mBridgeIdleListeners.remove(listener);
  }

  @Override
  public void setGlobalVariable(String propName, String jsonValue) {}

  @Override
  public JavaScriptContextHolder getJavaScriptContextHolder() {
    // This gives a zero runtime pointer, where the real class hands out the live JS runtime's.
    return new JavaScriptContextHolder(0);
  }

  @Override
  public void addJSIModules(List<JSIModuleSpec> jsiModules) {
    mJSIModuleRegistry.registerModules(jsiModules);
  }

  @Override
  public JSIModule getJSIModule(JSIModuleType moduleType) {
    return mJSIModuleRegistry.getModule(moduleType);
  }

  @Override
  public CallInvokerHolder getJSCallInvokerHolder() {
    // Both call invoker holders are null here; the real class returns native holders.
    return null;
  }

  @Override
  public CallInvokerHolder getNativeCallInvokerHolder() {
    return null;
  }

  @Override
  public void setTurboModuleManager(JSIModule module) {
    mTurboModuleManager = module;
  }

  public static class Builder {
    private ReactQueueConfigurationSpec mReactQueueConfigurationSpec;
    private JSBundleLoader mJSBundleLoader;
    private NativeModuleRegistry mRegistry;
    private JavaScriptExecutor mJSExecutor;
    private NativeModuleCallExceptionHandler mNativeModuleCallExceptionHandler;

    public Builder setReactQueueConfigurationSpec(ReactQueueConfigurationSpec spec) {
      mReactQueueConfigurationSpec = spec;
      return this;
    }

    public Builder setRegistry(NativeModuleRegistry registry) {
      mRegistry = registry;
      return this;
    }

    public Builder setJSBundleLoader(JSBundleLoader jsBundleLoader) {
      mJSBundleLoader = jsBundleLoader;
      return this;
    }

    public Builder setJSExecutor(JavaScriptExecutor jsExecutor) {
      mJSExecutor = jsExecutor;
      return this;
    }

    public Builder setNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler handler) {
      mNativeModuleCallExceptionHandler = handler;
      return this;
    }

    public CatalystInstanceImpl build() {
      return new CatalystInstanceImpl(mReactQueueConfigurationSpec, mJSExecutor, mRegistry,
          mJSBundleLoader, mNativeModuleCallExceptionHandler);
    }
  }
}
