/*
 * Reads the debuggable bit from the installed app's ApplicationInfo flags. For example, a debug
 * build has the bit set, so isRelease returns false.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Facts about the running build of the app. */
public class BuildUtil {
    /** A release build is one that is not debuggable. */
    public static boolean isRelease(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }
}
