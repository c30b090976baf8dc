/*
 * Lazily created singleton over the default SharedPreferences, storing first-install and last-seen
 * version flags, a voice-config switch, a dashboard index and arbitrary string entries. One shared
 * Editor serves every write.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixbetia.z3a.common.R;
import com.ixbetia.z3a.common.ZPApplication;

public class SettingPreferences {
    private final String logTag = SettingPreferences.class.getSimpleName();
    private static SettingPreferences instance = null;
    private SharedPreferences prefs;
    private Context context;
    private SharedPreferences.Editor editor;
    private SharedPreferences mixpanelPrefs;

    private final String voiceConfigKey = "pref_setting_voice_config";

    SettingPreferences() {
        context = ZPApplication.getInstance();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        mixpanelPrefs = context.getSharedPreferences("MIXPANEL_PREF", Context.MODE_PRIVATE);
    }

    /**
     * Created on first call; later calls return that same instance.
     */
    public static SettingPreferences getInstance() {
        if (instance == null) {
            instance = new SettingPreferences();
        }
        return instance;
    }

    public void markFirstInstallDone() {
        editor.putBoolean(context.getString(R.string.pref_first_install), false).commit();
    }

    /**
     * Stays true until markFirstInstallDone stores false.
     */
    public boolean isFirstInstall() {
        return prefs.getBoolean(context.getString(R.string.pref_first_install), true);
    }

    /**
     * The stored code defaults to 0, so this reports a change until saveVersionCode has run once.
     */
    public boolean isVersionChanged() {
        int versionCode = AppForegroundUtils.getVersionCode(context);
        int storeVersionCode = prefs.getInt(context.getString(R.string.pref_version_code), 0);
        return versionCode != storeVersionCode;
    }

    public void saveVersionCode() {
        editor.putInt(context.getString(R.string.pref_version_code), AppForegroundUtils.getVersionCode(context)).commit();
    }

    public void setVoiceConfigEnabled(boolean enabled) {
        editor.putBoolean(voiceConfigKey, enabled).commit();
    }

    public boolean isVoiceConfigEnabled() {
        // Defaults to enabled when never set.
        return prefs.getBoolean(voiceConfigKey, true);
    }

    public void setDashboardChildGraphicIndex(int index) {
        editor.putInt(context.getString(R.string.dashBoardChildGraphicIndex), index).commit();
    }

    public int getDashboardChildGraphicIndex() {
        // Defaults to index 1 when never set.
        return prefs.getInt(context.getString(R.string.dashBoardChildGraphicIndex), 1);
    }

    public String getPreference(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putPreference(String key, String value) {
        // Uses apply(), which writes asynchronously, unlike the other setters here, which commit()
        // synchronously.
        editor.putString(key, value).apply();
    }

}
