/*
 * Maps a failure to a localized, user-facing message from the app's string resources. Timeouts get
 * their own text, and connection failures and unknown hosts share one. Every other throwable, JSON
 * syntax errors included, gets the retry-later text.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.z3a.common.exception.NetworkConnectionException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ErrorMessages {
    public static String getErrorMessage(Throwable t) {
        // Checks run in order, so a throwable is matched by the first type it fits.
        if (t instanceof SocketTimeoutException) {
            return ZeppApplication.getContext().getString(R.string.str_time_out);
        } else if (t instanceof NetworkConnectionException || t instanceof UnknownHostException) {
            return ZeppApplication.getContext().getString(R.string.str_error_network_conn);
        } else if (t instanceof JsonSyntaxException) {
            return ZeppApplication.getContext().getString(R.string.str_retry_later);
        }
        return ZeppApplication.getContext().getString(R.string.str_retry_later);
    }
}
