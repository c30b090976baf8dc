/*
 * The constructor replaces all of the base defaults with the values of its three arguments.
 */
package unnamed;

public class TimedFlagsE extends TimedFlags {
  public TimedFlagsE(boolean enabled, long timestamp, boolean visible) {
    this.enabled = enabled;
    this.timestamp = timestamp;
    this.visible = visible;
  }
}
