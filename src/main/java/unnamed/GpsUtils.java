/*
 * Checks whether the GPS location provider is on and starts or stops GPSService through explicit
 * intents.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.ixbetia.eagle.service.GPSService;

public class GpsUtils {

	/**
	 * Returns true exactly when the GPS provider is enabled; the network provider's state does not
	 * change the result.
	 */
	public static boolean isGpsEnabled(Context context) {
		LocationManager locationManager = ((LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE));
		boolean gpsEnabled = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean networkEnabled = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		if (gpsEnabled) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Starts the service only when GPS is on; stopping is unconditional.
	 */
	public static void startGpsService(Context context) {
		if(isGpsEnabled(context)){
			context.startService(new Intent(context, GPSService.class));
		}
	}

	public static void stopGpsService(Context context) {
		context.stopService(new Intent(context, GPSService.class));
	}

}
