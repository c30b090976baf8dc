/*
 * The constructor sets enabled, timestamp and visible directly from its three arguments.
 */
package unnamed;

public class TimedFlagsC extends TimedFlags {
  public TimedFlagsC(boolean enabled, long timestamp, boolean visible) {
    this.enabled = enabled;
    this.timestamp = timestamp;
    this.visible = visible;
  }
}
