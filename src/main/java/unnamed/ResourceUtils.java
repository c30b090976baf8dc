/*
 * Resolves string resources through the application singleton, so callers need no Context.
 */
package unnamed;

import com.ixbetia.z3a.common.ZPApplication;

public class ResourceUtils {

    public static String getStringResource(int resId) {
        return ZPApplication.getInstance().getString(resId);
    }
}
