/*
 * A record of one scanned device: its address, the text taken from its advertisement, the time it
 * was seen and its connection kind. BleScanner fills it for BLE results, and only scanData can
 * change afterwards.
 */
package unnamed;

import com.ixbetia.BthManager;

public class DeviceRecord {
  private String address;
  private long timestamp;
  private String scanData;
  /**
   * The constructor always overwrites this NONE default, even with null.
   */
  private BthManager.BthType bthType = BthManager.BthType.NONE;

  public DeviceRecord(String address, String scanData, long timestamp, BthManager.BthType bthType) {
    this.address = address;
    this.timestamp = timestamp;
    this.scanData = scanData;
    this.bthType = bthType;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public String getAddress() {
    return address;
  }

  public String getScanData() {
    return scanData;
  }

  public void setScanData(String scanData) {
    this.scanData = scanData;
  }

  public BthManager.BthType getBthType() {
    return bthType;
  }
}
