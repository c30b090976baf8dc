/*
 * The constructor assigns the inherited enabled, timestamp and visible fields from its arguments.
 */
package unnamed;

public class TimedFlagsF extends TimedFlags {
  public TimedFlagsF(boolean enabled, long timestamp, boolean visible) {
    this.enabled = enabled;
    this.timestamp = timestamp;
    this.visible = visible;
  }
}
