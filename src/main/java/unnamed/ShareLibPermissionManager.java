/*
 * Keeps one process-wide RxPermissions built from the context of the first getInstance call, and
 * contexts passed later do not change it. checkAll answers synchronously from the current grants.
 * request asks the user and reports later through the listener.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import rx.functions.Action1;

/**
 * Runtime permission checks and requests of the share library's screens, asked through
 * {@link RxPermissions}. The listener hears once per request: onGranted when every permission is
 * granted, else onDenied with the first one refused.
 */
public class ShareLibPermissionManager {

    private static ShareLibPermissionManager instance;

    private final RxPermissions rxPermissions;

    private ShareLibPermissionManager(Context context) {
        rxPermissions = RxPermissions.getInstance(context);
    }

    public static synchronized ShareLibPermissionManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareLibPermissionManager(context);
        }
        return instance;
    }

    public boolean checkAll(Context context, String... permissions) {
        for (String permission : permissions) {
            // Stops at the first permission that is not granted; with no permissions at all the
            // answer is true.
            if (!rxPermissions.isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    public void request(Context context, final PermissionListener listener, String... permissions) {
        // requestEach emits one result per permission and toList holds them back until all are
        // answered, so the listener is called once rather than once per permission.
        rxPermissions.requestEach(permissions).toList().subscribe(new Action1<List<Permission>>() {
            @Override
            public void call(List<Permission> results) {
                for (Permission permission : results) {
                    if (!permission.granted) {
                        listener.onDenied(permission);
                        return;
                    }
                }
                listener.onGranted();
            }
        });
    }

    public interface PermissionListener {
        void onGranted();

        void onDenied(Permission permission);
    }
}
