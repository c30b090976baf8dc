/*
 * Process-wide settings object over the default SharedPreferences that stores whether offline sync
 * is on. The stored flag is read through the current sport type, which also decides the default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixbetia.BthManager;
import com.ixbetia.ble.R;
import com.ixbetia.z3a.common.util.SportType;

public class OfflineSyncSettings {
    private static OfflineSyncSettings instance;
    /**
     * Static and replaced on every getInstance call; it is used for resource lookups in the setter
     * and getter.
     */
    private static Context appContext;
    private final String logTag = OfflineSyncSettings.class.getSimpleName();
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    OfflineSyncSettings() {
        // The preferences are bound to the context given in the first getInstance call; later
        // contexts only change string lookups.
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        editor = preferences.edit();
    }

    public static OfflineSyncSettings getInstance(Context context) {
        // The context is stored before the null check, so it must not be null on the first call,
        // because the constructor reads it.
        appContext = context;
        if (instance == null) {
            instance = new OfflineSyncSettings();
        }
        return instance;
    }

    public void setSyncOfflineState(boolean state) {
        // commit writes synchronously, so the value is on disk when this returns; the single
        // editor is reused for every call.
        editor.putBoolean(appContext.getString(R.string.pref_setting_sync_offline_state), state).commit();
    }

    public boolean isSyncOfflineEnabled() {
        // Golf and baseball read the same key, so the stored value is shared, and only the default
        // differs: false for golf, true for baseball. Every other sport type gives false whatever
        // is stored.
        if (BthManager.getInstance().getSportType() == SportType.GOLF) {
            return preferences.getBoolean(appContext.getString(R.string.pref_setting_sync_offline_state), false);
        } else if (BthManager.getInstance().getSportType() == SportType.BASEBALL) {
            return preferences.getBoolean(appContext.getString(R.string.pref_setting_sync_offline_state), true);
        } else {
            return false;
        }
    }

}
