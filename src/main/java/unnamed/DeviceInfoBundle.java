/*
 * Groups network, position, Wi-Fi, cell, sensor and Bluetooth data for a device into one holder
 * with public fields.
 */
package unnamed;

public class DeviceInfoBundle {

	public NetworkInfo2 networkInfo;
	public PositionInfo positionInfo;
	public CacheConfig wifiInfo;
	public CacheConfig cellInfo;
	public CacheConfig sensorInfo;
	public CacheConfig bluetoothInfo;

}
