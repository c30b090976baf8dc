/*
 * Static helpers for app and device facts that need no instance. The identifier fields start as
 * "Android_<model>_" when the class loads, and init sets them again together with the app name.
 * The remaining helpers take a Context per call and read the package manager, activity manager and
 * location manager, or start settings screens. The view helpers let a closing screen detach
 * drawables before its layout is emptied.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Locale;

/**
 * App and device facts: the device identifier the server requests carry (set once by
 * {@link #init}; the app's name is appended by each caller), version, foreground state and the
 * system settings screens.
 */
public class AppForegroundUtils {
    /** The device part of the identifier; callers append the app name. */
    public static String deviceIdentifier = "Android_" + Build.MODEL + "_";
    /**
     * These three aliases copy the string when the class loads. Changing deviceIdentifier later
     * does not move them, which is why init assigns all four.
     */
    public static String prefix = deviceIdentifier;
    public static String DEVICE_IDENTIFIER = deviceIdentifier;
    public static String appNamePrefix = deviceIdentifier;
    private static String appName;

    /**
     * The app name stays null until this runs, so getAppName returns null before init. The
     * identifier value it writes equals the one set at class load.
     */
    public static void init(Context context, String name) {
        appName = name;
        deviceIdentifier = "Android_" + Build.MODEL + "_";
        prefix = deviceIdentifier;
        DEVICE_IDENTIFIER = deviceIdentifier;
        appNamePrefix = deviceIdentifier;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getShootingDevice() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * A missing package yields null, which getVersionCode turns into 0 and getVersionName turns
     * into "".
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Returns the manifest's target SDK level, boxed into an Integer.
     */
    public static Integer getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /** A string resource in the given locale, formatted with the arguments when there are any. */
    public static String getLocaleString(Context context, Locale locale, int resId, Object... args) {
        // Copying the configuration leaves the context's own resources in their current locale.
        // Only the derived context sees the new locale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        Context localized = context.createConfigurationContext(configuration);
        // With no arguments the raw text comes back unformatted. With arguments it is formatted
        // like String.format, so a resource "%1$d swings" given 5 gives "5 swings".
        return args.length == 0 ? localized.getString(resId) : localized.getString(resId, args);
    }

    /** True when this app's process is the one the user sees. */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // The activity manager may return null when there is nothing to report, and that counts as
        // not in the foreground.
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process whose name equals the package name counts, so secondary processes
            // with suffixed names are ignored. That process must also have foreground importance.
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing manager gives false. Either the GPS provider or the network provider being on
        // is enough to give true.
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets this start from a non-activity context, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens this app's page in the system settings. */
    public static void openSettings(Context context) {
        // The "package:" URI names this app, so the settings app opens its details page rather
        // than a list of apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Drops the drawables of a view tree so a closed screen's bitmaps can be freed. */
    public static void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            // Clearing the callback stops the drawable from referring back to its view. The walk
            // then recurses through every child of a ViewGroup.
            background.setCallback(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
        }
    }

    /**
     * The drawables are unbound before the children are removed, because removing them first would
     * leave nothing to walk. A null layout is allowed.
     */
    public static void releaseViews(ViewGroup layout) {
        unbindDrawables(layout);
        if (layout != null) {
            layout.removeAllViews();
        }
    }
}
