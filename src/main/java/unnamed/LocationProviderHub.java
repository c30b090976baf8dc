/*
 * Merges many client LocationListeners into one system registration per provider, for gps and
 * passive only. Each ProviderListeners group keeps its client registrations and registers itself
 * with the wrapper using the smallest minTime and minDistance any client asked for. On each fix it
 * fans out to every ListenerRegistration, which applies that client's own thresholds. The requests
 * list is also the lock that guards the registrations, the merged values and the broadcast
 * receiver that re-registers the system request when providers change.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationProviderHub {
    private ProviderListeners gpsProviderListeners;
    private ProviderListeners passiveProviderListeners;

    public LocationProviderHub(LocationManagerWrapper provider, Context context) {
        gpsProviderListeners = new ProviderListeners("gps", provider, context);
        passiveProviderListeners = new ProviderListeners("passive", provider, context);
    }

    public void requestUpdates(String provider, long minTime, float minDistance,
                               LocationListener listener, Looper looper) {
        if (listener == null) {
            return;
        }

        // Only the exact GPS_PROVIDER or PASSIVE_PROVIDER names select a group. Any other name
        // leaves providerListeners null and the request is dropped.
        ProviderListeners providerListeners = null;
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
            providerListeners = gpsProviderListeners;
        } else if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
            providerListeners = passiveProviderListeners;
        }

        if (providerListeners != null) {
            providerListeners.addRequest(minTime, minDistance, listener, looper);
        }
    }

    /**
     * The listener is removed from both groups because the caller does not say which one it
     * joined; a group that never held it is left untouched.
     */
    public void removeUpdates(LocationListener listener) {
        if (listener == null) {
            return;
        }

        gpsProviderListeners.removeRequest(listener);
        passiveProviderListeners.removeRequest(listener);
    }

    /**
     * Acts as the single LocationListener the wrapper sees for one provider name, so the system
     * holds one request per provider however many clients join.
     */
    static class ProviderListeners implements LocationListener {
        private LocationManagerWrapper provider;

        private String providerName;

        private final List<ListenerRegistration> requests = new ArrayList<>();

        /**
         * The MAX_VALUE sentinels mean no system request is active. They also make the first merge
         * differ, so a first client with ordinary values triggers a registration.
         */
        private long minTime = Long.MAX_VALUE;
        private float minDistance = Float.MAX_VALUE;
        private Location lastLocation;
        private Context context;
        /**
         * Built during field initialisation with this group as its listener, so a re-request from
         * the receiver goes to the same object addRequest registered.
         */
        private ProvidersChangedReceiver providerChangeReceiver = new ProvidersChangedReceiver(this);

        ProviderListeners(String provider, LocationManagerWrapper provider0, Context context) {
            this.provider = provider0;
            providerName = provider;
            this.context = context;
        }

        /**
         * Must run with the requests lock held, as it does from addRequest and removeRequest. Each
         * threshold takes its own minimum: clients asking for (1000 ms, 50 m) and (5000 ms, 5 m)
         * merge to (1000 ms, 5 m). Each ListenerRegistration then filters back down to its own
         * values.
         */
        private void updateProviderRequest() {
            if (requests.isEmpty()) {
                // With no clients the system request is dropped and every field reset, so the next
                // session's first fix is again measured as Float.MAX_VALUE meters.
                provider.removeUpdates(this);
                lastLocation = null;
                minTime = Long.MAX_VALUE;
                minDistance = Float.MAX_VALUE;
                return;
            }

            long newMinTime = Long.MAX_VALUE;

            float newMinDistance = Float.MAX_VALUE;
            for (ListenerRegistration r : requests) {
                newMinTime = Math.min(newMinTime, r.minTimeMs);
                newMinDistance = Math.min(newMinDistance, r.minDistanceM);
            }

            // Re-registering only when a merged value changes avoids restarting the system request
            // when a client joins with looser thresholds than the current ones.
            if (minTime != newMinTime || this.minDistance != newMinDistance) {
                minTime = newMinTime;
                this.minDistance = newMinDistance;
                provider.removeUpdates(this);
                provider.requestUpdates(providerName, minTime, this.minDistance, this, Looper.getMainLooper());
            }
        }

        /**
         * A listener already present, matched by reference, has its thresholds rewritten in place
         * and keeps its original Looper and dispatch history. The merge is redone only if a
         * threshold changed.
         */
        void addRequest(long minTime, float minDistance, LocationListener listener, Looper looper) {
            synchronized (requests) {
                for (ListenerRegistration r : requests) {
                    if (r.listener == listener) {
                        if (r.minTimeMs != minTime || r.minDistanceM != minDistance) {
                            r.minTimeMs = minTime;
                            r.minDistanceM = minDistance;
                            updateProviderRequest();
                        }

                        return;
                    }
                }

                // The providers-changed receiver is registered when the first client joins and
                // unregistered when the last one leaves. Registration errors are swallowed so the
                // request still goes ahead.
                if (requests.size() == 0) {
                    try {
                        context.registerReceiver(providerChangeReceiver,
                                new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
                    } catch (Exception e) {
                    }
                }

                ListenerRegistration r = new ListenerRegistration(listener, minTime, minDistance, looper);
                requests.add(r);
                updateProviderRequest();
            }
        }

        void removeRequest(LocationListener listener) {
            synchronized (requests) {
                boolean found = false;
                for (ListenerRegistration r : requests) {
                    if (r.listener == listener) {
                        found = true;
                        // Removing inside the for-each is followed at once by break, so the
                        // iterator never advances after the list has changed.
                        requests.remove(r);
                        updateProviderRequest();
                        break;
                    }
                }

                // found stops a removal of an unknown listener from an already empty group from
                // unregistering a receiver that was never registered.
                if (requests.size() == 0 && found) {
                    try {
                        context.unregisterReceiver(providerChangeReceiver);
                    } catch (Exception e) {
                    }
                }
            }
        }

        /**
         * meters is measured from the previous fix this group received, not from what a client was
         * last sent. For the first fix it is Float.MAX_VALUE, which passes every client's finite
         * distance test.
         */
        public void onLocationChanged(Location location) {
            if (null == location) {
                return;
            }

            float meters = lastLocation == null
                    ? Float.MAX_VALUE
                    : Math.abs(location.distanceTo(lastLocation));

            synchronized (requests) {
                for (ListenerRegistration r : requests) {
                    r.dispatchLocation(location, meters);
                }
            }

            // Updated only after the fan-out, so every client in this round sees the distance from
            // the previous fix.
            lastLocation = location;
        }

        public void onProviderDisabled(String provider) {
            synchronized (requests) {
                for (ListenerRegistration r : requests) {
                    r.dispatchProviderState(provider, false);
                }
            }
        }

        public void onProviderEnabled(String provider) {
            synchronized (requests) {
                for (ListenerRegistration r : requests) {
                    r.dispatchProviderState(provider, true);
                }
            }
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
            synchronized (requests) {
                for (ListenerRegistration r : requests) {
                    r.dispatchStatus(provider, status, extras);
                }
            }
        }

        class ProvidersChangedReceiver extends BroadcastReceiver {
            private LocationListener listener;

            public ProvidersChangedReceiver(LocationListener listener) {
                this.listener = listener;
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                // Whatever this group's provider name, the receiver checks only whether gps is
                // enabled, read through the LocationHelper singleton. When gps is off, nothing is
                // re-requested.
                LocationHelper helper = LocationHelper.getInstance(context);
                if (!helper.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    return;
                }

                synchronized (requests) {
                    if (requests.size() > 0) {
                        // Dropping and re-adding the system request with the current merged values
                        // restarts updates after the provider set changes. listener is the
                        // enclosing ProviderListeners.
                        provider.removeUpdates(listener);
                        provider.requestUpdates(providerName, minTime, minDistance, listener,
                                Looper.getMainLooper());
                    }
                }
            }
        }
    }
}
