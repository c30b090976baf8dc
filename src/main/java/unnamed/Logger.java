package unnamed;

import android.util.Log;

/**
 * Wrapper of Android default log util.
 */
public final class Logger {
  public static boolean enabled = false;

  private static int logLevel = Log.VERBOSE;

  private static String tagPrefix = "apptest--";

  /**
   * Shows log with a message built by {@link String#format} at DEBUG level.
   *
   * @param tag The tag of the message, without the prefix.
   * @param format Format of the message.
   * @param args The argument list of the message.
   */
  public static void debugFormat(String tag, String format, Object... args) {
    if (!enabled) {
      return;
    }
    if (logLevel <= Log.DEBUG) {
      if (args.length == 0) {
        debug(tag, format);
        return;
      }
      Log.d(tagPrefix + tag, String.format(null, format, args));
    }
  }

  /**
   * Shows log with a message built by {@link String#format} at INFO level.
   *
   * @param tag The tag of the message, without the prefix.
   * @param format Format of the message.
   * @param args The argument list of the message.
   */
  public static void infoFormat(String tag, String format, Object... args) {
    if (!enabled) {
      return;
    }
    if (logLevel <= Log.INFO) {
      Log.i(tagPrefix + tag, String.format(null, format, args));
    }
  }

  /**
   * Shows log with a message built by {@link String#format} at WARN level.
   *
   * @param tag The tag of the message, without the prefix.
   * @param format Format of the message.
   * @param args The argument list of the message.
   */
  public static void warnFormat(String tag, String format, Object... args) {
    if (!enabled) {
      return;
    }
    if (logLevel <= Log.WARN) {
      Log.w(tagPrefix + tag, String.format(null, format, args));
    }
  }

  /**
   * Shows log with a message built by {@link String#format} at ERROR level.
   *
   * @param tag The tag of the message, without the prefix.
   * @param format Format of the message.
   * @param args The argument list of the message.
   */
  public static void errorFormat(String tag, String format, Object... args) {
    if (!enabled) {
      return;
    }
    if (logLevel <= Log.ERROR) {
      Log.e(tagPrefix + tag, String.format(null, format, args));
    }
  }

  /**
   * Shows log at DEBUG level.
   *
   * @param tag The tag of the message.
   * @param msg The content of the message.
   */
  public static void debug(String tag, String msg) {
    if (!enabled) {
      return;
    }
    if (logLevel <= Log.DEBUG) {
      Log.d(tagPrefix + tag, msg == null ? " msg == null" : msg);
    }
  }

  /**
   * Shows log at INFO level.
   *
   * @param tag The tag of the message.
   * @param msg The content of the message.
   */
  public static void info(String tag, String msg) {
    if (!enabled) {
      return;
    }
    if (logLevel <= Log.INFO) {
      Log.i(tagPrefix + tag, msg == null ? " msg == null" : msg);
    }
  }

  /**
   * Shows log at INFO level, tagged with the caller's class and a sub tag.
   *
   * @param caller The object whose class names the message.
   * @param msg The content of the message.
   * @param subTag The sub tag of the message.
   */
  public static void info(Object caller, String msg, String subTag) {
    info(caller.getClass().getSimpleName() + "-" + subTag, msg);
  }


  /**
   * Shows log at DEBUG level; with arguments the message is a {@link String#format} pattern.
   */
  public static void log(String tag, String format, Object... args) {
    debugFormat(tag, format, args);
  }

  /**
   * Shows log at VERBOSE level; with arguments the message is a {@link String#format} pattern.
   */
  public static void verbose(String tag, String format, Object... args) {
    if (!enabled) {
      return;
    }
    if (logLevel <= Log.VERBOSE) {
      Log.v(tagPrefix + tag, args.length == 0 ? format : String.format(null, format, args));
    }
  }

  /**
   * Shows log at DEBUG level; with arguments the message is a {@link String#format} pattern.
   */
  public static void logFormat(String tag, String format, Object... args) {
    debugFormat(tag, format, args);
  }

  /**
   * Shows log at ERROR level.
   */
  public static void error(String tag, String msg) {
    if (!enabled) {
      return;
    }
    if (logLevel <= Log.ERROR) {
      Log.e(tagPrefix + tag, msg == null ? " msg == null" : msg);
    }
  }

  /**
   * Shows an exception with its stack trace at ERROR level.
   */
  public static void logException(String tag, Throwable e, String msg) {
    if (!enabled) {
      return;
    }
    if (logLevel <= Log.ERROR) {
      Log.e(tagPrefix + tag, msg == null ? " msg == null" : msg, e);
    }
  }

  /**
   * Shows the caller's stack at ERROR level when a condition the code expects does not hold.
   */
  public static void assertTrue(boolean condition) {
    if (!condition) {
      logException("assert", new IllegalStateException("assertion failed"), "condition is false");
    }
  }
}
