/*
 * Installs one process-wide uncaught exception handler: calls to init after the first return at
 * once, and the handler reports each throwable before passing it on to whatever default handler
 * was set before.
 */
package unnamed;

import android.content.Context;

/**
 * Hooks the app's crash reporting in at start: an exception no thread catches goes to the
 * {@link ErrorReporter} before the default handler ends the process.
 */
public class CrashReporting {
    private static boolean installed;

    public static synchronized void init(Context context, final ErrorReporter reporter) {
        if (installed) {
            return;
        }
        installed = true;
        // Captured before being replaced, so the earlier handler still runs and the crash ends as
        // it otherwise would; if none was set, the throwable is only reported.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                ErrorReporter.report(throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
