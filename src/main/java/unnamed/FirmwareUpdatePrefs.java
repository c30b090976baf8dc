/*
 * Persists one integer firmware update state in the default shared preferences and reads it back.
 * It returns -1 when nothing was saved.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class FirmwareUpdatePrefs {

    private static final String TAG = FirmwareUpdatePrefs.class.getSimpleName();

    public static void saveFirmwareUpdateState(Context context, int state) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        editor.putInt("FIRMWARE_UPDATE_STATE", state);

        // commit writes synchronously and blocks until the value is stored, so a load right after
        // it sees the new state.
        editor.commit();
    }

    public static int loadFirmwareUpdateState(Context context) {
        SharedPreferences shPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return shPrefs.getInt("FIRMWARE_UPDATE_STATE", -1);
    }
}
