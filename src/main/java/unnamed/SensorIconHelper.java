/*
 * Chooses drawable resource ids for sensor screens. Each getter returns one image when the sensor
 * kind is CLASSIC and a second image otherwise. getBthType works out that kind once and caches it
 * until resetBthType is called. getSensorIcon maps a connection state onto these getters, and when
 * connected it also applies battery, mode and message checks.
 */
package unnamed;

import com.ixbetia.BthManager;
import com.ixbetia.ble.ConnState;
import com.ixbetia.ble.R;

public class SensorIconHelper {
  private static SensorIconHelper instance;
  private BthManager.BthType bthType = BthManager.BthType.NONE;

  /**
   * The checks run in priority order. CONNECTING comes first. When connected, low battery beats
   * pending offline data, which beats the wrong-mode cases, and only a sensor passing all of them
   * gets the connected icon. DISCONNECTED gets its own icon, and any other state, null included,
   * gets the not-connected icon.
   */
  public int getSensorIcon(ConnState connState) {
    if (connState == ConnState.CONNECTING) {
      return getConnectingIcon();
    }
    if (connState == ConnState.CONNECTED) {
      if (BthUtils.isLowBattery(BthManager.getInstance().getConnType(),
          BthManager.getInstance().getBatteryLevel())) {
        return getLowPowerIcon();
      }
      // Pending offline data is shown with the firmware-update icon, but only while the sensor
      // mode is 2 or 3.
      if (SensorState.isModeValid() && SensorState.hasPendingOffline()) {
        return getFirmwareUpdateIcon();
      }
      // Each of the next three checks leads to the wrong-mode icon: sensor mode 1, a message not
      // from the current device, or firstRun already cleared.
      if (SensorState.sensorMode == 1) {
        return getInstance().getWrongModeIcon();
      }
      if (!PairUtils.isCurrentDeviceMessage()) {
        return getInstance().getWrongModeIcon();
      }
      if (!SensorState.firstRun) {
        return getInstance().getWrongModeIcon();
      }

      return getInstance().getConnectedIcon();
    }
    if (connState == ConnState.DISCONNECTED) {
      return getInstance().getDisconnectedIcon();
    }
    return getInstance().getNotConnectedIcon();
  }

  public static synchronized SensorIconHelper getInstance() {
    if (instance == null) {
      instance = new SensorIconHelper();
    }
    return instance;
  }

  /**
   * NONE marks the cache as empty. While connected, the live connection type is used. Otherwise, a
   * last connected address that isSensorAddress accepts gives CLASSIC and any other address gives
   * BLE. If the live type is NONE, nothing is cached and the next call works the kind out again.
   */
  public BthManager.BthType getBthType() {
    if (bthType != BthManager.BthType.NONE) {
      return bthType;
    }
    if (BthManager.getInstance().isConnectedReady()) {
      bthType = BthManager.getInstance().getConnType();
    } else {
      // Example: with no connection and a last address that isSensorAddress rejects, BLE is
      // cached, and every getter returns its second image until resetBthType.
      bthType = BthUtils.isSensorAddress(BthUtils.getLastConnectedAddress())
          ? BthManager.BthType.CLASSIC
          : BthManager.BthType.BLE;
    }
    return bthType;
  }

  /**
   * Like every getter below, any kind other than CLASSIC, BLE included, selects the second
   * resource.
   */
  public int getManageSensorIcon() {
    if (getBthType() == BthManager.BthType.CLASSIC) {
      return R.drawable.common_topnav_managesensor1_selector;
    } else {
      return R.drawable.common_topnav_managesensor2_selector;
    }
  }

  public int getConnectingIcon() {
    if (getBthType() == BthManager.BthType.CLASSIC) {
      return R.drawable.sensor1_connecting_center_bottom;
    } else {
      return R.drawable.sensor2_connecting_center_bottom;
    }
  }

  public int getConnectedIcon() {
    if (getBthType() == BthManager.BthType.CLASSIC) {
      return R.drawable.myzeppcoach_task_sensorconnected_zepp1;
    } else {
      return R.drawable.myzeppcoach_task_sensorconnected;
    }
  }

  public int getDisconnectedIcon() {
    if (getBthType() == BthManager.BthType.CLASSIC) {
      return R.drawable.myzeppcoach_task_sensordisconnected_zepp1;
    } else {
      return R.drawable.myzeppcoach_task_sensordisconnented;
    }
  }

  public int getNotConnectedIcon() {
    if (getBthType() == BthManager.BthType.CLASSIC) {
      return R.drawable.myzeppcoach_task_sensornotconnected_zepp1;
    } else {
      return R.drawable.myzeppcoach_task_sensornotconnected;
    }
  }

  public int getFirmwareUpdateIcon() {
    if (getBthType() == BthManager.BthType.CLASSIC) {
      return R.drawable.myzeppcoach_task_sensorfirmwareupdate_zepp1;
    } else {
      return R.drawable.myzeppcoach_task_sensorfirmwareupdate;
    }
  }

  public int getLowPowerIcon() {
    if (getBthType() == BthManager.BthType.CLASSIC) {
      return R.drawable.myzeppcoach_task_sensorlowpower_zepp1;
    } else {
      return R.drawable.myzeppcoach_task_sensorlowpower;
    }
  }

  public int getWrongModeIcon() {
    if (getBthType() == BthManager.BthType.CLASSIC) {
      return R.drawable.myzeppcoach_task_sensorwrongmode_zepp1;
    } else {
      return R.drawable.myzeppcoach_task_sensorwrongmode;
    }
  }

  public int getNoSensorIcon() {
    if (getBthType() == BthManager.BthType.CLASSIC) {
      return R.drawable.mysensor_nosensor1_connected;
    } else {
      return R.drawable.mysensor_nosensor2_connected;
    }
  }

  public int getTurnOnIcon() {
    if (getBthType() == BthManager.BthType.CLASSIC) {
      return R.drawable.mysensor_turnonsensor1;
    } else {
      return R.drawable.mysensor_turnonsensor2;
    }
  }

  public int getSensorImage() {
    if (getBthType() == BthManager.BthType.CLASSIC) {
      return R.drawable.mysensor_zepp1sensorimage;
    } else {
      return R.drawable.mysensor_zepp2sensorimage;
    }
  }

  public int getCalibrateIcon() {
    if (getBthType() == BthManager.BthType.CLASSIC) {
      return R.drawable.mysensor1_calibrate;
    } else {
      return R.drawable.mysensor2_calibrate;
    }
  }

  public int getStartIcon() {
    if (getBthType() == BthManager.BthType.CLASSIC) {
      return R.drawable.zepp1_start_icon;
    } else {
      return R.drawable.zepp2_start_icon;
    }
  }

  public int getXZeroIcon() {
    if (getBthType() == BthManager.BthType.CLASSIC) {
      return R.drawable.zepp1_x_0;
    } else {
      return R.drawable.zepp2_x_0;
    }
  }

  public int getResetX2YIcon() {
    if (getBthType() == BthManager.BthType.CLASSIC) {
      return R.drawable.zepp1_reset_sensor_x2y;
    } else {
      return R.drawable.zepp2_reset_sensor_x2y;
    }
  }

  public int getResetY2ZIcon() {
    if (getBthType() == BthManager.BthType.CLASSIC) {
      return R.drawable.zepp1_reset_sensor_y2z;
    } else {
      return R.drawable.zepp2_reset_sensor_y2z;
    }
  }

  /**
   * Call this after the sensor kind may have changed, so the next getter recomputes it from the
   * connection state.
   */
  public void resetBthType() {
    this.bthType = BthManager.BthType.NONE;
  }
}
