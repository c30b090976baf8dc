package com.ixbetia.zplcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonEventEmitterTest {

    @Test
    public void openSceneEmitsDeviceEvent() throws Exception {
        ReactInstanceManager manager = ReactInstanceManager.builder()
                .setApplication(RuntimeEnvironment.getApplication())
                .setBundleAssetName("index.android.bundle")
                .setJSMainModulePath("golf.android")
                .addPackage(new MainReactPackage())
                .addPackage(new ReactPackage() {
                    @Override
                    public List<NativeModule> createNativeModules(ReactApplicationContext c) {
                        return Arrays.<NativeModule>asList(CommonEventEmitter.getInstance(c));
                    }

                    @Override
                    public List<ViewManager> createViewManagers(ReactApplicationContext c) {
                        return Collections.emptyList();
                    }
                })
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
                .build();
        final CountDownLatch latch = new CountDownLatch(1);
        manager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
            @Override
            public void onReactContextInitialized(ReactContext context) {
                latch.countDown();
            }
        });
        manager.createReactContextInBackground();
        for (int i = 0; i < 100 && manager.getCurrentReactContext() == null; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ReactContext context = manager.getCurrentReactContext();
        assertNotNull(context);
        CommonEventEmitter.getInstance().openScene("userPicker");
        CatalystInstanceImpl catalyst = (CatalystInstanceImpl) context.getCatalystInstance();
        CatalystInstanceImpl.JSCall call = catalyst.getJSCalls().get(catalyst.getJSCalls().size() - 1);
        assertEquals("RCTDeviceEventEmitter", call.module);
        assertEquals("OpenScene", call.arguments.getString(0));
        assertEquals("userPicker", call.arguments.getMap(1).getString("sceneName"));
    }
}
