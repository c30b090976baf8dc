/*
 * Opens the React Native component ShareScreen, passing the static sharedData string to it as the
 * "data" launch option through a LaunchActivityDelegate.
 */
package com.ixbetia.eagle.ui.activity.share;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

import javax.annotation.Nullable;

import unnamed.LaunchActivityDelegate;

public class ShareToFeedActivity extends ReactActivity {
    /**
     * Must be assigned before this activity starts, since it is read into the launch options when
     * the delegate is created.
     */
    public static String sharedData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public ReactActivityDelegate createReactActivityDelegate() {
        Bundle bundle = new Bundle();
        bundle.putString("data",sharedData);
        LaunchActivityDelegate launchActivityDelegate = new LaunchActivityDelegate(this, getMainComponentName());
        launchActivityDelegate.setLaunchOptions(bundle);
        return launchActivityDelegate;
    }

    @Nullable
    @Override
    public String getMainComponentName() {
        return "ShareScreen";
    }
}
