/*
 * Runs push registration end to end against a local GolfServer. A user is registered and signed
 * in, and a token refresh starts RegistrationIntentService, which is then run directly on the test
 * thread. The test checks the stored token and register id, the sent flag, that push notifications
 * were switched on, and that exactly one completion broadcast went out.
 */
package com.ixbetia.eagle.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.net.request.RegisterRequest;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.GolfServer;
import unnamed.AppEnvironmentConfig;
import unnamed.AppPreferences;
import unnamed.AppServiceManager;
import unnamed.GolfApiService;
import unnamed.HeaderManager;
import unnamed.SettingPreferences;

@RunWith(RobolectricTestRunner.class)
public class RegistrationIntentServiceTest {

    private GolfServer server;

    @After
    public void stop() {
        // The API URL property is global to the JVM, so it is cleared to keep it from reaching
        // later tests.
        System.clearProperty("golf.api.url");
        server.stop();
    }

    @Test
    public void aRefreshedTokenIsRegisteredWithTheServerWhichTurnsPushOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = new GolfServer();
        server.start(0);
        // start(0) leaves the port unknown in advance, so it is read back from the server's base
        // URL and placed under the API host name.
        System.setProperty("golf.api.url", "http://api.vendor.example:" + new URL(server.baseUrl()).getPort() + "/");
        // a signed-in app
        SettingPreferences.getInstance().putPreference(app.getString(R.string.key_cookie), "session=1");
        HeaderManager.getInstance().setHeaders(new AppEnvironmentConfig().getUserAgent(), "Golf");
        GolfApiService api = AppServiceManager.getInstance().register(GolfApiService.class, new AppEnvironmentConfig().getApiUrl());
        RegisterRequest register = new RegisterRequest();
        // toBlocking().first() waits for the server's answer, so the user exists before the token
        // refresh runs.
        api.registerUser(new RegisterRequest(register.new RegistUser("ann", null, null, "ann@example.org", "pw"))).toBlocking().first();
        // Push starts off, so the wait below can only pass if the registration turned it on.
        AppPreferences.getInstance().setNotificationPush(false);

        Robolectric.buildService(MyInstanceIDListenerService.class).create().get().onTokenRefresh();
        Intent registration = shadowOf(app).getNextStartedService();
        while (registration.getComponent() == null) { // the sign-in SDK's own service call
            registration = shadowOf(app).getNextStartedService();
        }
        assertEquals(RegistrationIntentService.class.getName(), registration.getComponent().getClassName());

        List<Intent> completed = new ArrayList<>();
        // Registered before the service runs, so its completion broadcast is counted.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                completed.add(intent);
            }
        }, new IntentFilter("registrationComplete"));
        Robolectric.buildService(RegistrationIntentService.class, registration).create().get().onHandleIntent(registration);

        assertFalse(TextUtils.isEmpty(AppPreferences.getInstance().getNotificationPushToken()));
        assertFalse(TextUtils.isEmpty(AppPreferences.getInstance().getNotificationPushRegisterId()));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sentTokenToServer", false));
        // Each round sleeps 50 ms of real time and runs 50 ms of main-looper time. The wait ends
        // once the flag is on, or after 50 rounds, about 2.5 s.
        for (int i = 0; i < 50 && !AppPreferences.getInstance().isNotificationPush(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(AppPreferences.getInstance().isNotificationPush());
        assertEquals(1, completed.size());
    }
}
