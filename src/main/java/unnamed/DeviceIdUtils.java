/*
 * Derives a device id that stays the same for the same Android id, serial and client key.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * The id the server knows this device by: a name-based UUID of the Android id and the hardware
 * serial, followed by the client's name ("…/golf"), the same form as DBManager's device key.
 */
public class DeviceIdUtils {
    public static String getDeviceId(Context context, String clientKey) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // nameUUIDFromBytes hashes the bytes with MD5 into a version 3 UUID. A null Android id
        // turns into the text "null" through string concatenation.
        UUID uuid = UUID.nameUUIDFromBytes((androidId + Build.SERIAL).getBytes(StandardCharsets.UTF_8));
        return uuid + "/" + clientKey.toLowerCase(Locale.US);
    }
}
