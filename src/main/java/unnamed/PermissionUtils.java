/*
 * Reports whether a permission is granted: below API 23 it is always true, since permissions are
 * granted at install. On newer devices apps targeting API 23 or later use
 * Context.checkSelfPermission, while others, or an unknown target SDK, use PermissionChecker,
 * which also accounts for app-op state.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.PermissionChecker;

public class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Integer targetSdkVersion = AppForegroundUtils.getTargetSdkVersion(context);
            if (targetSdkVersion != null && targetSdkVersion >= Build.VERSION_CODES.M) {
                hasPermission = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                hasPermission = PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
            }
        }
        return hasPermission;
    }
}
