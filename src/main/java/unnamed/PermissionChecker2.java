package unnamed;

import android.content.Context;

/** The runtime permissions under the name the permission library's screen uses: {@link RxPermissions}. */
public class PermissionChecker2 {
    public static RxPermissions getInstance(Context context) {
        return RxPermissions.getInstance(context);
    }
}
