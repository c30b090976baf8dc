// Stand-in for the crash reporter's exception logger (an obfuscated outside SDK, not rebuilt):
// writes the throwable to the log.
package unnamed;

import android.util.Log;

public class CrashLogger {
  public static void logException(Throwable e) {
    Log.w("CrashLogger", "reported", e);
  }
}
