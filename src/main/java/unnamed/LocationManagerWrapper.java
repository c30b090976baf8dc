/*
 * Puts the location calls the rest of the code needs behind one interface. It covers NMEA
 * listeners in both the OnNmeaMessageListener form and the deprecated GpsStatus.NmeaListener form,
 * GnssStatus callbacks and deprecated GpsStatus listeners, provider queries, and update requests.
 * The deprecated members keep the older GpsStatus-based calls available next to their
 * replacements. LocationProviderFactory returns LocationManagerProvider as the implementation.
 */
package unnamed;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.OnNmeaMessageListener;
import android.os.Looper;

import java.util.List;

public interface LocationManagerWrapper {
    boolean addNmeaListener(OnNmeaMessageListener listener, Looper looper);

    void removeNmeaListener(OnNmeaMessageListener listener);

    @Deprecated
    boolean addGpsNmeaListener(GpsStatus.NmeaListener listener, Looper looper);

    @Deprecated
    void removeGpsNmeaListener(GpsStatus.NmeaListener listener);

    boolean addGnssCallback(GnssStatus.Callback listener);

    void removeGnssCallback(GnssStatus.Callback listener);

    @Deprecated
    boolean addGpsListener(GpsStatus.Listener listener);

    @Deprecated
    void removeGpsListener(GpsStatus.Listener listener);

    boolean isProviderEnabled(String provider);

    /**
     * LocationProviderHub always passes the main Looper here for its merged request.
     */
    void requestUpdates(String provider, long minTime, float minDistance,
                        LocationListener listener, Looper looper);

    void removeUpdates(LocationListener listener);

    GpsStatus getGpsStatus(GpsStatus status);

    List<String> getAllProviders();
}
