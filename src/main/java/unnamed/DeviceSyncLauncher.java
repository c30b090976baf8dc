/*
 * Routes the app to device screens and validates device names. getPendingDataCount adds the
 * pending records from two sources, and syncOfflineDataIfAny opens the offline-data activity only
 * when that sum is positive. startFirmwareUpdate opens one of two firmware-update activities,
 * picked by the BthManager connection type, with the force-update extra set to true, but only when
 * SensorState.hasPendingOnline() is true. Both launch methods return whether they started an
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixbetia.BthManager;
import com.ixbetia.ble.BleController;
import com.ixbetia.ble.ui.activity.ClassicFirmwareUpdateActivity;
import com.ixbetia.ble.ui.activity.FirmwareUpdateActivity;
import com.ixbetia.ble.ui.activity.OfflineDataActivity;

public class DeviceSyncLauncher {

	static public String logTag = DeviceSyncLauncher.class.getSimpleName();

	/**
	 * Accepts 1 to 8 characters drawn only from ASCII letters, digits, hyphen and underscore,
	 * because matches() tests the whole string; "abc_1" passes, while "" and nine-character names
	 * fail.
	 */
	public static boolean isValidName(String newName) {
		if( newName == null ){
			return false;
		}

		return newName.matches("[a-zA-Z0-9\\-_]{1,8}");
	}

	/**
	 * Each call logs both counts; the sum is not checked for overflow.
	 */
	public static int getPendingDataCount() {
        int trackingCnt = BleController.getInstance()
                .getTrackingTotal();
        int ballStrikingCnt = BthManager.getInstance().getFlashCount();

        Logger2.log(logTag, "check offlinedata trackingCnt === " + trackingCnt
                + " ,,, ballStrikingCnt === " + ballStrikingCnt);

        return trackingCnt+ballStrikingCnt;
	}

	/**
	 * The mode id is forwarded unchanged as the "sensor_sync_mode" extra.
	 */
	public static boolean syncOfflineDataIfAny(Context context, int modeId){
		if(getPendingDataCount() > 0 ){
			startOfflineDataActivity(context, modeId);
			return true;
		}
		return false;
	}
	
	/**
	 * The context must be an Activity, or the cast throws ClassCastException. The result arrives
	 * under SportConstants.REQUEST_OFFLINE_DATA.
	 */
	public static void startOfflineDataActivity(Context context, int modeId) {
		Intent intent = new Intent(context, OfflineDataActivity.class);
		intent.putExtra("sensor_sync_mode", modeId);
		((Activity) context).startActivityForResult(intent, SportConstants.REQUEST_OFFLINE_DATA);
	}
    /**
     * Unlike startOfflineDataActivity, this uses plain startActivity, so the context is not cast
     * and no result is returned to the caller.
     */
    public static boolean startFirmwareUpdate(Context context) {
        if (SensorState.hasPendingOnline()) {
        	
	    	// Only a CLASSIC connection selects ClassicFirmwareUpdateActivity; every other
	    	// connection type falls through to FirmwareUpdateActivity.
	    	if (BthManager.getInstance().getConnType() == BthManager.BthType.CLASSIC) {
	            Intent intent = new Intent(context, ClassicFirmwareUpdateActivity.class);
	            intent.putExtra(FirmwareUpdateActivity.forceUpdateExtra, true);
	            context.startActivity(intent);
        	} else {
	            Intent intent = new Intent(context, FirmwareUpdateActivity.class);
	            intent.putExtra(FirmwareUpdateActivity.forceUpdateExtra, true);
	            context.startActivity(intent);
        	}
            return true;
        }
        return false;
    }
}
