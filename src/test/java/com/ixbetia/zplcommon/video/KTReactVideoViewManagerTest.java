/*
 * Checks KTReactVideoViewManager as React Native's UI manager would use it: a view created on a
 * themed context, then updated with prop maps. A source without videoUrl must emit onVideoError, a
 * real source must load, play and emit onVideoLoad with the duration, and paused=true must stop
 * playback while the controller stays visible. Events are read from the catalyst's JS call list as
 * RCTEventEmitter.receiveEvent calls whose arguments are the view id, the event name and the
 * payload.
 */
package com.ixbetia.zplcommon.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.ixbetia.zplcommon.R;
import com.ixbetia.zplcommon.RNComponentHostActivity;
import com.ixbetia.zplcommon.RNComponentHostActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** The React Native video view, made and updated the way React Native's UI manager does. */
@RunWith(RobolectricTestRunner.class)
public class KTReactVideoViewManagerTest {

    @Test
    public void propsLoadThePlayerAndItsEventsReachJs() throws Exception {
        ShadowChoreographer.setPaused(true);
        ActivityController<RNComponentHostActivity> controller = Robolectric.buildActivity(RNComponentHostActivity.class,
                new Intent().putExtra("componentName", "VideoScreen")).setup();
        ReactContext context = RNComponentHostActivityTest.awaitContext(((ReactApplication) controller.get().getApplication())
                .getReactNativeHost().getReactInstanceManager());
        // The themed context pairs the host's application context with the activity, which is what
        // a view manager receives when creating views.
        ThemedReactContext themed = new ThemedReactContext((ReactApplicationContext) context, controller.get());
        File file = new File(controller.get().getCacheDir(), "rally.mp4");
        file.createNewFile();
        // The shadow player treats this path as a 12500 ms clip with no preparation delay, so the
        // empty file can be loaded.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(12500, 0));

        KTReactVideoViewManager manager = new KTReactVideoViewManager();
        KTReactVideoView view = manager.createView(themed, null, null, null);
        // The id becomes the target of the view's events; the load event below is checked for 11.
        view.setId(11);

        WritableNativeMap missing = new WritableNativeMap();
        // An empty source map has no videoUrl, which is reported through an onVideoError event.
        missing.putMap("source", new WritableNativeMap());
        missing.putBoolean("paused", false);
        manager.updateProperties(view, new ReactStylesDiffMap(missing));
        // Waits until some receiveEvent call arrives; the error event is then picked by its name,
        // the second argument.
        RNComponentHostActivityTest.awaitCall(context, "RCTEventEmitter", "receiveEvent");
        CatalystInstanceImpl catalyst = (CatalystInstanceImpl) context.getCatalystInstance();
        CatalystInstanceImpl.JSCall error = catalyst.getJSCalls().stream()
                .filter(c -> "receiveEvent".equals(c.method) && "onVideoError".equals(c.arguments.getString(1))).findFirst().get();
        assertEquals("source.videoUrl is null", error.arguments.getMap(2).getMap("error").getString("reason"));

        WritableNativeMap source = new WritableNativeMap();
        source.putString("videoUrl", file.getAbsolutePath());
        WritableNativeMap props = new WritableNativeMap();
        props.putMap("source", source);
        // This update sends only source; the earlier paused=false is not repeated, and the player
        // is playing once it loads.
        manager.updateProperties(view, new ReactStylesDiffMap(props));
        // Idling 50 ms of looper time lets the player prepare and start.
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        KTVideoView player = view.findViewById(R.id.video_view);
        assertTrue(player.isPlaying());
        CatalystInstanceImpl.JSCall load = catalyst.getJSCalls().stream()
                .filter(c -> "receiveEvent".equals(c.method) && "onVideoLoad".equals(c.arguments.getString(1))).findFirst().orElse(null);
        assertNotNull(load);
        assertEquals(11, load.arguments.getInt(0));
        // The 12500 ms duration reaches JS in seconds: 12500 / 1000 = 12.5.
        assertEquals(12.5, load.arguments.getMap(2).getDouble("duration"), 0.001);

        WritableNativeMap pause = new WritableNativeMap();
        pause.putBoolean("paused", true);
        // A map with only paused=true changes playback and nothing else.
        manager.updateProperties(view, new ReactStylesDiffMap(pause));
        assertFalse(player.isPlaying());
        // a paused video keeps its controls on screen (the layout's controller is of the full, auto-hiding style)
        assertEquals(android.view.View.VISIBLE, view.findViewById(R.id.video_controller).getVisibility());
        // view_control_button is gone while the controller is visible.
        assertEquals(android.view.View.GONE, view.findViewById(R.id.view_control_button).getVisibility());
        controller.pause().stop().destroy();
    }
}
