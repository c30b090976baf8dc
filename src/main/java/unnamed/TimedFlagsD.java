/*
 * The constructor copies its three arguments into the inherited enabled, timestamp and visible
 * fields.
 */
package unnamed;

public class TimedFlagsD extends TimedFlags {
  public TimedFlagsD(boolean enabled, long timestamp, boolean visible) {
    this.enabled = enabled;
    this.timestamp = timestamp;
    this.visible = visible;
  }
}
