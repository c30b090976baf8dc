/*
 * Builds the WifiScanner implementation from the application context.
 */
package unnamed;

import android.content.Context;

public class WifiScannerFactory {

	public static WifiScanner create(Context context) {
		return new WifiScannerImpl(context.getApplicationContext());
	}
}
