/*
 * Asks the package manager for the Play services package: finding it returns SUCCESS, and
 * NameNotFoundException returns SERVICE_MISSING. Only presence is checked, not version or whether
 * it is enabled.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether Google Play services are on the device: 0 when their package is installed,
 * 1 when it is missing.
 */
public class GooglePlayServicesChecker {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private static GooglePlayServicesChecker instance;

    /**
     * Lazy singleton without synchronization; the object holds no state.
     */
    public static GooglePlayServicesChecker getInstance() {
        if (instance == null) {
            instance = new GooglePlayServicesChecker();
        }
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PLAY_SERVICES_PACKAGE, 0);
            return SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }
}
