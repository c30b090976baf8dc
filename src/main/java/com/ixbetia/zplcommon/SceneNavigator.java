/*
 * Bridges JavaScript scene navigation to Android activities. pushScene and presentScene each start
 * RNComponentHostActivity with the requested component name and its initialProps converted to a
 * Bundle, and dismissScene finishes whatever activity is current. When no activity is in front,
 * pushScene still works by starting from the CommonBridge context in a new task, whereas
 * presentScene needs a current activity.
 */
package com.ixbetia.zplcommon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import unnamed.ReadableConverter;

/**
 * Scene presentation: provide interface for JS,
 * implement activity presenting / dismissing logic.
 */
public class SceneNavigator extends ReactContextBaseJavaModule {

    public SceneNavigator(ReactApplicationContext context) {
        super(context);
    }

    @ReactMethod
    public void pushScene(ReadableMap scene) {
        String componentName = scene.getString("componentName");
        // A missing or empty component name makes the call return silently; nothing is reported
        // back to JavaScript.
        if (componentName == null || componentName.isEmpty()) {
            return;
        }

        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so this flag records that the fallback context was used.
        boolean pushFromNewTask = false;
        Context context = getCurrentActivity();
        if (context == null) {
            // decide context according to whether there is current activity.
            pushFromNewTask = true;
            context = CommonBridge.getInstance().getContext();
        }

        ReadableMap sceneInitialProps = scene.getMap("initialProps");
        Intent intent = new Intent(context, RNComponentHostActivity.class);
        // Push and present use the same two extras, componentName and initialProps, so the host
        // activity gets the same data either way.
        intent.putExtra("componentName", componentName);
        if (pushFromNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("initialProps", ReadableConverter.toBundle(sceneInitialProps));
        context.startActivity(intent);
    }

    @ReactMethod
    public void presentScene(ReadableMap scene) {
        // Unlike pushScene there is no fallback context here: with no current activity this call
        // does nothing.
        String componentName = scene.getString("componentName");
        if (componentName == null || componentName.isEmpty()) {
            return;
        }

        ReadableMap sceneInitialProps = scene.getMap("initialProps");
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        Intent intent = new Intent(currentActivity, RNComponentHostActivity.class);
        intent.putExtra("componentName", componentName);
        intent.putExtra("initialProps", ReadableConverter.toBundle(sceneInitialProps));
        currentActivity.startActivity(intent);
    }

    @ReactMethod
    public void dismissScene() {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        // Closes only the foreground activity and sets no result on it.
        currentActivity.finish();
    }

    @Override
    public String getName() {
        // JavaScript looks up this module by this exact name.
        return "SceneNavigator";
    }
}
