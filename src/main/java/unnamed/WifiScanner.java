/*
 * Abstracts Wi-Fi scanning into four operations: registering a completion callback, starting a
 * scan, reading results and checking whether Wi-Fi is enabled.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.ScanResult;

import java.util.List;

public interface WifiScanner {

	void register(Context context, WifiScanManager.ScanCallback scanCallback);

	boolean startScan();

	List<ScanResult> getScanResults();

	boolean isEnabled();
}
