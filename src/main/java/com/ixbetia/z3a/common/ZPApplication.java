/*
 * onCreate first publishes this instance and the application context to static fields, so the
 * static getters return null until the platform creates the application. It then reads the
 * configuration and runs the install and version hooks as SettingPreferences reports.
 */
package com.ixbetia.z3a.common;

import android.app.Application;
import android.content.Context;

import unnamed.AppConfig;
import unnamed.SettingPreferences;

/**
 * Base application of the common library. It keeps the process-wide instance and context that
 * the shared helpers reach through the static getters, takes the app's configuration from
 * {@link #getAppConfig()} and tells the app about a first install or a new version.
 */
public class ZPApplication extends Application {
    private static ZPApplication instance;
    protected static Context appContext;
    protected AppConfig config;

    /**
     * getInstance and getApp return the same field, as do getContext and getAppContext.
     */
    public static ZPApplication getInstance() {
        return instance;
    }

    public static ZPApplication getApp() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** The app's fixed configuration (server, user agent, database name); none in the base. */
    public AppConfig getAppConfig() {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // Read after the context is set, so an overriding getAppConfig may use getContext. The
        // base returns null, so config stays null unless a subclass overrides it.
        config = getAppConfig();
        SettingPreferences preferences = SettingPreferences.getInstance();
        if (preferences.isFirstInstall()) {
            onFirstInstall();
        }
        // Checked separately from first install, so both hooks can run in one start. The version
        // is saved only after onNewVersion returns.
        if (preferences.isVersionChanged()) {
            onNewVersion();
            preferences.saveVersionCode();
        }
    }

    /** Called on the start of a fresh install, before the app marks the install done. */
    public void onFirstInstall() {
    }

    /** Called on the first start after the app's version code changed. */
    public void onNewVersion() {
    }
}
