/*
 * Lazy singleton owning the scan session and its results. startScan sets the flag and posts
 * stopTask on the main looper, so the scan ends SCAN_PERIOD ms later unless stopScan, pauseScan or
 * reset runs first. stopScanTask removes only that timer. Results are keyed by address, and user
 * names are kept apart from them and also passed to ConnHistoryManager.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps what the BLE scan found: one DeviceRecord per sensor address, in the order seen, and the
 * names the user gave sensors. It starts and stops BleScanner; a scan stops by itself after
 * SCAN_PERIOD ms.
 */
public class BleScanManager {
    public static final long SCAN_PERIOD = 10000;

    private static BleScanManager instance;
    /**
     * Adding an address again replaces its record but keeps its first position, because
     * LinkedHashMap keeps insertion order when an existing key is put again.
     */
    private final Map<String, DeviceRecord> devices = new LinkedHashMap<>();
    /**
     * reset never clears this map, so user-given names outlive cleared scan results.
     */
    private final Map<String, String> names = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean scanning;

    private final Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    public static synchronized BleScanManager getInstance() {
        if (instance == null) {
            instance = new BleScanManager();
        }
        return instance;
    }

    public void startScan() {
        scanning = true;
        BleScanner.getInstance().startScan();
        // Removing before posting means a second startScan restarts the 10-second window instead
        // of leaving two timers.
        handler.removeCallbacks(stopTask);
        handler.postDelayed(stopTask, SCAN_PERIOD);
    }

    public void stopScan() {
        handler.removeCallbacks(stopTask);
        // The flag makes repeated stops reach BleScanner only once.
        if (scanning) {
            scanning = false;
            BleScanner.getInstance().stopScan();
        }
    }

    /** Stops scanning while the screen is away; the results stay. */
    public void pauseScan() {
        stopScan();
    }

    /** Cancels the scheduled end of the running scan, so it goes on until stopScan. */
    public void stopScanTask() {
        handler.removeCallbacks(stopTask);
    }

    public boolean isScanning() {
        return scanning;
    }

    /** Forgets every scan result. */
    public void reset() {
        stopScan();
        devices.clear();
    }

    public void addDevice(String address, DeviceRecord record) {
        devices.put(address, record);
    }

    public List<DeviceRecord> getScanResults() {
        // Returns a copy, so callers can keep or change the list without touching the map.
        return new ArrayList<>(devices.values());
    }

    /** The name the user gave the sensor, else the one it advertises. */
    public String getDeviceName(String address) {
        String name = names.get(address);
        if (name != null) {
            return name;
        }
        // With no user name this falls back to the advertised data. An address never seen gives
        // null.
        return getVersion(address);
    }

    /** What the sensor advertised in its last scan record. */
    public String getVersion(String address) {
        DeviceRecord record = devices.get(address);
        return record == null ? null : record.getScanData();
    }

    public void saveSensorName(String address, String name) {
        names.put(address, name);
        ConnHistoryManager.getInstance().updateName(address, name);
    }
}
