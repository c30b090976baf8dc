/*
 * Gives the app one process-wide entry point for location work. It builds a LocationManagerWrapper
 * through the factory, hands it to several registries and to a LocationProviderHub, and forwards
 * each public call to one of them. Update requests and removals go through the hub, which merges
 * clients per provider. NMEA callbacks go to nmeaRegistry, GNSS callbacks go to legacyGpsRegistry,
 * and provider queries go straight to the wrapper. Each forwarding method first drops a null
 * listener or callback, returning false or doing nothing.
 */
package unnamed;

import android.content.Context;
import android.location.LocationListener;
import android.os.Build;
import android.os.Looper;

import java.util.List;

public class LocationHelper {
    /**
     * volatile, so a thread that sees a non-null instance in the unlocked check also sees its
     * fully built fields.
     */
    private static volatile LocationHelper instance;
    private LegacyGpsStatusRegistry legacyGpsRegistry;
    private GpsListenerManager locationCache;
    private GnssStatusRegistry gnssStatusRegistry;
    private NmeaRegistry nmeaRegistry;
    private LocationManagerWrapper provider;
    private LocationProviderHub providerHub;

    /**
     * gnssStatusRegistry is built only on API 24 (N) and above, so it stays null on older devices.
     */
    private LocationHelper(Context context) {
        provider = LocationProviderFactory.createProvider(context);
        legacyGpsRegistry = new LegacyGpsStatusRegistry(provider, context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            gnssStatusRegistry = new GnssStatusRegistry(provider, context);
        }
        locationCache = new GpsListenerManager(provider, context);
        nmeaRegistry = new NmeaRegistry(provider);
        providerHub = new LocationProviderHub(provider, context.getApplicationContext());
    }

    /**
     * Double-checked locking. The unlocked check keeps later calls lock-free, and the second check
     * inside the lock stops two racing first callers from each building a helper. Only the first
     * caller's context is used; contexts passed later are ignored.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns null rather than an empty list when there is no wrapper.
     */
    public List<String> getAllProviders() {
        if (provider == null) {
            return null;
        }

        return provider.getAllProviders();
    }

    /**
     * Only the gps and passive provider names take effect; the hub ignores any other name without
     * error.
     */
    public void requestUpdates(String provider, long minTime, float minDistance,
                               LocationListener listener, Looper looper) {

        if (listener == null) {
            return;
        }
        providerHub.requestUpdates(provider, minTime, minDistance, listener, looper);
    }

    public void removeUpdates(LocationListener listener) {
        if (listener == null) {
            return;
        }
        providerHub.removeUpdates(listener);
    }

    public boolean isProviderEnabled(String provider) {
        if (this.provider == null) {
            return false;
        }

        return this.provider.isProviderEnabled(provider);
    }

    public boolean addNmeaCallback(NmeaCallback listener, Looper looper) {

        if (listener == null) {
            return false;
        }

        return nmeaRegistry.add(listener, looper);
    }

    /**
     * Removal goes only to legacyGpsRegistry, the same registry that addGnssCallback adds to.
     */
    public void removeGnssCallback(GnssListener callback) {
        if (callback == null) {
            return;
        }

        if (legacyGpsRegistry != null) {
            legacyGpsRegistry.remove(callback);
        }
    }

    public boolean addGnssCallback(GnssListener listener, Looper looper) {
        if (listener == null) {
            return false;
        }

        // Returns false when the legacy registry is absent; otherwise returns whatever its add
        // reports.
        return legacyGpsRegistry != null && legacyGpsRegistry.add(listener, looper);
    }

    public void removeNmeaCallback(NmeaCallback listener) {
        if (listener == null) {
            return;
        }

        nmeaRegistry.remove(listener);
    }
}
