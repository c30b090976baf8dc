/*
 * Base for main screens built on SensorBaseActivity. It repeats BaseActivity's no-main-user finish
 * and background analytics, and ties the shared WebSocketClient to the activity's lifetime:
 * started in onCreate, ended in onDestroy.
 */
package com.ixbetia.eagle.ui.activity.base;

import android.os.Bundle;

import com.ixbetia.eagle.ui.activity.profile.SensorBaseActivity;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.websocket.WebSocketClient;

import unnamed.AnalyticsTracker;
import unnamed.AppForegroundUtils;

public abstract class BaseMainActivity extends SensorBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        AnalyticsTracker.setUserProfileOnce("event.first_app_opened", System.currentTimeMillis());
        try {
            // A start failure is only printed, so the screen still opens without the socket.
            WebSocketClient.getInstance().start();
        }catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!UserManager.getInstance().hasMainUser()) {
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if(!AppForegroundUtils.isAppOnForeground(this)) {
            AnalyticsTracker.incrementUserProfile("total_uses", 1d);
            AnalyticsTracker.trackAnonymousEvent("event.app_opened");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebSocketClient.getInstance().end(true);
    }
}
