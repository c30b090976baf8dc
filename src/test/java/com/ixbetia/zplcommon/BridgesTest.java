/*
 * Drives the React Native bridge modules of RNComponentHostActivity's React context the way
 * JavaScript does, through callNativeMethod on the catalyst instance. It checks the modules'
 * effects: activities started, promise callbacks resolved, and device events emitted. Each test
 * builds a fresh host for the "Home" component after clearing the modules' static instances, waits
 * for its React context, and destroys the host afterwards. Calls made through the bridge run on
 * the native modules queue, so tests wait with awaitNativeModulesQueue before reading results;
 * emitter methods called directly append their JS calls at once. Results are read back from
 * getJSCalls, either by callback id or as the latest entries.
 */
package com.ixbetia.zplcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.videoplayer.VideoPlayerActivity;
import com.ixbetia.videoplayer.entity.VideoItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import unnamed.AppPreferences;
import unnamed.SettingPreferences;
import unnamed.SettingsManager;

/** The bridges' methods called the way JS calls them, and the events they send to JS. */
@RunWith(RobolectricTestRunner.class)
public class BridgesTest {

    /**
     * Host activity controller, kept so the teardown can pause, stop and destroy it and so tests
     * can read the activities it started.
     */
    private ActivityController<RNComponentHostActivity> controller;
    private ReactContext context;
    private CatalystInstanceImpl catalyst;

    @Before
    public void startHost() throws Exception {
        // With frames held, the choreographer runs no frame callbacks unless a test moves the
        // clock.
        ShadowChoreographer.setPaused(true);
        // The modules are process-wide singletons (first context wins); each test has a new host.
        for (Class<?> module : new Class<?>[] {CommonBridge.class, CommonEventEmitter.class}) {
            // Writing null into the static sInstance field lets the next module built take the new
            // host's context; without it a later test would still see the first test's context.
            Field instance = module.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // setup() takes the host through create, start and resume, so it has begun loading its
        // React content by the time awaitContext polls.
        controller = Robolectric.buildActivity(RNComponentHostActivity.class,
                new Intent().putExtra("componentName", "Home")).setup();
        context = RNComponentHostActivityTest.awaitContext(((ReactApplication) controller.get().getApplication())
                .getReactNativeHost().getReactInstanceManager());
        // The cast gives access to callNativeMethod and getJSCalls, which the tests use to call
        // modules and to read what reached JS.
        catalyst = (CatalystInstanceImpl) context.getCatalystInstance();
    }

    @After
    public void stopHost() {
        controller.pause().stop().destroy();
    }

    private void awaitNativeModulesQueue() throws InterruptedException {
        final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        // The latch is counted down by a task on the native modules queue; that queue runs tasks
        // in order, so when this task runs every method call queued before it has finished.
        context.runOnNativeModulesQueueThread(done::countDown);
        done.await();
        // Idling the main looper then runs whatever those calls posted to the UI thread, such as
        // starting an activity or finishing the host.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds call arguments in order: maps and Integers keep their types and every other value is
     * cast to String, so any other type throws ClassCastException. Integers serve as callback ids
     * for methods that take a promise.
     */
    private static WritableNativeArray args(Object... values) {
        WritableNativeArray array = new WritableNativeArray();
        for (Object value : values) {
            if (value instanceof WritableNativeMap) {
                array.pushMap((WritableNativeMap) value);
            } else if (value instanceof Integer) {
                array.pushInt((Integer) value);
            } else {
                array.pushString((String) value);
            }
        }
        return array;
    }

    /**
     * A scene description as JS passes it: componentName plus an initialProps map holding roundId
     * "r-1".
     */
    private static WritableNativeMap scene(String componentName) {
        WritableNativeMap props = new WritableNativeMap();
        props.putString("roundId", "r-1");
        WritableNativeMap scene = new WritableNativeMap();
        scene.putString("componentName", componentName);
        scene.putMap("initialProps", props);
        return scene;
    }

    @Test
    public void pushSceneOpensAHostForTheComponent() throws Exception {
        catalyst.callNativeMethod("SceneNavigator", "pushScene", args(scene("ScoreCard")));
        awaitNativeModulesQueue();

        // getNextStartedActivity takes the activity the host started from the pushScene call.
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(RNComponentHostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ScoreCard", started.getStringExtra("componentName"));
        assertEquals("r-1", started.getBundleExtra("initialProps").getString("roundId"));
    }

    @Test
    public void sceneCallsWithoutAComponentOpenNothingAndDismissFinishesTheScreen() throws Exception {
        catalyst.callNativeMethod("SceneNavigator", "pushScene", args(scene("")));
        catalyst.callNativeMethod("SceneNavigator", "presentScene", args(scene("")));
        awaitNativeModulesQueue();
        // null after both calls means neither push nor present started an activity for an empty
        // componentName.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // dismissScene takes no arguments and acts on the host itself, which is finishing once the
        // queue has drained.
        catalyst.callNativeMethod("SceneNavigator", "dismissScene", args());
        awaitNativeModulesQueue();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void commonBridgeResolvesPromisesThroughTheJsCallback() throws Exception {
        // A promise is two JS callbacks: resolve (id 1) and reject (id 2).
        catalyst.callNativeMethod("CommonBridge", "isSupportGoogleMap", args(1, 2));
        // Callback ids 3 and 4 keep this promise's answer apart from isSupportGoogleMap's 1 and 2
        // in the shared JS call list.
        catalyst.callNativeMethod("CommonBridge", "getEnabledCountries", args(3, 4));
        awaitNativeModulesQueue();

        // findFirst().get() throws NoSuchElementException if the promise was never resolved
        // through its resolve callback, which fails the test.
        CatalystInstanceImpl.JSCall googleMap = catalyst.getJSCalls().stream().filter(c -> c.callbackId == 1).findFirst().get();
        assertFalse(googleMap.arguments.getBoolean(0)); // no Play services on this device
        CatalystInstanceImpl.JSCall countries = catalyst.getJSCalls().stream().filter(c -> c.callbackId == 3).findFirst().get();
        // The resolve call's first argument is the country list; its first entry must carry
        // countryCode and countryDial strings.
        ReadableNativeArray list = countries.arguments.getArray(0);
        assertTrue(list.size() > 0);
        assertNotNull(list.getMap(0).getString("countryCode"));
        assertNotNull(list.getMap(0).getString("countryDial"));
    }

    /** A scene asks for the unit the settings hold (0 or 1). */
    @Test
    public void getCurrentUnitResolvesTheUnitSetting() throws Exception {
        AppPreferences.getInstance().setUnitConfig(0);
        catalyst.callNativeMethod("CommonBridge", "getCurrentUnit", args(1, 2));
        awaitNativeModulesQueue();
        // The setting changes between the two calls and the second answer follows it, so the unit
        // is read when each call runs.
        AppPreferences.getInstance().setUnitConfig(1);
        catalyst.callNativeMethod("CommonBridge", "getCurrentUnit", args(3, 4));
        awaitNativeModulesQueue();

        // Unit 0 comes back through callback 1 and unit 1 through callback 3.
        assertEquals(0, catalyst.getJSCalls().stream().filter(c -> c.callbackId == 1).findFirst().get().arguments.getInt(0));
        assertEquals(1, catalyst.getJSCalls().stream().filter(c -> c.callbackId == 3).findFirst().get().arguments.getInt(0));
    }

    @Test
    public void playFullScreenVideoOpensThePlayerOnTheNamedAppFile() throws Exception {
        WritableNativeMap video = new WritableNativeMap();
        video.putString("name", "intro.mp4");
        catalyst.callNativeMethod("CommonBridge", "playFullScreenVideoWithName", args(video));
        awaitNativeModulesQueue();

        Intent player = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        VideoItem item = (VideoItem) player.getSerializableExtra(VideoPlayerActivity.VIDEO_ITEM_KEY);
        // The player's item points at the file named by "name" inside the app's files directory,
        // here filesDir + "/intro.mp4".
        assertEquals(controller.get().getFilesDir().getAbsolutePath() + "/intro.mp4", item.getVideo_url());
    }

    @Test
    public void openSceneEmitsADeviceEventWithEmptyProps() {
        // Called directly rather than through the bridge, so the emitted call is already the last
        // entry in getJSCalls with no queue to wait for.
        CommonEventEmitter.getInstance().openScene("userPicker");
        CatalystInstanceImpl.JSCall call = catalyst.getJSCalls().get(catalyst.getJSCalls().size() - 1);
        assertEquals("RCTDeviceEventEmitter", call.module);
        assertEquals("emit", call.method);
        assertEquals("OpenScene", call.arguments.getString(0));
        assertEquals("userPicker", call.arguments.getMap(1).getString("sceneName"));
        // The OpenScene payload's props map is present but has no keys.
        assertFalse(call.arguments.getMap(1).getMap("props").keySetIterator().hasNextKey());
    }

    @Test
    public void signingInSendsTheSessionCookieAndThenTheUserToJs() {
        // The cookie is stored first so that saving the user has a value to send with the headers
        // event.
        SettingPreferences.getInstance().putPreference(controller.get().getString(com.ixbetia.z3a.common.R.string.key_cookie), "sid=ab12");
        User user = new User();
        user.setId(5L);
        user.setS_id(31);
        SettingsManager.getInstance().saveCurrentUser(user);

        java.util.List<CatalystInstanceImpl.JSCall> calls = catalyst.getJSCalls();
        // Saving the user produces two emits in this order, SetApiHeaders with the stored cookie
        // under "Cookie" and then LoginSuccess, so they are the last two JS calls.
        CatalystInstanceImpl.JSCall headers = calls.get(calls.size() - 2);
        assertEquals("SetApiHeaders", headers.arguments.getString(0));
        assertEquals("sid=ab12", headers.arguments.getMap(1).getString("Cookie"));
        CatalystInstanceImpl.JSCall login = calls.get(calls.size() - 1);
        assertEquals("LoginSuccess", login.arguments.getString(0));
        // LoginSuccess carries the user's s_id, 31, not its id of 5.
        assertEquals(31, login.arguments.getInt(1));
    }

    @Test
    public void sendInvitationsEmitsTheMatchesAndDropsMalformedJson() throws Exception {
        int before = catalyst.getJSCalls().size();
        CommonEventEmitter.getInstance().sendInvitations("not json");
        // Unparseable input emits nothing, leaving the call count unchanged.
        assertEquals(before, catalyst.getJSCalls().size());

        // A JSON array holding one object and one nested array; both shapes arrive in the emitted
        // "matches" list with their element types kept.
        CommonEventEmitter.getInstance().sendInvitations("[{\"id\":5,\"name\":\"Sunday\",\"started_at\":1765700000000},[1,2,1765700000001]]");
        CatalystInstanceImpl.JSCall call = catalyst.getJSCalls().get(catalyst.getJSCalls().size() - 1);
        assertEquals("RCTDeviceEventEmitter", call.module);
        assertEquals("NotifyMatches", call.arguments.getString(0));
        com.facebook.react.bridge.ReadableArray matches = call.arguments.getMap(1).getArray("matches");
        assertEquals(5, matches.getMap(0).getInt("id"));
        assertEquals("Sunday", matches.getMap(0).getString("name"));
        // The second element of the nested array [1,2,...] is 2.
        assertEquals(2, matches.getArray(1).getInt(1));
        // millisecond times (past the int range) reach JS as numbers
        assertEquals(1765700000000.0, matches.getMap(0).getDouble("started_at"), 0);
        assertEquals(1765700000001.0, matches.getArray(1).getDouble(2), 0);
    }
}
