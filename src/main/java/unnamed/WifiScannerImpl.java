/*
 * Puts WifiManager behind the WifiScanner interface. register hooks a receiver that signals a
 * finished scan, startScan asks for a scan, and the callback then reads getScanResults. Every
 * method tolerates a missing WifiManager by returning false or an empty list.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.Collections;
import java.util.List;

/**
 * The WifiScanner the factory builds: scans through the system's WifiManager and reports each
 * finished scan to the registered callback.
 */
public class WifiScannerImpl implements WifiScanner {

	private final WifiManager wifiManager;

	public WifiScannerImpl(Context context) {
		// Can be null where the system offers no Wi-Fi service, so each method checks it.
		this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	@Override
	public void register(Context context, final WifiScanManager.ScanCallback scanCallback) {
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				// The callback gets no data and has to call getScanResults itself. It fires for
				// every results broadcast, including scans other apps started.
				scanCallback.onScanComplete();
			}
		}, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
	}

	@Override
	public boolean startScan() {
		return wifiManager != null && wifiManager.startScan();
	}

	@Override
	public List<ScanResult> getScanResults() {
		if (wifiManager == null) {
			return Collections.emptyList();
		}
		List<ScanResult> results = wifiManager.getScanResults();
		// A null list from the system becomes an immutable empty list, so callers need no null
		// check.
		return results != null ? results : Collections.<ScanResult>emptyList();
	}

	@Override
	public boolean isEnabled() {
		return wifiManager != null && wifiManager.isWifiEnabled();
	}
}
