/*
 * Registers itself with a WifiScanner in the constructor. On each completed scan it sends an empty
 * message with what 0 to the Handler of every ScanResultHandler in its list, holding the list's
 * lock while it iterates.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class ScanCallbackDispatcher implements WifiScanManager.ScanCallback {
	private WifiScanner scanner;

	private final List<ScanResultHandler> listeners = new ArrayList<ScanResultHandler>();

	public ScanCallbackDispatcher(Context context, WifiScanner scanner) {
		this.scanner = scanner;
		this.scanner.register(context, this);
	}

	@Override
	public void onScanComplete() {
		synchronized (listeners) {
			for (ScanResultHandler notifier : listeners) {
				notifier.notifyScanComplete();
			}
		}
	}

	static class ScanResultHandler {

		private Handler handler;

		public void notifyScanComplete() {
			handler.sendEmptyMessage(0);
		}

	}
}
