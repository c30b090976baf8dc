/*
 * Process-wide sensor state held in static fields that other classes read and write directly. It
 * reports whether the sensor mode is valid and whether offline or online data is waiting,
 * delegating to ClassicSensorState for classic connections. resetState returns the per-connection
 * fields to their start values.
 */
package unnamed;

import com.ixbetia.BthManager;

public class SensorState {
  public static boolean inSync = false;
  public static boolean calibrating = false;

  public static boolean firstRun = true;
  public static boolean recording = true;
  public static int batteryLevel = -100;
  public static float gravity = 9.8f;
  public static float accelScale;
  public static float gyroScale;
  public static byte sensorMode = (byte) 3;
  public static long lastSyncMillis;
  public static int sampleRate;
  public static int mode2Count;
  public static boolean autoConnect = true;
  public static byte defaultMode = (byte) 16;
  public static byte[] pendingPacket;

  public static boolean offlineMode;
  public static long offlineTime;
  public static long addingTimeOffline;
  public static long addingTimeOnline;

  public static int retryCount;

  public static boolean charging = false;

  public static float lGyroX, lGyroY, lGyroZ, hGyroX, hGyroY, hGyroZ;
  public static float accelX, accelY, accelZ;
  public static float magX, magY;

  public static float roll, pitch, yaw;
  public static float lastAccel;
  public static int packetIndex;

  public static int sampleCount, frameCount;
  public static String lastAddress;

  /**
   * The starting sensorMode of 3 already counts as valid.
   */
  public static boolean isModeValid() {
    return sensorMode == 2 || sensorMode == 3;
  }

  public static boolean hasPendingOffline() {
    BthManager.BthType bthType = BthManager.getInstance().getConnType();
    if (bthType == BthManager.BthType.CLASSIC) {
      return ClassicSensorState.getInstance().hasPendingOffline();
    } else if (bthType == BthManager.BthType.BLE) {
      // For BLE, data counts as pending while lastSyncMillis is below DEFAULT_LONG_A. After
      // resetState sets it to 0, any positive threshold reports pending. A NONE connection type
      // falls through to false.
      if (DefaultValues.DEFAULT_LONG_A > SensorState.lastSyncMillis) {
        return true;
      }
    }
    return false;
  }

  public static boolean hasPendingOnline() {
    BthManager.BthType bthType = BthManager.getInstance().getConnType();
    if (bthType == BthManager.BthType.CLASSIC) {
      return ClassicSensorState.getInstance().hasPendingOnline();
    } else if (bthType == BthManager.BthType.BLE) {
      if (DefaultValues.DEFAULT_LONG_B > SensorState.lastSyncMillis) {
        return true;
      }
    }
    return false;
  }

  /**
   * Leaves sensorMode, the scales, the calibrating flag and the motion fields as they are.
   * applyCalibrationPartB is given an array of 24 zeros.
   */
  public static void resetState() {
    SensorState.firstRun = true;
    SensorState.batteryLevel = -100;
    SensorState.pendingPacket = null;
    SensorState.lastSyncMillis = 0;
    SensorState.offlineTime = 0;
    SensorState.addingTimeOffline = 0;
    SensorState.addingTimeOnline = 0;
    SensorState.offlineMode = false;

    BthUtils.applyCalibrationPartB(new float[24]);
    lastAddress = null;
  }
}
