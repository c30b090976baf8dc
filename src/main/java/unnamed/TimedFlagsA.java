/*
 * The constructor sets all three inherited fields from its arguments, replacing the base defaults.
 */
package unnamed;

public class TimedFlagsA extends TimedFlags {
  public TimedFlagsA(boolean enabled, long timestamp, boolean visible) {
    this.timestamp = timestamp;
    this.enabled = enabled;
    this.visible = visible;
  }
}
