/*
 * Static logging front end in which every public method picks an Android log level and passes into
 * print. print drops messages below logLevel, formats the message with its arguments and appends
 * an optional throwable's stack trace. It then writes one entry under the caller's tag with
 * "apptest--" in front. The aliases differ only in the level they pass: v, verbose and logDetail
 * use VERBOSE; d, debug, debugFormat, logDebug, log, logMessage, logFormat, logFormatted and
 * logBaseBle use DEBUG; i, info, infoFormat, infof and logInfo use INFO; w, warn and the other
 * warn methods use WARN; e and error use ERROR. The only shared state is the logLevel threshold.
 */
package unnamed;

import android.util.Log;

/**
 * Log helper used across the app. Every method takes a tag and a message; when arguments follow,
 * the message is a {@link String#format} pattern. The level names the callers use map onto the
 * Android log levels.
 */
public final class Logger2 {
  /**
   * Minimum level printed; it is public and mutable for the whole process. For example, setting it
   * to Log.WARN (5) silences VERBOSE (2), DEBUG (3) and INFO (4) for every caller.
   */
  public static int logLevel = Log.VERBOSE;

  /**
   * Prepended to every tag, so tag "GPS" is written as "apptest--GPS".
   */
  private static final String tagPrefix = "apptest--";

  private Logger2() {
  }

  private static void print(int level, String tag, Throwable t, String msg, Object... args) {
    // Android levels rise with severity, so anything below the threshold returns here before any
    // formatting work.
    if (level < logLevel) {
      return;
    }
    // A null message becomes the text " msg == null", so the format and log calls below always get
    // a string.
    String text = msg == null ? " msg == null" : msg;
    // Formatting runs only when arguments were passed, so a message holding a bare % with no
    // arguments is printed unchanged.
    if (args != null && args.length > 0) {
      try {
        // A null Locale makes String.format apply no localization, so numbers keep ASCII digits
        // and '.' decimals whatever the device locale.
        text = String.format(null, text, args);
      } catch (RuntimeException e) {
        // a pattern that does not fit its arguments is logged as it stands
      }
    }
    if (t != null) {
      // The stack trace goes on the lines after the message, inside the same log entry.
      text = text + '\n' + Log.getStackTraceString(t);
    }
    Log.println(level, tagPrefix + tag, text);
  }

  public static void v(String tag, String msg, Object... args) {
    print(Log.VERBOSE, tag, null, msg, args);
  }

  public static void verbose(String tag, String msg, Object... args) {
    print(Log.VERBOSE, tag, null, msg, args);
  }

  public static void logDetail(String tag, String msg, Object... args) {
    print(Log.VERBOSE, tag, null, msg, args);
  }

  public static void d(String tag, String msg, Object... args) {
    print(Log.DEBUG, tag, null, msg, args);
  }

  public static void debug(String tag, String msg, Object... args) {
    print(Log.DEBUG, tag, null, msg, args);
  }

  public static void debugFormat(String tag, String msg, Object... args) {
    print(Log.DEBUG, tag, null, msg, args);
  }

  public static void logDebug(String tag, String msg, Object... args) {
    print(Log.DEBUG, tag, null, msg, args);
  }

  public static void log(String tag, String msg, Object... args) {
    print(Log.DEBUG, tag, null, msg, args);
  }

  public static void logMessage(String tag, String msg, Object... args) {
    print(Log.DEBUG, tag, null, msg, args);
  }

  public static void logFormat(String tag, String msg, Object... args) {
    print(Log.DEBUG, tag, null, msg, args);
  }

  public static void logFormatted(String tag, String msg, Object... args) {
    print(Log.DEBUG, tag, null, msg, args);
  }

  public static void logBaseBle(String tag, String msg, Object... args) {
    print(Log.DEBUG, tag, null, msg, args);
  }

  public static void i(String tag, String msg, Object... args) {
    print(Log.INFO, tag, null, msg, args);
  }

  public static void info(String tag, String msg, Object... args) {
    print(Log.INFO, tag, null, msg, args);
  }

  public static void infoFormat(String tag, String msg, Object... args) {
    print(Log.INFO, tag, null, msg, args);
  }

  public static void infof(String tag, String msg, Object... args) {
    print(Log.INFO, tag, null, msg, args);
  }

  public static void logInfo(String tag, String msg, Object... args) {
    print(Log.INFO, tag, null, msg, args);
  }

  public static void w(String tag, String msg, Object... args) {
    print(Log.WARN, tag, null, msg, args);
  }

  public static void warn(String tag, String msg, Object... args) {
    print(Log.WARN, tag, null, msg, args);
  }

  /**
   * Only this overload prints a stack. A Throwable given after the message goes to warn(String,
   * String, Object...) as a format argument instead, and its stack is not printed.
   */
  public static void warn(String tag, Throwable t, String msg, Object... args) {
    print(Log.WARN, tag, t, msg, args);
  }

  public static void warning(String tag, String msg, Object... args) {
    print(Log.WARN, tag, null, msg, args);
  }

  public static void logWarning(String tag, String msg, Object... args) {
    print(Log.WARN, tag, null, msg, args);
  }

  public static void e(String tag, String msg, Object... args) {
    print(Log.ERROR, tag, null, msg, args);
  }

  /**
   * As with warn, the throwable must come before the message; after it, the throwable is only a
   * format argument.
   */
  public static void e(String tag, Throwable t, String msg, Object... args) {
    print(Log.ERROR, tag, t, msg, args);
  }

  public static void error(String tag, String msg, Object... args) {
    print(Log.ERROR, tag, null, msg, args);
  }

  public static void error(String tag, Throwable t, String msg, Object... args) {
    print(Log.ERROR, tag, t, msg, args);
  }

  /** Logs a message about an object, tagged with the given class name and the object's hash. */
  public static void logObject(Object obj, String className, String msg) {
    // print gets no arguments here, so msg is not treated as a format pattern and a null msg
    // prints as "null". The identity hash is written in hex, e.g. a hash of 255 gives " @ff", and
    // className serves as the tag.
    print(Log.DEBUG, className, null, msg + " @" + Integer.toHexString(System.identityHashCode(obj)));
  }

  /** Logs an error with the caller's stack when a condition the code expects does not hold. */
  public static void check(boolean condition) {
    if (!condition) {
      // The exception is built only for its stack trace, which shows where check was called; it is
      // never thrown.
      print(Log.ERROR, "check", new IllegalStateException("check failed"), "condition is false");
    }
  }
}
