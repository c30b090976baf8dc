/*
 * Takes the same arguments as Logger.log and discards them.
 */
package unnamed;

public class NoopLogger {

  public static void log(String tag, String message, Object... args) {

  }
}
