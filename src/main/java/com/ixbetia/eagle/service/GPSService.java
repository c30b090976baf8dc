/*
 * Registers itself with the Android LocationManager for network and GPS updates. It publishes each
 * accepted fix to the static latitude and longitude fields, to RoundDataUtil, and as a
 * LocationChangedEvent on the EventBus. Each start calls getLocation unless locationAvailable is
 * already set; getLocation reads which providers are enabled, registers for updates, seeds the
 * position from a last known fix and returns it. Network fixes are filtered against the saved
 * position, while fixes from any other provider are always taken. onDestroy removes the updates,
 * and removing the app's task calls WebSocketClient's end(true).
 */
package com.ixbetia.eagle.service;

import android.Manifest;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.ixbetia.eagle.websocket.WebSocketClient;
import com.ixbetia.z3a.common.ZPApplication;

import unnamed.BuildUtil;
import unnamed.EventBus;
import unnamed.GeoDistance;
import unnamed.LocationChangedEvent;
import unnamed.Logger;
import unnamed.RoundDataUtil;
import unnamed.SharingMarker;

public class GPSService extends IntentService implements LocationListener {

    public GPSService() {
        super("GPSIntentService");
    }

    private String logTag = GPSService.class.getSimpleName();
    private LocationManager locationManager;
    private boolean gpsEnabled;
    private boolean networkEnabled;
    /**
     * Becomes true once getLocation finds an enabled provider and a fix, which keeps later starts
     * from registering again. It is cleared when no provider, permission or fix is found, and in
     * onDestroy.
     */
    private boolean locationAvailable;
    private Location lastLocation;
    /**
     * Both providers get these values as the minimum time between updates (10000 ms) and the
     * minimum distance between them (10 m).
     */
    private long minTimeMs = 10000;
    private int minDistanceM = 10;
    /**
     * Static, so any code in the process can read the latest position without binding to the
     * service; both stay 0.0 until the first fix.
     */
    public static double latitude = 0.0;
    public static double longitude = 0.0;

    /**
     * Handles each start on the main thread instead of the worker, which would stop the service
     * once done; it runs, with its listener registered, until stopService.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onHandleIntent(intent);
        return START_NOT_STICKY;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!this.locationAvailable) {
            getLocation();
        }
    }

    public Location getLocation() {
        Logger.debug(logTag, "getLocation ");
        try {
            this.locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

            this.gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            this.networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both providers off, a SharingMarker event is posted to the EventBus and no
            // listener is registered.
            if (!this.gpsEnabled && !this.networkEnabled) {
                postNoGpsEvent();
                this.locationAvailable = false;
            } else {
                this.locationAvailable = true;
                //First get location from Network Provider
                if (networkEnabled) {
                    // Returns before registering when neither location permission is held, and
                    // clears locationAvailable so that a later start tries again.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        this.locationAvailable = false;
                        return null;
                    }
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            minTimeMs,
                            minDistanceM, GPSService.this);
                    Log.d(logTag, "Network");
                    if (locationManager != null) {
                        // The seed fix comes from the best enabled provider by the criteria in
                        // getBestProvider, which need not be the provider just registered.
                        lastLocation = locationManager.getLastKnownLocation(getBestProvider());
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }
                //get the location by gps
                if (gpsEnabled) {
                    // Runs after the network block, so a non-null last fix found here replaces the
                    // network one, while a null result leaves the network one in place.
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            minTimeMs,
                            minDistanceM, GPSService.this);
                    Log.d(logTag, "GPS Enabled");
                    if (locationManager != null) {
                        Location lastKnownLocation = locationManager.getLastKnownLocation(getBestProvider());
                        if (lastKnownLocation != null) {
                            lastLocation = lastKnownLocation;
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed, and the method carries on with whatever lastLocation
            // holds, which may come from an earlier call.
            e.printStackTrace();
        }

        // Finding no fix at all clears locationAvailable, so the next start tries again. A fix
        // that was found is also saved through RoundDataUtil.
        if (lastLocation == null) {
            this.locationAvailable = false;
        } else {
            logStatus("initLocation : lat " + lastLocation.getLatitude() + " ,lon= " + lastLocation.getLongitude());
            RoundDataUtil.saveLatitude(lastLocation.getLatitude());
            RoundDataUtil.saveLongitude(lastLocation.getLongitude());
        }

        return lastLocation;
    }

    private String getBestProvider() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        // Passing true limits the choice to enabled providers, and the result is null when none of
        // them fits the criteria.
        return locationManager.getBestProvider(criteria, true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.locationAvailable = false;

        if (locationManager != null) {
            locationManager.removeUpdates(GPSService.this);
        }
    }

    private void logStatus(String status) {
        if (!BuildUtil.isRelease(ZPApplication.getContext())) {
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d(logTag, "onLocationChanged: ..... ");
        if (location != null) {
            // A network fix is applied directly when the saved latitude has at most five decimals.
            // Otherwise it is applied only if GeoDistance.isSamePoint finds it differs from the
            // saved point. Example: a saved 31.2 has one decimal, so the fix is taken; a saved
            // 31.234567 has six, so a fix counted as the same point is dropped.
            if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) {
                boolean isLong = hasLongDecimals(RoundDataUtil.getSavedLatitude());

                if (!isLong) {
                    updateLocation(location);
                } else {
                    boolean isSamePlace = GeoDistance.isSamePoint(
                            new double[]{RoundDataUtil.getSavedLatitude(), RoundDataUtil.getSavedLongitude()},
                            new double[]{location.getLatitude(), location.getLongitude()});
                    if (!isSamePlace) {
                        updateLocation(location);
                    }
                }
            } else {
                // Fixes from GPS or any other provider are always applied.
                updateLocation(location);
            }
        }
    }

    /**
     * Counts the digits after the decimal point in String.valueOf(a). For example, 121.47371 has
     * five and gives false, 121.473712 has six and gives true, and a string without a point gives
     * false.
     */
    private boolean hasLongDecimals(double a) {
        String str = String.valueOf(a);
        String[] resultArray = str.split("\\.");
        if (resultArray.length > 1) {
            if (resultArray[1].length() > 5) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * The static fields and RoundDataUtil are updated before LocationChangedEvent is posted, so
     * subscribers that react to the event read the new values.
     */
    private void updateLocation(Location location) {
        latitude = location.getLatitude();
        RoundDataUtil.saveLatitude(latitude);
        longitude = location.getLongitude();
        RoundDataUtil.saveLongitude(longitude);
        String str = "chagngeLocation : lat " + latitude + " ,lon= " + longitude;
        Log.d(logTag, str);
        logStatus(str);
        EventBus.getDefault().post(new LocationChangedEvent());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d(logTag, "onStatusChanged: status " + status + " ,provider " + provider + " ,extras " + (extras != null ? extras.toString() : "null"));
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d(logTag, "onProviderEnabled: " + provider);
        // Turning a provider on runs the full lookup again, registering for updates and refreshing
        // the seed fix even when locationAvailable is already true.
        getLocation();
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d(logTag, "onProviderDisabled: " + provider);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Logger.debug(logTag, "onTaskRemoved before super");
        super.onTaskRemoved(rootIntent);
        Logger.debug(logTag, "onTaskRemoved after super");

        WebSocketClient.getInstance().end(true);
    }


    private void postNoGpsEvent() {
        EventBus.getDefault().post(new SharingMarker());
    }

}
