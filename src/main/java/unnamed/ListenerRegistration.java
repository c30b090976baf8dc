/*
 * Wraps one client LocationListener with its own time and distance thresholds. It hands that
 * client fixes, status changes and provider on/off events on the client's Looper, or on the main
 * Looper when none is given. The hub calls the dispatch methods from its own listener. Each
 * dispatch becomes a Message, and the Handler built in the constructor unpacks it and calls the
 * client, so the client never runs on the caller's thread. minTimeMs and minDistanceM are
 * package-visible so the hub can read them and rewrite them when the same client asks again.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class ListenerRegistration {
    private static final int MESSAGE_LOCATION_CHANGED = 1;
    private static final int MESSAGE_PROVIDER_STATUS = 2;
    private static final int MESSAGE_PROVIDER_ENABLED = 3;
    private static final int MESSAGE_PROVIDER_DISABLED = 4;

    /**
     * 每次更新之间的最小间隔
     */
    long minTimeMs;

    /**
     * 更新的最小距离
     */
    float minDistanceM;

    LocationListener listener;

    private long lastDispatchTime;

    private Location lastDispatchLocation;

    private Handler handler;

    public ListenerRegistration(LocationListener listener, long minTimeMs,
                                float minDistanceM, Looper looper) {
        this.listener = listener;

        this.minTimeMs = minTimeMs;
        this.minDistanceM = minDistanceM;

        // Falling back to the main Looper means a null looper still gives a working Handler. Each
        // message's what field selects which listener method runs.
        handler = new Handler(looper == null ? Looper.getMainLooper() : looper) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MESSAGE_LOCATION_CHANGED: {
                        // The client gets a fresh Location copy, so changes it makes do not reach
                        // the object kept as lastDispatchLocation.
                        Location location = new Location((Location) msg.obj);
                        ListenerRegistration.this.listener.onLocationChanged(location);
                        break;
                    }
                    case MESSAGE_PROVIDER_STATUS:
                        ListenerRegistration.this.listener
                                .onStatusChanged((String) msg.obj, msg.arg1, msg.getData());
                        break;
                    case MESSAGE_PROVIDER_ENABLED:
                        ListenerRegistration.this.listener
                                .onProviderEnabled((String) msg.obj);
                        break;
                    case MESSAGE_PROVIDER_DISABLED:
                        ListenerRegistration.this.listener
                                .onProviderDisabled((String) msg.obj);
                        break;
                }
            }
        };
    }

    /**
     * Both thresholds are strict and either one is enough. With minTimeMs 1000 and minDistanceM
     * 10, a fix 400 ms after the last dispatch and 3 m away is dropped, while one 12 m away, or
     * any fix after more than 1000 ms, goes out. A zero distance threshold still blocks a fix with
     * zero movement inside the time window. lastDispatchTime starts at 0, so a first fix passes
     * the time test whenever uptime exceeds minTimeMs.
     */
    void dispatchLocation(Location location, float meters) {
        long now = SystemClock.elapsedRealtime();
        // The distance counts from the fix this client last got; the hub's meters, from its own
        // last fix, stand only until then.
        if (lastDispatchLocation != null) {
            meters = Math.abs(location.distanceTo(lastDispatchLocation));
        }
        if (meters > minDistanceM || now - lastDispatchTime > minTimeMs) {
            // Only a dispatched fix becomes the new reference, so dropped fixes do not reset the
            // baseline and small moves keep adding up against the last delivered position.
            lastDispatchTime = now;
            lastDispatchLocation = location;
            handler.obtainMessage(MESSAGE_LOCATION_CHANGED, location).sendToTarget();
        }
    }

    void dispatchStatus(String provider, int status, Bundle extras) {
        // The provider name travels in obj and the status code in arg1, which the handler reads
        // back.
        Message msg = handler.obtainMessage(MESSAGE_PROVIDER_STATUS, provider);
        msg.arg1 = status;
        msg.sendToTarget();
    }

    /**
     * Using one message kind per state lets the handler tell enabled from disabled without any
     * extra field.
     */
    void dispatchProviderState(String provider, boolean enable) {
        handler.obtainMessage(enable ? MESSAGE_PROVIDER_ENABLED
                : MESSAGE_PROVIDER_DISABLED, provider).sendToTarget();
    }
}
