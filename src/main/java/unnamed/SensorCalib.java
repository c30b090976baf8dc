/*
 * Keeps the current sensor calibration and loads it lazily. getCalib returns the cached value.
 * Failing that, it uses the JSON stored in ConnHistoryManager for the connected address, and
 * failing that, a default with gravity 9.8 and zero offset lists. saveCalib stores JSON under that
 * address with the current time and caches the value. resetCalib drops the cache so the next
 * getCalib reloads.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.BthManager;
import com.ixbetia.platform.CalibInfo;
import com.ixbetia.platform.Vector3;

import java.util.ArrayList;

public class SensorCalib {
  private static SensorCalib instance;
  private CalibInfo calibInfo;

  public static SensorCalib getInstance() {
    if (instance == null) {
      instance = new SensorCalib();
    }
    return instance;
  }

  public void resetCalib() {
    this.calibInfo = null;
  }

  public void saveCalib(CalibInfo calibInfo) {
    // A null argument leaves both the stored and the cached calibration untouched.
    if (calibInfo == null) return;
    String str = JsonUtils.toJsonIdentity(calibInfo);
    ConnHistoryManager.getInstance()
        .updateTimeAndCalib(BthManager.getInstance().getConnectedAddress(),
            System.currentTimeMillis(), str);
    this.calibInfo = calibInfo;
  }

  public void saveDefaultCalib() {
    CalibInfo calibInfo = createDefaultCalib();
    saveCalib(calibInfo);
  }

  private CalibInfo createDefaultCalib() {
    ArrayList<Double> acList = new ArrayList<>();
    acList.add(0.0);
    acList.add(0.0);
    acList.add(0.0);
    ArrayList<Double> gyList = new ArrayList<>();
    gyList.add(0.0);
    gyList.add(0.0);
    gyList.add(0.0);
    CalibInfo calibInfo = new CalibInfo(9.8, acList, gyList);
    return calibInfo;
  }

  public CalibInfo getCalib() {
    if (this.calibInfo == null) {
      String str = ConnHistoryManager.getInstance()
          .getCalibInfo(BthManager.getInstance().getConnectedAddress());
      if (!TextUtils.isEmpty(str)) {
        this.calibInfo = JsonUtils.fromJsonIdentity(str, CalibInfo.class);
      }
    }
    // This also covers stored JSON that parses to null, so getCalib never returns null.
    if (this.calibInfo == null) {
      this.calibInfo = createDefaultCalib();
    }
    return this.calibInfo;
  }

  public Vector3 getGravityVector() {
    CalibInfo calibInfo = getCalib();
    return new Vector3(0.0, 0.0, calibInfo.getGravity());
  }

  /**
   * Needs an offset list with at least three entries; a shorter stored list makes get throw
   * IndexOutOfBoundsException.
   */
  public Vector3 getHGyroOffsetVector() {
    CalibInfo calibInfo = getCalib();
    return new Vector3(calibInfo.getHgyroOffset().get(0).doubleValue(),
        calibInfo.getHgyroOffset().get(1).doubleValue(),
        calibInfo.getHgyroOffset().get(2).doubleValue());
  }

  public Vector3 getLGyroOffsetVector() {
    CalibInfo calibInfo = getCalib();
    return new Vector3(calibInfo.getLgyroOffset().get(0).doubleValue(),
        calibInfo.getLgyroOffset().get(1).doubleValue(),
        calibInfo.getLgyroOffset().get(2).doubleValue());
  }

  private String tag = SensorCalib.class.getSimpleName();
}
