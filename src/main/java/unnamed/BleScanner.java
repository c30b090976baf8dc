/*
 * Scans for BLE sensors and publishes each one it finds. startScan checks that BLE is usable,
 * stops any running scan, then starts a batched scan that hands results to the shared scanCallback
 * about once a second. For each batch entry, the callback keeps only advertisements that
 * BthUtils.containsSensorUuid accepts for that address. It turns the record bytes into text,
 * stores a DeviceRecord in BleScanManager under the address and posts a DeviceInfo event.
 * startScan and stopScan pass the same callback object, which lets stopScan cancel the scan that
 * startScan began.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.ParcelUuid;

import com.ixbetia.BthManager;
import com.ixbetia.z3a.common.ZPApplication;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public class BleScanner {
  private static BleScanner instance;
  private BluetoothAdapter bluetoothAdapter;
  private String tag = BleScanner.class.getSimpleName();

  /**
   * Reads the adapter once. getAdapter returns null on a device without Bluetooth, and
   * isBleAvailable checks for that before any scan.
   */
  private BleScanner() {
    final BluetoothManager bluetoothManager = (BluetoothManager) ZPApplication.getContext()
        .getSystemService(Context.BLUETOOTH_SERVICE);
    bluetoothAdapter = bluetoothManager.getAdapter();
  }

  public static BleScanner getInstance() {
    if (instance == null) {
      instance = new BleScanner();
    }
    return instance;
  }

  /**
   * Because startScan sets a non-zero report delay, results arrive here in lists through
   * onBatchScanResults rather than one at a time through onScanResult.
   */
  private ScanCallback scanCallback = new ScanCallback() {

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
      for (ScanResult result : results) {
        BluetoothDevice device = result.getDevice();
        ScanRecord scanRecord = result.getScanRecord();

        // A null device or scan record ends the loop, so later entries in the same batch are not
        // processed.
        if (device == null || scanRecord == null) {
          Logger2.debug(tag, device + " = device, " + "ScanRecord = " + scanRecord);
          break;
        }
        byte[] bytes = scanRecord.getBytes();
        String address = device.getAddress();
        // The short-circuit keeps containsSensorUuid from seeing null bytes.
        boolean shouldSave =
            bytes != null && BthUtils.containsSensorUuid(address, bytes);
        if (shouldSave) {
          String scanData = BthUtils.getAscii(bytes);
          if (scanData != null) {
            DeviceRecord record = new DeviceRecord(address, scanData, System.currentTimeMillis(),
                BthManager.BthType.BLE);
            BleScanManager.getInstance().addDevice(address, record);
            EventDispatcher.getDefault().post(new DeviceInfo(record));
          }
        }
      }
    }

    @Override
    public void onScanFailed(int errorCode) {
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
    }
  };

  public void startScan() {
    if (!isBleAvailable()) {
      Logger2.info(tag, "scan( ) return! Not supoort ble!!!");
      return;
    }
    // Stopping first means a repeated startScan restarts with fresh settings instead of
    // registering the same callback a second time.
    stopScan();
    Logger2.debug(tag, "startScan()");
    try {
      BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();

      // A 1000 ms report delay groups results into batches, and hardware batching is turned off.
      ScanSettings settings = new ScanSettings.Builder().setScanMode(2).setReportDelay(1000L)
          .setUseHardwareBatchingIfSupported(false).build();

      List<ScanFilter> filters = new ArrayList<>();
      // no service UUID restriction; results are checked in the callback
      ScanFilter filter = new ScanFilter.Builder().setServiceUuid((ParcelUuid) null).build();
      filters.add(filter);

      scanner.startScan(filters, settings, scanCallback);
    } catch (Exception e) {
      e.printStackTrace();
      Logger2.debug(tag, "startScan() " + e.getMessage());
    }
  }

  public void stopScan() {
    Logger2.debug(tag, "stopScan()");
    try {
      BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
    } catch (Exception e) {
      e.printStackTrace();
      Logger2.debug(tag, "stopScan() " + e.getMessage());
    }
  }

  public boolean isBleAvailable() {
    return BthUtils.isBleSupported() && bluetoothAdapter != null && bluetoothAdapter.isEnabled();
  }
}
