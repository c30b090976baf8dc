/*
 * Builds the string from the caller's name and version, the Build constants for release,
 * manufacturer and model, and the context's package name. Nothing is cached.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * The User-Agent the app sends to its server: app name and version, then the device and Android
 * release, e.g. "Golf/4.4.5 (Android 15; Google Pixel; com.ixbetia.eagle)".
 */
public class UserAgent {
    public static String buildUserAgent(Context context, String appName, String version) {
        return appName + "/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " "
                + Build.MODEL + "; " + context.getPackageName() + ")";
    }
}
