/*
 * Drives sensor calibration as a SportStateListener. applyCalibFactors runs on every connect and
 * hands SensorState's values to the calibrator. The stop, pause and resume callbacks each pick
 * calibration step 0, 1 or 2, reset the calibrator and issue a Bluetooth command. Each sample from
 * onDataReceived goes to the calibrator for the current step until that step succeeds. Every
 * resulting state is posted as a SensorResetEvent and its raw result is uploaded with a trigger
 * type, except a step 2 success, which is held in lastRawResult until onError uploads it.
 */
package unnamed;

import com.ixbetia.BthManager;
import com.ixbetia.ble.event.SensorResetEvent;
import com.ixbetia.platform.CalibRawResult;
import com.ixbetia.platform.CalibState;
import com.ixbetia.platform.SensorCalibratorManager;
import com.ixbetia.platform.SensorFactorContext;
import com.ixbetia.platform.Vector3;

/**
 * 这里是校准的manager
 */
public class SensorResetManager implements SportStateListener {

    private final String tag = SensorResetManager.class.getSimpleName();

    /**
     * Created once in the constructor and never replaced; resetCalibrator still checks it for
     * null.
     */
    private SensorCalibratorManager calibratorManager;
    /**
     * Set by the first successful sample of a step. While it is true, onDataReceived drops further
     * samples until a state callback clears it.
     */
    private boolean calibrationDone = false;
    /**
     * The current step, 0, 1 or 2. It starts at 0, so samples that arrive before any state
     * callback are treated as step 0.
     */
    private int mode = 0;

    /**
     * Raw result of the last step 2 success, kept for onError; each connect clears it.
     */
    private CalibRawResult lastRawResult;

    private static SensorResetManager instance;

    /**
     * Lazy creation is not synchronized, and the constructor is package-visible, so other
     * instances can also exist.
     */
    public static SensorResetManager getInstance(){
        if(instance == null){
            instance = new SensorResetManager();
        }
        return instance;
    }

    SensorResetManager(){
        calibratorManager = SensorCalibratorManager.createSensorCalibratorManager();
    }

    /**
     * Packs the SensorState fields into eight Vector3 values in a fixed order; reordering the
     * arguments changes how the calibrator reads each value.
     */
    public void applyCalibFactors(){

        // SensorState's fields are read at call time, so values that change afterwards reach the
        // calibrator only on the next call, which onConnected makes on every connect.
        Vector3 vector4 = new Vector3(SensorState.yaw, SensorState.hGyroX, SensorState.hGyroY);
        Vector3 vector5 = new Vector3(SensorState.hGyroZ, SensorState.lGyroX, SensorState.lGyroY);
        Vector3 vector6 = new Vector3(SensorState.lGyroZ, SensorState.accelX, SensorState.accelY);
        Vector3 vector7 = new Vector3(SensorState.accelZ, SensorState.magX, SensorState.magY);
        Vector3 vector8 = new Vector3(SensorState.gyroScale, SensorState.pitch, SensorState.roll);
        Vector3 vector9 = new Vector3(SensorState.lastAccel, SensorState.accelScale, SensorState.gravity);
        Vector3 vector10 = new Vector3(SensorState.mode2Count, SensorState.frameCount, SensorState.sampleRate);
        Vector3 vector11 = new Vector3(SensorState.sampleCount, SensorState.retryCount, SensorState.packetIndex);
        SensorFactorContext context = new SensorFactorContext(vector4, vector5, vector6, vector7, vector8, vector9, vector10, vector11);

        calibratorManager.setCalibSensorFactorContext(context);
    }

    @Override
    public void onConnected() {
        // Clears the stored step 2 result so onError cannot upload one from an earlier connection.
        lastRawResult = null;
        applyCalibFactors();
    }

    @Override
    public void onStop() {

        // Each state callback selects a step (stop 0, pause 1, resume 2), clears the done flag and
        // resets the calibrator before the Bluetooth call, so the next sample starts fresh.
        mode = 0;
        calibrationDone = false;
        resetCalibrator();
        BthManager.getInstance().pause();
    }

    @Override
    public void onPause() {
        mode = 1;
        calibrationDone = false;
        resetCalibrator();
        BthManager.getInstance().resume();
    }

    @Override
    public void onResume() {
        mode = 2;
        calibrationDone = false;
        resetCalibrator();
        BthManager.getInstance().stop();
    }

    @Override
    public void onDataReceived(SportDataItem payload) {
        //如果不是校准步骤0、1、2
        if(mode != 0 && mode != 1 && mode != 2){
            return;
        }
        //如果已经校准完了
        if(calibrationDone){
            return;
        }

        // The returned context is not used here.
        calibratorManager.getCalibSensorFactorContext(SensorTypeResolver.resolveSensorType());

        // Feeds this sample to the step held in mode. The returned state decides the event, the
        // trigger type and whether a raw result is read.
        CalibState state = calibratorManager.putCalibDataWithStep(mode, SensorTypeResolver.resolveSensorType(), payload.payload);

        // Logs the state's ordinal, so the logged number depends on the order in which CalibState
        // declares its values.
        Logger2.debug(tag, mode + " processCalibrationSampleData() " + state.ordinal());

        CalibRawResult result = null;
        //上传时的触发类型
        int triggerType = 13;
        // Trigger types used for the upload below: SUCCESSFUL 11, WRONGPOSTURE 15, FAILED keeps
        // the initial 13, UNSTABLE 12. Only SUCCESSFUL sets calibrationDone, so after a
        // wrong-posture, failed or unstable result the same step keeps taking samples.
        if(state == CalibState.SUCCESSFUL){
            calibrationDone = true;
            result = calibratorManager.getCalibRawResult(SensorTypeResolver.resolveSensorType());
            if(mode == 2){
                // Reads the factors the calibrator holds now that step 2 has succeeded.
                SensorFactorContext context = calibratorManager.getCalibSensorFactorContext(SensorTypeResolver.resolveSensorType());
                float[] factors;
                // BLE returns 24 factors (high and low accelerometer plus, multiply and offset
                // values, then high and low gyro offsets); any other connection returns only the
                // 12 low ones, in the same order.
                if(BthManager.getInstance().getConnType() == BthManager.BthType.BLE  ){
                    factors = new float[]{(float)context.getHAccPlusFactors().getX(),
                            (float)context.getHAccPlusFactors().getY(),
                            (float)context.getHAccPlusFactors().getZ(),
                            (float)context.getHAccMultiplyFactors().getX(),
                            (float)context.getHAccMultiplyFactors().getY(),
                            (float)context.getHAccMultiplyFactors().getZ(),
                            (float)context.getLAccPlusFactors().getX(),
                            (float)context.getLAccPlusFactors().getY(),
                            (float)context.getLAccPlusFactors().getZ(),
                            (float)context.getLAccMultiplyFactors().getX(),
                            (float)context.getLAccMultiplyFactors().getY(),
                            (float)context.getLAccMultiplyFactors().getZ(),
                            (float)context.getHAccOffsets().getX(),
                            (float)context.getHAccOffsets().getY(),
                            (float)context.getHAccOffsets().getZ(),
                            (float)context.getLAccOffsets().getX(),
                            (float)context.getLAccOffsets().getY(),
                            (float)context.getLAccOffsets().getZ(),
                            (float)context.getHGyroOffsets().getX(),
                            (float)context.getHGyroOffsets().getY(),
                            (float)context.getHGyroOffsets().getZ(),
                            (float)context.getLGyroOffsets().getX(),
                            (float)context.getLGyroOffsets().getY(),
                            (float)context.getLGyroOffsets().getZ()};
                }else {
                    factors = new float[]{(float)context.getLAccPlusFactors().getX(),
                            (float)context.getLAccPlusFactors().getY(),
                            (float)context.getLAccPlusFactors().getZ(),
                            (float)context.getLAccMultiplyFactors().getX(),
                            (float)context.getLAccMultiplyFactors().getY(),
                            (float)context.getLAccMultiplyFactors().getZ(),
                            (float)context.getLAccOffsets().getX(),
                            (float)context.getLAccOffsets().getY(),
                            (float)context.getLAccOffsets().getZ(),
                            (float)context.getLGyroOffsets().getX(),
                            (float)context.getLGyroOffsets().getY(),
                            (float)context.getLGyroOffsets().getZ()};
                }

                // Only step 2 success sends factors; other steps post a null factor array.
                EventDispatcher.getDefault().post(new SensorResetEvent(SensorResetEvent.Reset_Result.SUCCESS, mode, factors));
            }else{
                EventDispatcher.getDefault().post(new SensorResetEvent(SensorResetEvent.Reset_Result.SUCCESS, mode, null));
            }
            triggerType = 11;

        }else if(state == CalibState.WRONGPOSTURE){
            result = calibratorManager.getCalibRawResult(SensorTypeResolver.resolveSensorType());
            EventDispatcher.getDefault().post(new SensorResetEvent(SensorResetEvent.Reset_Result.WRONG_POSTURE, mode, null));

            triggerType = 15;

        }else if(state == CalibState.FAILED){
            result = calibratorManager.getCalibRawResult(SensorTypeResolver.resolveSensorType());
            // FAILED and UNSTABLE post the same FAIL event; only their upload trigger types
            // differ.
            EventDispatcher.getDefault().post(new SensorResetEvent(SensorResetEvent.Reset_Result.FAIL, mode, null));

        }else if(state == CalibState.UNSTABLE){
            result = calibratorManager.getCalibRawResult(SensorTypeResolver.resolveSensorType());
            EventDispatcher.getDefault().post(new SensorResetEvent(SensorResetEvent.Reset_Result.FAIL, mode, null));
            triggerType = 12;
        }else{
            result = null;
            // MAX_VALUE marks any other state, so nothing is uploaded.
            triggerType = Integer.MAX_VALUE;
        }

        // Logged before the early return, so states that upload nothing are still logged.
        Logger2.info(tag, result + " === calibraw result,,, reset sensor,,, trigger === " + triggerType);

        // Returns for any unlisted state, and also when the calibrator gave no raw result for a
        // listed state.
        if(result == null || triggerType == Integer.MAX_VALUE){
            return;
        }

        //步骤2校准成功时先保存校准数据，其余情况直接上传
        if(mode == 2 && state == CalibState.SUCCESSFUL){
            // Held rather than uploaded: within this class only onError sends it, and a later step
            // 2 success overwrites it.
            lastRawResult = result;

        }else{
            // Every other listed outcome, including step 0 and step 1 successes, is uploaded at
            // once with its trigger type.
            BthUtils.uploadCalibration(result, triggerType);
        }

    }

    /**
     * Uploads the held step 2 result with the success trigger type 11 and does not clear it, so a
     * second error sends the same result again.
     */
    @Override
    public void onError() {
        // lastRawResult can be null if no step 2 success came after the last connect.
        BthUtils.uploadCalibration(lastRawResult, 11);
    }

    /**
     * Each state callback calls this before its Bluetooth command; it does nothing if the
     * calibrator was never created.
     */
    public void resetCalibrator(){
        if(calibratorManager != null){
            calibratorManager.reset();
            // Classic connections need the calibration flag set to 1 again after every reset.
            if(BthManager.getInstance().getConnType() == BthManager.BthType.CLASSIC){
                calibratorManager.setCalibFlg(1);
            }
        }
    }
}
