/*
 * Sets up the golf app process when Android creates it, then serves shared objects to the rest of
 * the app through static getters. onCreate runs its setup steps in a fixed order: crash reporting,
 * dependency injection, HTTP services, the database and its migration decision, Bluetooth, SDKs
 * and activity tracking. Several steps read state that earlier steps write; for example,
 * initHttpClient and initSdks read the headers stored by initServices. The Bluetooth callback
 * turns sensor events into screen launches and analytics events. Static fields hold the database
 * session, the WeChat API handle and a list of live activities, shared by every caller in the
 * process.
 */
package com.ixbetia.eagle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixbetia.BthManager;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.DaoMaster;
import com.ixbetia.eagle.data.dao.DaoSession;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.permission.PermissionManager;
import com.ixbetia.eagle.ui.activity.profile.HowConnectSensorIActivity;
import com.ixbetia.eagle.ui.activity.profile.HowConnectSensorIIActivity;
import com.ixbetia.eagle.ui.activity.profile.SensorHelpActivity;
import com.ixbetia.eagle.ui.activity.profile.SubCompleteProfileActivity;
import com.ixbetia.eagle.ui.activity.profile.SubUserListActivity;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.z3a.common.ZPApplication;
import com.ixbetia.z3a.common.util.SportType;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AddressFormatter;
import unnamed.AlertDialogHelper;
import unnamed.AnalyticsTracker;
import unnamed.GolfApiService;
import unnamed.AppComponent;
import unnamed.AppEnvironmentConfig;
import unnamed.AppForegroundUtils;
import unnamed.AppPreferences;
import unnamed.AppServiceManager;
import unnamed.AuthManager;
import unnamed.BthScanController;
import unnamed.CalibrationManager;
import unnamed.SensorResetManager;
import unnamed.CourseGameBridge;
import unnamed.CrashReporting;
import unnamed.DaoUpgradeHelper;
import unnamed.DateFormatUtil;
import unnamed.ErrorReporter;
import unnamed.FacebookSession;
import unnamed.FileUtils3;
import unnamed.GolfReactNativeHost;
import unnamed.HeaderManager;
import unnamed.Logger;
import unnamed.Logger2;
import unnamed.AppConfig;
import unnamed.PreferencesManager;
import unnamed.RequestHeaderStore;
import unnamed.SecondaryApiService;
import unnamed.SensorDataCollector;
import unnamed.SensorTypeResolver;
import unnamed.SettingPreferences;
import unnamed.ShareHelper;
import unnamed.StatusListener;
import unnamed.StorageHelper;
import unnamed.SwingProcessor;
import unnamed.UserSession;
import unnamed.WatchSettings;
import unnamed.ZgolfDatabaseHelper;
import unnamed.ActivityNavigator;

public class ZeppApplication extends ZPApplication implements ReactApplication {
    private static final String logTag = ZeppApplication.class.getName();
    private static final AppConfig appConfig = new AppEnvironmentConfig();
    /**
     * Static, so getDaoSession hands the same session to every caller; it stays null until
     * initGreenDao has run inside onCreate.
     */
    private static DaoSession daoSession;
    protected AppComponent appComponent;
    private static DaoMaster daoMaster;
    /**
     * Activities in creation order, kept current by the lifecycle callbacks from
     * registerLifecycleCallbacks; created lazily on the first onActivityCreated.
     */
    private static List<Activity> activityStack;

    private static SQLiteDatabase database;
    /**
     * Assigned only in initSdks, so getReactNativeHost returns null until onCreate reaches that
     * step.
     */
    private GolfReactNativeHost reactNativeHost;
    /**
     * Created lazily by getWxApi and cleared by releaseWxApi, so at most one registered handle
     * exists at a time.
     */
    private static IWXAPI wxApi;

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    @Override
    public AppConfig getAppConfig() {
        return appConfig;
    }

    @Override
    public void onCreate() {
        // On API 24 and above this replaces the VM policy with an empty one, so no VM policy
        // checks apply, including the file URI exposure check that N introduced.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }

        Logger2.i(logTag, "Log level %d, Enable crash report %b, enable event tracking %b",
                appConfig.getLogLevel(), appConfig.isCrashReportEnabled(), appConfig.isEventTrackingEnabled());

        // Runs after the config log line but before any step that calls getAppContext or reads the
        // inherited config field.
        super.onCreate();

        CrashReporting.init(this, new ErrorReporter());

        FacebookSdk.sdkInitialize(getAppContext());

        // Injection must come before the other init steps, as the existing method comment notes.
        initAppComponent();

        initServices();

        // The database is opened before checkDbMigration, which opens the separate legacy file and
        // decides what DBManager should do with it.
        initGreenDao();

        checkDbMigration();

        initWatchSettings();

        initCacheDir();

        initBluetooth();

        // initServices has already stored the headers that this step and initSdks read from
        // HeaderManager.
        initHttpClient();

        initSdks();

        registerLifecycleCallbacks();

        ShareHelper.getInstance().init(this, getString(R.string.facebook_app_id));

        AppForegroundUtils.init(getAppContext(), "Golf");

        if (getAppConfig().isEventTrackingEnabled()) {
            Logger2.i(logTag, "init event tracking");
            AnalyticsTracker.enabled = true;
            AnalyticsTracker.init(this);
        }
        getAppConfig().isCrashReportEnabled();

        // The first-install mark comes after checkDbMigration, which has already read the
        // first-install flag for this launch.
        AppPreferences.getInstance().incrementFirstUsedAppCount();

        SettingPreferences.getInstance().markFirstInstallDone();

        // Copies the bundled video from the assets "round/" folder into internal files storage;
        // the helper's name says it skips the copy when the file is already there.
        FileUtils3.copyAssetIfMissing(getAppContext(), "round/", getAppContext().getFilesDir().getAbsolutePath(), "coursemode.mp4");
    }

    private void initCacheDir() {
        // getExternalCacheDir returns null when shared storage is unavailable; the internal cache
        // directory is the fallback, so cacheDir is never null on the next call.
        File cacheDir = getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = getCacheDir();
        }
        StorageHelper.getInstance().setCacheDir(cacheDir.getAbsolutePath());
    }

    private void initServices() {
        // Fills HeaderManager before initHttpClient and initSdks copy its headers; both API
        // service types are registered against the same base URL.
        HeaderManager.getInstance().setHeaders(config.getUserAgent(), "Golf");
        AppServiceManager.getInstance().register(GolfApiService.class, config.getApiUrl());
        AppServiceManager.getInstance().register(SecondaryApiService.class, config.getApiUrl());
    }

    @Override
    public void onFirstInstall() {
    }

    private void initSdks() {
        PreferencesManager.getInstance().init(this);
        // The same CallbackManager instance goes to FacebookSession and to the React Native host,
        // so login results reach both through one manager.
        CallbackManager instance = CallbackManager.Factory.create();
        FacebookSession.getInstance().setCallbackManager(instance);
        FacebookSession.getInstance().setAppId(getFilesDir().getAbsolutePath() + "/effectAudio/");
        UserSession.getInstance().setServerAddress("https://api.golfapp.example");
        UserSession.getInstance().setHeaders(HeaderManager.getInstance().getHeaders());
        UserSession.getInstance().setUserId(AnalyticsTracker.getApiToken());
        // The bridge is created (or reused) by getOrCreate before getInstance is read, so both
        // arguments refer to the bridge made by the first call.
        reactNativeHost = new GolfReactNativeHost(this,
                CourseGameBridge.getOrCreate(this),
                CourseGameBridge.getInstance(),instance);
    }

    private void initHttpClient() {
        RequestHeaderStore.getInstance().setContext(getApplicationContext()).setProfile("https://api.golfapp.example");
        RequestHeaderStore.getInstance().setUrlMap(HeaderManager.getInstance().getHeaders());
    }

    /**
     * Decides how DBManager treats the legacy "zgolf.db" file. Missing file: DB_NONE on a first
     * install, otherwise DB_NOT_FIRST_INSTALL. Present file: DB_MIGRATE if its schema version
     * equals 13, otherwise DB_CLEAR. For example, a file at version 12 leads to DB_CLEAR.
     */
    private void checkDbMigration() {
        final String dbName = "zgolf.db";
        final File legacyDb = getDatabasePath(dbName);
        boolean noLegacyDb = !legacyDb.exists();
        Logger2.v(logTag, "[checkDbMigration] legacyDb exist = %b", legacyDb.exists());
        if (noLegacyDb) {
            boolean isFirstInstall = SettingPreferences.getInstance().isFirstInstall();
            if (isFirstInstall) {
                DBManager.getInstance().setOperation(DBManager.DB_OPERATION.DB_NONE);
                Logger2.v(logTag, "[checkDbMigration] isFirstInstall = true, operation = DB_NONE");
            } else {
                DBManager.getInstance().setOperation(DBManager.DB_OPERATION.DB_NOT_FIRST_INSTALL);
                Logger2.v(logTag, "[checkDbMigration] isFirstInstall = false, operation = DB_NOT_FIRST_INSTALL");
            }
        } else {
            final ZgolfDatabaseHelper helper = new ZgolfDatabaseHelper(getAppContext());
            // The database stays open here because it is handed to DBManager below, and only in
            // this branch.
            final SQLiteDatabase db = helper.getWritableDatabase();
            final int nVer = db.getVersion();
            final int oVer = 13;
            Logger2.v(logTag, "[checkDbMigration] db version = %d, latest = %d", nVer, oVer);
            if (nVer == oVer) {
                DBManager.getInstance().setOperation(DBManager.DB_OPERATION.DB_MIGRATE);
                Logger2.v(logTag, "[checkDbMigration]  operation = DB_MIGRATE");
            } else {
                DBManager.getInstance().setOperation(DBManager.DB_OPERATION.DB_CLEAR);
                Logger2.v(logTag, "[checkDbMigration]  operation = DB_CLEAR");
            }
            DBManager.getInstance().setDatabase(db);
        }
    }

    /**
     * Clears saved calibration, then starts BthManager with the sport type and the processing
     * singletons before setting its callback and data listener.
     */
    private void initBluetooth() {
        SensorTypeResolver.clearCalibration();
        BthManager.getInstance()
                .init(AddressFormatter.getSportType("Golf"),
                        SwingProcessor.getInstance(),
                        CalibrationManager.getInstance(),
                        SensorResetManager.getInstance());
        // Every callback that opens a screen starts it from the application context, which Android
        // only allows with FLAG_ACTIVITY_NEW_TASK; each of them adds that flag.
        BthManager.getInstance().setCallback(new BthManager.BthCallback() {
            @Override
            public void onResult(int code, String message, String detail) {
                ErrorReporter.logException(new Throwable(message + ", " + detail));
            }

            @Override
            public void onStart() {
                Intent intent = new Intent(getAppContext(), SubCompleteProfileActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isOnboardInto", true);
                startActivity(intent);
            }

            @Override
            public void onSwitch(BthManager.BthType bthType) {
                Intent intent = new Intent(getAppContext(), SensorHelpActivity.class);
                // CLASSIC maps to 1; any other type, BLE included, maps to 2.
                intent.putExtra("sensor_type", bthType == BthManager.BthType.CLASSIC ? 1 : 2);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public String getAddress() {
                // Returns the sub user's display name. The space goes before the last name only
                // when it exists: first "Ann" with last null gives "Ann", and first null with last
                // "Lee" gives " Lee". Returns null when there is no sub user.
                final User targetUser = UserManager.getInstance().getSubUser();
                if (targetUser == null) return null;
                final String firstName = targetUser.getFirst_name() == null ? "" : targetUser.getFirst_name();
                final String lastName = targetUser.getLast_name() == null ? "" : " " + targetUser.getLast_name();
                return firstName + lastName;
            }

            @Override
            public void onInit(Context context) {
                // Asks for fine location, which Android requires for Bluetooth scanning, with a
                // title and message taken from string resources.
                PermissionManager.getInstance(context).requestPermissions(context,
                        ZeppApplication.getAppContext().getString(R.string.s_use_sensor_with_zepp),
                        ZeppApplication.getAppContext().getString(R.string.s_allow_the_zepp_app_to_connect),
                        new PermissionManager.PermissionCallback() {
                            @Override
                            public void onAllGranted() {

                            }
                        }, new AlertDialogHelper.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                            }

                            @Override
                            public void onCancel() {
                            }
                        }, "android.permission.ACCESS_FINE_LOCATION");
            }

            @Override
            public Long getTimestamp() {
                final User targetUser = UserManager.getInstance().getSubUser();
                if (targetUser == null) return null;
                // Despite the method name, this returns the sub user's database id, or null when
                // there is no sub user.
                return targetUser.getId();
            }

            @Override
            public String getPayload() {
                final User targetUser = UserManager.getInstance().getSubUser();
                if (targetUser == null) return null;
                return targetUser.getAvatar_url();
            }

            @Override
            public void onValue(String address, Long id) {
                // The user is looked up by the id passed in; the address argument is not used.
                User targetUser = DBManager.getInstance().findUserById(id);
                Intent intent = new Intent(getAppContext(), SubUserListActivity.class);
                intent.putExtra("USER", targetUser);
                intent.putExtra("should_contain_master_user", true);
                intent.putExtra("pageJumpflag", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onTypeChanged(BthManager.BthType bthType) {
                Intent intent;
                // Only CLASSIC and BLE have a help screen; any other type returns without starting
                // an activity.
                if (bthType == BthManager.BthType.CLASSIC) {
                    intent = new Intent(getAppContext(), HowConnectSensorIActivity.class);
                } else if (bthType == BthManager.BthType.BLE) {
                    intent = new Intent(getAppContext(), HowConnectSensorIIActivity.class);
                } else {
                    return;
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public boolean isActive() {
                // The sensor counts as active only while a main user exists.
                return UserManager.getInstance().hasMainUser();
            }

            @Override
            public void onError() {
                ActivityNavigator.startMainActivity(getAppContext());

            }

            @Override
            public void onReady() {
                // One timestamp is used both for the first-pair date and for the day count below,
                // so the two values agree.
                long now = System.currentTimeMillis();
                AnalyticsTracker.setUserProfileOnce("synced", Integer.valueOf(1));
                AnalyticsTracker.setUserProfileOnce("first_sensor_pair_date", Long.valueOf(now));
                // The profile-once fields above are sent even without a main user; the day count
                // and pair events below need one.
                if (UserManager.getInstance().getMainUser() == null) {
                    return;
                }
                String date = UserManager.getInstance().getMainUser().getCreated_at();
                long userRegisterTime = 0;
                if (!TextUtils.isEmpty(date)) {
                    try {
                        // Tries the plain ISO date format first, then the format with
                        // milliseconds. If both fail, userRegisterTime stays 0 and the day count
                        // is measured from the epoch.
                        userRegisterTime = DateFormatUtil.parseIsoDate(date).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        try {
                            userRegisterTime = DateFormatUtil.parseIsoDateWithMillis(date).getTime();
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                long timeToNow = now - userRegisterTime;
                // Integer division truncates to whole days: a gap of 172,800,000 ms gives 172800
                // s, then 48 h, then 2 days, and 47 hours 59 minutes gives 1.
                int diffDay = (int) (timeToNow / 1000 / 3600 / 24);
                AnalyticsTracker.setUserProfileOnce("time_to_first_sensor_connect", Integer.valueOf(diffDay));

                AnalyticsTracker.trackEvent("event.sensor_paired");

                // The preference guards the first-pair event, so it is sent only while the flag is
                // unset and marked right away.
                if (!AppPreferences.getInstance().isSensorFirstConnected()) {
                    AppPreferences.getInstance().markSensorFirstConnected();
                    AnalyticsTracker.trackEvent("event.first_sensor_paired");
                }

                // Sensor collection starts only when the sport type resolves to GOLF; onClosed
                // checks the same condition before unregistering.
                if (AddressFormatter.getSportType("Golf") == SportType.GOLF) {
                    SensorDataCollector.getInstance().registerSensors();
                }
                AppPreferences.getInstance().setSensorPermotion(System.currentTimeMillis());
            }

            @Override
            public void onClosed() {
                if (AddressFormatter.getSportType("Golf") == SportType.GOLF) {
                    SensorDataCollector.getInstance().unregisterSensors();
                }
            }

            @Override
            public boolean ensureProfileComplete() {
                return UserManager.getInstance().navigateToProfileIfIncomplete(getAppContext());
            }

            @Override
            public void onStop() {

            }
        });
        // Each listener method builds a JSONObject and sends one analytics event. JSONObject.put
        // can throw JSONException, and the surrounding catch drops any failure so the Bluetooth
        // code path continues.
        BthManager.getInstance().setDataListener(new StatusListener() {
            @Override
            public void onStatus(int rate) {
                try {
                    JSONObject props = new JSONObject();
                    props.put("hardware", rate);
                    // onStatus reports a connect attempt; its int goes in as "hardware".
                    AnalyticsTracker.trackEventWithProps("event.sensor_connect_attempt", props);
                    Logger2.d(logTag, "MixPanelBth sensorConnectAttempt, " + props.toString());
                } catch (Exception e) {
                }
            }

            @Override
            public void onProgress(int rate) {
                try {
                    JSONObject props = new JSONObject();
                    props.put("hardware", rate);
                    // onProgress reports a connect failure, with the same "hardware" key as the
                    // attempt event.
                    AnalyticsTracker.trackEventWithProps("event.sensor_connect_fail", props);
                    Logger2.d(logTag, "MixPanelBth sensorConnectFail, " + props.toString());
                } catch (Exception e) {
                }
            }

            @Override
            public void onValue(String cmd, int delay) {
                try {
                    JSONObject props = new JSONObject();
                    props.put("cmdType", cmd);
                    props.put("hardware", delay);
                    // The command string and the int are sent together as an init-timeout event.
                    AnalyticsTracker.trackEventWithProps("event.sensor_init_timeout", props);
                    Logger2.d(logTag, "MixPanelBth sensorInitTimeOut, " + props.toString());
                } catch (Exception e) {
                }
            }

            @Override
            public void onMessage(int seq, String age, int power) {
                try {
                    JSONObject props = new JSONObject();
                    props.put("online", seq);
                    props.put("cause", age);
                    props.put("hardware", power);
                    // The three values are sent under "online", "cause" and "hardware" as a
                    // swing-lost event.
                    AnalyticsTracker.trackEventWithProps("event.sensor_swing_lost", props);
                    Logger2.d(logTag, "MixPanelBth sensorSwingLost, " + props.toString());
                } catch (Exception e) {
                }
            }
        });
    }

    private void initWatchSettings() {
        // Settings are built from this context and handed to the scan controller before any
        // scanning uses them.
        final WatchSettings helper = WatchSettings.from(this);
        BthScanController.getInstance().setWatchSettings(helper);
    }

    /**
     * Not private, and it sets the protected appComponent field. It runs early in onCreate so injected
     * fields exist before the later init steps use them.
     */
    void initAppComponent() {
        // The component is built first and then injects this application, so injected fields are
        // set only after both calls.
        appComponent = AppComponent.Initializer.init(this);
        appComponent.inject(this);
    }

    public static Context getAppContext() {
        // Reads the static appContext field inherited from the base class; static callers see
        // whatever that field holds when they call.
        return ZeppApplication.appContext;
    }

    private void initGreenDao() {
        // Opens the database named by the app config through the upgrade helper; the session comes
        // from this one open database, so DAO objects share it with getDatabase callers.
        final DaoUpgradeHelper upgradeHelper = new DaoUpgradeHelper(this, appConfig.getDbName(), null);
        database = upgradeHelper.getWritableDatabase();
        Logger2.v(logTag, "db_version= " + database.getVersion());
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public static IWXAPI getWxApi() {
        // The handle is built and registered with the app id from AuthManager on first use. Later
        // calls return the same handle until releaseWxApi clears it.
        if (wxApi == null) {
            final String appId = AuthManager.getInstance().getWxAppId();
            Logger2.d(logTag, "get app id : =" + appId);
            wxApi = WXAPIFactory.createWXAPI(getAppContext(), appId, true);
            wxApi.registerApp(appId);
        }
        return wxApi;
    }

    public static void releaseWxApi() {
        if (wxApi != null) {
            // Unregisters before clearing the field, so the next getWxApi call builds and
            // registers a new handle.
            wxApi.unregisterApp();
            wxApi = null;
        }
    }

    @Override
    public void onNewVersion() {
        Logger2.d(logTag, "onNewVersoin");
        // On an app version change, the sensor type resolver's saved state is reset.
        SensorTypeResolver.resetState();
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Logger.debug(logTag, "registerLifeCycle onActivityCreated() " + activity);
                if (activityStack == null) {
                    activityStack = new ArrayList<>();
                }
                // Activities are added in creation order, so the list's last entry is the most
                // recently created live activity.
                activityStack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Logger.debug(logTag, "registerLifeCycle onActivityDestroyed() " + activity);
                // This runs only for activities that passed onActivityCreated, so the list already
                // exists.
                activityStack.remove(activity);
            }
        });
    }

    /**
     * With two or more live activities, returns the second newest: for three, index 1. With
     * exactly one it returns that same activity, and with none, or before any activity is created,
     * it returns null.
     */
    public static Activity getPreviousActivity() {
        if (activityStack == null) return null;
        Activity activity = null;
        if (activityStack.size() > 1) {
            activity = activityStack.get(activityStack.size() - 2);
        } else if (activityStack.size() == 1) {
            activity = activityStack.get(0);
        }
        return activity;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }
}
