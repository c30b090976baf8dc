/*
 * Drives a GolfServer for the sign-in tests. start binds it, builds a base URL under the app's API
 * host with the server's port, and publishes that URL in golf.api.url. register posts a sign-up
 * body and reads back user_id. signIn resets the cached singletons, rebuilds the headers and the
 * API from AppEnvironmentConfig, and polls for a current user. stop undoes start, and start must
 * run before signIn.
 */
package com.ixbetia.eagle;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.GolfServer;

/**
 * The server's stand-in for the tests that sign in: started on a free port and reached under the
 * app's own API host name (stubs/server/hosts maps it to this machine, so the app sends its session
 * headers), with the setting golf.api.url pointing the app at it.
 */
public final class ServerStandIn {
    private ServerStandIn() {
    }

    /** Starts the stand-in, points the app at it and gives its address. */
    public static String start(GolfServer server) throws IOException {
        // Port 0 asks for any free port; the port actually bound is read back from baseUrl.
        server.start(0);
        // Only the port is taken from the server's own URL: a server on port 51234 gives a base
        // ending ":51234/" under the API host name.
        String base = "http://api.vendor.example:" + new URL(server.baseUrl()).getPort() + "/";
        System.setProperty("golf.api.url", base);
        return base;
    }

    /** Registers an account on the stand-in with the given sign-up body; gives the account's id. */
    public static long register(String base, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "api/2/users/register.json").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Closing the stream completes the request body before the response is read.
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (java.io.InputStreamReader in = new java.io.InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // getInputStream throws IOException on an error status, so a rejected sign-up fails
            // the caller. A reply without user_id ends in a NullPointerException.
            return com.google.gson.JsonParser.parseReader(in).getAsJsonObject().get("user_id").getAsLong();
        }
    }

    /**
     * Signs ann@golf.example in on the stand-in through the app's login handler, as the app's start
     * and sign-in do; the login handler, the request manager and the given singletons keep the API
     * they were first built with, so they start afresh. Gives the signed-in user's id.
     */
    public static long signIn(Class<?>... kept) throws Exception {
        java.util.List<Class<?>> types = new java.util.ArrayList<>(java.util.Arrays.asList(kept));
        // The login handler and the request manager are always reset, after the caller's own
        // classes.
        java.util.Collections.addAll(types, unnamed.GolfLoginHandler.class, unnamed.ServerRequestManager.class);
        for (Class<?> type : types) {
            java.lang.reflect.Field f = type.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // a later ZeppApplication.onCreate empties the shared header map: set it and the API as initServices does
        unnamed.HeaderManager.getInstance().setHeaders(new unnamed.AppEnvironmentConfig().getUserAgent(), "Golf");
        unnamed.AppServiceManager.getInstance().register(unnamed.GolfApiService.class, new unnamed.AppEnvironmentConfig().getApiUrl());
        // Clearing the current user makes the poll below wait for this sign-in rather than see an
        // earlier one.
        unnamed.AppPreferences.getInstance().saveCurrentUser(null);
        unnamed.GolfLoginHandler.getInstance().signIn("ann@golf.example", "secret1");
        // Up to 250 turns, each 20 ms of looper time plus 20 ms of real sleep, wait for a positive
        // user id. On timeout, the non-positive id is returned.
        for (int i = 0; i < 250 && unnamed.AppPreferences.getInstance().getCurrentUserId() <= 0; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return unnamed.AppPreferences.getInstance().getCurrentUserId();
    }

    /** Stops the stand-in and clears the setting that pointed the app at it. */
    public static void stop(GolfServer server) {
        // The property is cleared before the server stops.
        System.clearProperty("golf.api.url");
        server.stop();
    }
}
