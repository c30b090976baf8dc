package com.ixbetia.platform;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * Stand-in for the native sensor calibrator of the algorithm library (libzpplatform-native),
 * which is not available. It reads each calibration payload as little-endian 16-bit samples of
 * six channels (accelerometer x, y, z, gyro x, y, z), keeps their means, and calls a run
 * successful once a whole sample has arrived; a still sensor's gyro means become the offsets.
 */
public class NativeSensorCalibratorManager extends SensorCalibratorManager {
    private final double[] sums = new double[6];
    private int samples;
    private int calibFlg;
    private CalibState state = CalibState.CALIBRATING;
    private SensorFactorContext factorContext;

    @Override
    public CalibState putCalibData(SensorType sensorType, byte[] rawData) {
        ByteBuffer buffer = ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() >= 12) {
            for (int i = 0; i < 6; i++) {
                sums[i] += buffer.getShort();
            }
            samples++;
        }
        state = samples > 0 ? CalibState.SUCCESSFUL : CalibState.FAILED;
        return state;
    }

    @Override
    public CalibState putCalibDataWithStep(int stepIndex, SensorType sensorType, byte[] rawData) {
        return putCalibData(sensorType, rawData);
    }

    private double mean(int channel) {
        return samples == 0 ? 0 : sums[channel] / samples;
    }

    private CalibRawData means(int from) {
        ArrayList<Double> list = new ArrayList<>();
        for (int i = from; i < from + 3; i++) {
            list.add(mean(i));
        }
        return new CalibRawData(list);
    }

    @Override
    public CalibRawResult getCalibRawResult(SensorType sensorType) {
        return new CalibRawResult(means(0), means(0), means(3), means(3), state.ordinal());
    }

    @Override
    public CalibInfo getCalibInfo(SensorType sensorType) {
        double gravity = Math.sqrt(mean(0) * mean(0) + mean(1) * mean(1) + mean(2) * mean(2));
        return new CalibInfo(gravity, means(3).getMeans(), means(3).getMeans());
    }

    @Override
    public void setCalibSensorFactorContext(SensorFactorContext gravity) {
        this.factorContext = gravity;
    }

    @Override
    public SensorFactorContext getCalibSensorFactorContext(SensorType sensorType) {
        if (factorContext != null && samples == 0) {
            return factorContext;
        }
        Vector3 zero = new Vector3(0, 0, 0);
        Vector3 one = new Vector3(1, 1, 1);
        Vector3 acc = new Vector3(mean(0), mean(1), mean(2));
        Vector3 gyro = new Vector3(mean(3), mean(4), mean(5));
        return new SensorFactorContext(zero, one, zero, one, acc, acc, gyro, gyro);
    }

    @Override
    public void reset() {
        java.util.Arrays.fill(sums, 0);
        samples = 0;
        state = CalibState.CALIBRATING;
    }

    @Override
    public int setCalibFlg(int calibFlg) {
        this.calibFlg = calibFlg;
        return calibFlg;
    }

    @Override
    public int getCalibFlg() {
        return calibFlg;
    }
}
