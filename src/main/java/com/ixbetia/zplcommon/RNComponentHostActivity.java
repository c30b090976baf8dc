/*
 * Hosts one React Native component chosen by the launching intent. onCreate reads the
 * "componentName" and "initialProps" extras and mounts that component in a new ReactRootView on
 * the application's shared ReactInstanceManager. Resume, pause and destroy are forwarded to that
 * manager, and activity results go to the Facebook session's callback manager when one exists.
 */
package com.ixbetia.zplcommon;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import unnamed.FacebookSession;

public class RNComponentHostActivity extends ReactActivity {

    private ReactInstanceManager reactInstanceManager;
    private ReactRootView reactRootView;
    private String componentName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        componentName = intent.getStringExtra("componentName");
        Bundle initialProps = intent.getBundleExtra("initialProps");
        reactRootView = new ReactRootView(this);
        // The application must implement ReactApplication, or this cast throws. The manager is
        // shared app-wide and is not owned by this activity.
        reactInstanceManager = ((ReactApplication)getApplication()).getReactNativeHost().getReactInstanceManager();
        reactRootView.startReactApplication(reactInstanceManager, componentName, initialProps);
        setContentView(reactRootView);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when a Facebook callback manager has been set up.
        if(FacebookSession.getInstance().getCallbackManager() != null) {
            FacebookSession.getInstance().getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against a manager that was never set because onCreate did not complete.
        if(reactInstanceManager != null) {
            reactInstanceManager.onHostResume(this, this);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if(reactInstanceManager != null) {
            reactInstanceManager.onHostPause(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(reactRootView != null) {
            // The component is unmounted and the view reference dropped before the manager is told
            // the host is destroyed.
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
        if(reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(this);
        }
    }
}
