/*
 * Keeps one address in a private preferences file. The firmware version is reported only while
 * that sensor is the one ClassicConnection is connected to. The single instance is created lazily
 * under the class lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixbetia.z3a.common.ZPApplication;

/**
 * Remembers the classic sensor last chosen, so the sensor screens know there is one to reconnect
 * to.
 */
public class AddressCache {
    private static AddressCache instance;
    private static final String PREFS = "classic_sensor";
    private static final String KEY_ADDRESS = "address";

    public static synchronized AddressCache getInstance() {
        if (instance == null) {
            instance = new AddressCache();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        // Looked up on each call rather than held, so creating the instance needs no context.
        return ZPApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveAddress(String address) {
        // apply writes to disk in the background, but later reads through the same preferences see
        // the new value at once.
        prefs().edit().putString(KEY_ADDRESS, address).apply();
    }

    public String getCurrentAddress() {
        return prefs().getString(KEY_ADDRESS, null);
    }

    /** Firmware version the connected classic sensor reported, or null for any other address. */
    public String getDeviceVersion(String address) {
        // This is a plain equals, so the address must match the connected one's spelling and case
        // exactly.
        if (address == null || !address.equals(ClassicConnection.getInstance().getConnectedAddress())) {
            return null;
        }
        com.ixbetia.z3a.common.net.request.Zepp1TriggerRequest request = ClassicConnection.getInstance().getTriggerRequest();
        if (request == null || request.content.content.sensor_info == null) {
            return null;
        }
        return String.valueOf(request.content.content.sensor_info.version_fw);
    }
}
