/*
 * Starts a React Native instance under Robolectric with the golf package added. It then sends a
 * JavaScript-to-native call to the GolfBridge module and checks that the recording callback sees
 * the reset and the start in that order. It also checks that the package hands out the shared
 * SensorViewManager, and that a view made by that manager shows a drawable after a sensor state
 * change. GolfBridge keeps a static instance, which must be cleared before the context is built so
 * that getInstance returns the module of this context.
 */
package com.ixbetia.zplgolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.ixbetia.zplcommon.sensor.SensorView;
import com.ixbetia.zplcommon.sensor.SensorViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.GolfBridgeCallback;
import unnamed.GolfReactPackage;

@RunWith(RobolectricTestRunner.class)
public class GolfBridgeTest {

    /**
     * Records each callback's name in call order; onStart and onPause also keep the params map
     * they were given, while onReset and startTask leave lastParams unchanged.
     */
    static class RecordingCallback implements GolfBridgeCallback {
        final List<String> calls = new ArrayList<>();
        ReadableMap lastParams;

        @Override
        public void onStart(Context context, ReadableMap paramsMap) {
            calls.add("onStart");
            lastParams = paramsMap;
        }

        @Override
        public void onPause(Context context, ReadableMap paramsMap) {
            calls.add("onPause");
            lastParams = paramsMap;
        }

        @Override
        public void onReset() {
            calls.add("onReset");
        }

        @Override
        public void startTask(ReadableMap param) {
            calls.add("startTask");
        }
    }

    /**
     * Builds a manager with the main package and the given golf package, with developer support
     * off, and returns its context, or null if the context was never created.
     */
    private ReactContext startReact(GolfReactPackage golfPackage) throws Exception {
        // The module is a process-wide singleton (the app's own host may have made it first).
        java.lang.reflect.Field instance = GolfBridge.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ReactInstanceManager manager = ReactInstanceManager.builder()
                .setApplication(RuntimeEnvironment.getApplication())
                .setBundleAssetName("index.android.bundle")
                .setJSMainModulePath("golf.android")
                .addPackage(new MainReactPackage())
                .addPackage(golfPackage)
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
                .build();
        // The context is created on a background thread and finished through the main looper, so
        // the loop idles the Robolectric main looper and sleeps 50 ms, up to 100 times (about 5
        // s).
        manager.createReactContextInBackground();
        for (int i = 0; i < 100 && manager.getCurrentReactContext() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return manager.getCurrentReactContext();
    }

    @Test
    public void jsCallsReachTheGolfDelegateAndSensorViewsFollowTheSensorState() throws Exception {
        RecordingCallback callback = new RecordingCallback();
        GolfReactPackage golfPackage = new GolfReactPackage(callback);
        ReactContext context = startReact(golfPackage);
        assertNotNull(context);
        // getInstance must resolve to the module registered under "GolfBridge", the same name the
        // native call below targets.
        assertEquals("GolfBridge", GolfBridge.getInstance().getName());

        // The params map is wrapped as the single item of an argument array, because
        // startRoundPractice receives it as its first argument.
        WritableNativeMap params = new WritableNativeMap();
        params.putString("courseId", "42");
        WritableNativeArray args = new WritableNativeArray();
        args.pushMap(params);
        ((CatalystInstanceImpl) context.getCatalystInstance()).callNativeMethod("GolfBridge", "startRoundPractice", args);
        // The native call is dispatched asynchronously, so the test polls up to 50 times at 20 ms
        // each until onStart has been recorded.
        for (int i = 0; i < 50 && !callback.calls.contains("onStart"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // startRoundPractice resets the delegate before starting it; the params reach onStart
        // unchanged, so courseId "42" is read back.
        assertEquals("onReset", callback.calls.get(0));
        assertEquals("onStart", callback.calls.get(1));
        assertEquals("42", callback.lastParams.getString("courseId"));

        // Called with a null context; the test relies on the first manager returned being the
        // process-wide SensorViewManager singleton.
        List<ViewManager> managers = golfPackage.createViewManagers(null);
        assertSame(SensorViewManager.getInstance(), managers.get(0));
        SensorView view = (SensorView) SensorViewManager.getInstance().createView(
                new ThemedReactContext((com.facebook.react.bridge.ReactApplicationContext) context, context), null, null, null);
        // A drawable resource id is passed as the sensor state; views created through the
        // singleton follow it and end up with a non-null drawable.
        SensorViewManager.getInstance().onSensorStateChanged(android.R.drawable.ic_media_play);
        Drawable shown = view.getDrawable();
        assertNotNull(shown);
    }
}
