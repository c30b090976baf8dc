/*
 * Creates the LocationManagerProvider implementation, always bound to the application context.
 */
package unnamed;

import android.content.Context;

public class LocationProviderFactory {
    public static LocationManagerWrapper createProvider(Context context) {
        return new LocationManagerProvider(context.getApplicationContext());
    }
}
