/*
 * Lazily creates one process-wide instance that holds a WifiScanner built by WifiScannerFactory
 * and a dispatcher that relays scan completions. startScan throttles requests, first tries a
 * reflective startScanActive on the scanner, and falls back to the plain startScan.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.SystemClock;

import java.util.List;

public class WifiScanManager {

	private volatile static WifiScanManager instance;

	public static WifiScanManager getInstance(Context context) {
		if (instance == null) {
			synchronized (WifiScanManager.class) {
				if (instance == null) {
					// Only the application context is passed on, so the instance holds no
					// reference to the caller's own context.
					instance = new WifiScanManager(context.getApplicationContext());
				}
			}
		}
		return instance;
	}
	
	private WifiScanner scanner;
	private ScanCallbackDispatcher scanDispatcher;
	private long lastScanTime;

	private WifiScanManager(Context context) {
		this.scanner = WifiScannerFactory.create(context);
		this.scanDispatcher = new ScanCallbackDispatcher(context, scanner);
	}


	public List<ScanResult> getScanResults() {
		return scanner.getScanResults();
	}

	public boolean startScan() {
		boolean result = false;
		// lastFixTime serves as the minimum interval between scans. With 5000 and a scan 3000 ms
		// ago, the call returns false without scanning. A value of 0 or less turns the throttle
		// off.
		if (FixTimeHolder.lastFixTime > 0 && SystemClock.elapsedRealtime() - lastScanTime < FixTimeHolder.lastFixTime) {
			return result;
		}
		try {
			// Success needs a result whose string form is "true", which covers both a Boolean true
			// and the string "true".
			result = "true".equals(String.valueOf(ReflectionHelper.invokeMethod(scanner, "startScanActive")));
		} catch (Exception e) {
			// No such method, do nothing here.
		}
		if (!result) {
			result = scanner.startScan();
		}
		// The timestamp is updated whether or not either start call succeeded.
		lastScanTime = SystemClock.elapsedRealtime();
		return result;
	}

	public boolean isEnabled() {
		return scanner.isEnabled();
	}

	public interface ScanCallback {
		void onScanComplete();
	}
}
