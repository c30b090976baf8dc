/*
 * Reads and writes the scan flag and the scan period in a private SharedPreferences file. Each
 * call to from builds a new wrapper, but every instance reads the same stored values.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the Bluetooth scan the app runs for its sensor: whether scanning is on and how long
 * one scan lasts, kept in their own preferences file.
 */
public class WatchSettings {
    private static final String PREFS = "bth_scan_settings";
    private final SharedPreferences prefs;

    private WatchSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static WatchSettings from(Context context) {
        // The application context is used so the wrapper never holds on to an Activity.
        return new WatchSettings(context.getApplicationContext());
    }

    public boolean isScanEnabled() {
        // Scanning counts as on until something stores false.
        return prefs.getBoolean("scan_enabled", true);
    }

    public void setScanEnabled(boolean enabled) {
        // apply writes to disk asynchronously; reads in this process see the new value at once.
        prefs.edit().putBoolean("scan_enabled", enabled).apply();
    }

    public long getScanPeriodMillis() {
        // The default is 10000 ms, or 10 s; nothing here writes this key.
        return prefs.getLong("scan_period", 10000L);
    }
}
