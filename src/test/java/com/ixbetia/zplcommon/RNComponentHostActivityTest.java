/*
 * Checks that RNComponentHostActivity shows a ReactRootView, becomes the React context's current
 * activity, and runs the component named in its intent with the intent's initialProps. The two
 * static helpers wait for asynchronous React Native work by idling the main looper and sleeping
 * between polls. The bridge and view tests share these helpers.
 */
package com.ixbetia.zplcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactContext;
import com.ixbetia.eagle.Frame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RNComponentHostActivityTest {

    /**
     * Polls at most 200 times with 25 ms sleeps, about five seconds, idling the main looper each
     * round so work posted during context creation can run; returns null if no context appears.
     */
    public static ReactContext awaitContext(ReactInstanceManager manager) throws InterruptedException {
        for (int i = 0; i < 200 && manager.getCurrentReactContext() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // One more idle runs tasks posted when the context was set up.
        ShadowLooper.idleMainLooper();
        return manager.getCurrentReactContext();
    }

    /**
     * Scans the whole JS call list each round, so a matching call made before this method was
     * entered is found as well.
     */
    public static CatalystInstanceImpl.JSCall awaitCall(ReactContext context, String module, String method) throws InterruptedException {
        CatalystInstanceImpl catalyst = (CatalystInstanceImpl) context.getCatalystInstance();
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            for (CatalystInstanceImpl.JSCall call : catalyst.getJSCalls()) {
                // With module null, any call whose module is null matches and method is not
                // compared; otherwise both module and method must equal the call's.
                if ((module == null && call.module == null) || (module != null && module.equals(call.module) && method.equals(call.method))) {
                    return call;
                }
            }
            Thread.sleep(25);
        }
        // Reached after about five seconds without a match.
        return null;
    }

    @Before
    public void holdFrames() {
        // React Native asks for a frame on each one, so frames run only when the clock moves.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void hostsTheNamedComponentWithItsInitialProps() throws Exception {
        Bundle props = new Bundle();
        props.putString("matchId", "m-7");
        Intent intent = new Intent().putExtra("componentName", "MatchReport").putExtra("initialProps", props);
        ActivityController<RNComponentHostActivity> controller =
                Robolectric.buildActivity(RNComponentHostActivity.class, intent).setup();
        RNComponentHostActivity activity = controller.get();

        ReactInstanceManager manager = ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
        ReactContext context = awaitContext(manager);
        assertNotNull(context);
        // The React root view is the first child of the activity's content frame.
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof ReactRootView);
        assertEquals(activity, context.getCurrentActivity());
        Frame.draw(activity);

        CatalystInstanceImpl.JSCall run = awaitCall(context, "AppRegistry", "runApplication");
        assertNotNull(run);
        assertEquals("MatchReport", run.arguments.getString(0));
        // runApplication gets the component name first and an app parameters map second, whose
        // initialProps carry matchId "m-7" from the intent's Bundle.
        assertEquals("m-7", run.arguments.getMap(1).getMap("initialProps").getString("matchId"));
        controller.pause().stop().destroy();
    }
}
