/*
 * Forwards screen width and status bar height to DimenUtils, and adds a width read that needs no
 * context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

/** Screen sizes under the name the share and crop screens use; see {@link DimenUtils}. */
public class DensityUtils {
    public static int getScreenWidth(Context context) {
        return DimenUtils.getScreenWidth(context);
    }

    /** The width of the device's screen, from the system's display metrics. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return DimenUtils.getInstance().getStatusBarHeight(context);
    }
}
