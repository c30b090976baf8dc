/*
 * Feeds sensor samples into a platform calibrator and reports the outcome. The singleton acts as a
 * DataListener: onStart clears the done flag and creates or resets the calibrator. Each onData
 * call then passes one payload in until a final state comes back. A successful or abnormal result
 * stores the calibration info and posts a success event. A failed or unstable result posts a fail
 * event. Each of these four outcomes uploads the raw result with its own numeric code.
 */
package unnamed;

import com.ixbetia.BthManager;
import com.ixbetia.ble.event.BleCalibrationEvent;
import com.ixbetia.platform.CalibInfo;
import com.ixbetia.platform.CalibRawResult;
import com.ixbetia.platform.CalibState;
import com.ixbetia.platform.SensorCalibratorManager;

public class CalibrationManager implements DataListener {


    private static String TAG = CalibrationManager.class.getSimpleName();
    private SensorCalibratorManager calibratorManager;
    private boolean isCalibrated = false;


    public static CalibrationManager getInstance() {
        return CalibrationManagerHolder.INSTANCE;
    }

    /**
     * Created lazily on the first start; later starts reuse the same calibrator and only reset it.
     */
    private void ensureCalibrator() {
        if (calibratorManager == null) {
            calibratorManager = SensorCalibratorManager.createSensorCalibratorManager();
        }
    }

    @Override
    public void onStart() {
        isCalibrated = false;
        ensureCalibrator();
        resetCalibrator();
    }

    /**
     * Does nothing before the first onStart. The flag is set to 1 after each reset, and only when
     * the current connection is classic.
     */
    public void resetCalibrator() {
        if (calibratorManager != null) {
            calibratorManager.reset();
            if (BthManager.getInstance().getConnType() == BthManager.BthType.CLASSIC) {
                calibratorManager.setCalibFlg(1);
            }
        }
    }

    @Override
    public void onData(SportDataItem sportDataItem) {
        // After a successful or abnormal result, further samples are ignored until the next
        // onStart. Failed or unstable results leave isCalibrated false, so later samples are still
        // fed in.
        if (calibratorManager != null && !isCalibrated) {
            CalibRawResult calibResult = null;
            // Integer.MAX_VALUE means there is no code to upload; the CALIBRATING state and any
            // unmatched state keep this value.
            int errcode = Integer.MAX_VALUE;
            CalibState result = calibratorManager.putCalibData(SensorTypeResolver.resolveSensorType(), sportDataItem.payload);
            // An abnormal result counts as finished and posts SUCCESS just like a successful one,
            // but it is uploaded with code 4 instead of 1.
            if (result == CalibState.SUCCESSFUL || result == CalibState.ABNORMAL) {
                isCalibrated = true;
                if (result == CalibState.ABNORMAL) {
                    errcode = 4;
                } else {
                    errcode = 1;
                }

                calibResult = calibratorManager.getCalibRawResult(SensorTypeResolver.resolveSensorType());
                CalibInfo calibInfo = calibratorManager.getCalibInfo(SensorTypeResolver.resolveSensorType());
                // Calibration info is saved only for these two final states, never on failure or
                // instability.
                SensorCalib.getInstance().saveCalib(calibInfo);
                EventHub.getInstance().post(new BleCalibrationEvent(BleCalibrationEvent.CALIBRATION_RESULT.SUCCESS));
                Logger2.info(TAG, "docali result successful trigger === " + errcode);
            } else if (result == CalibState.FAILED) {
                errcode = 3;
                calibResult = calibratorManager.getCalibRawResult(SensorTypeResolver.resolveSensorType());
                EventHub.getInstance().post(new BleCalibrationEvent(BleCalibrationEvent.CALIBRATION_RESULT.FAIL));
                Logger2.info(TAG, "docali result fail");
            } else if (result == CalibState.CALIBRATING) {
                errcode = Integer.MAX_VALUE;
                Logger2.info(TAG, "docali ingggg");
            } else if (result == CalibState.UNSTABLE) {
                errcode = 2;
                calibResult = calibratorManager.getCalibRawResult(SensorTypeResolver.resolveSensorType());
                EventHub.getInstance().post(new BleCalibrationEvent(BleCalibrationEvent.CALIBRATION_RESULT.FAIL));
            } else {
                Logger2.info(TAG, "docali elseeeee!!!!");
            }

            Logger2.info(TAG, calibResult + " === calibraw result,,, trigger === " + errcode);
            // An upload needs both a raw result and a real code. For example, FAILED fetches the
            // raw result with code 3 and is sent, while CALIBRATING leaves null and MAX_VALUE and
            // is skipped.
            if (calibResult != null && errcode != Integer.MAX_VALUE) {
                BthUtils.uploadCalibration(calibResult, errcode);
            }
        }
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization runs that creation once.
     */
    static class CalibrationManagerHolder {
        private static final CalibrationManager INSTANCE = new CalibrationManager();

        private CalibrationManagerHolder() {
        }
    }
}
