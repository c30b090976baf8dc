/*
 * Sends caught errors to the Android log with their stack trace: report logs at error level and
 * logException at warning level.
 */
package unnamed;

import android.util.Log;

/**
 * Receives the errors the app catches and wants reported. There is no crash-report service here:
 * each error goes to the log.
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    public static void report(Throwable throwable) {
        Log.e(TAG, "reported error", throwable);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logged exception", throwable);
    }
}
