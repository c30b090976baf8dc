/*
 * The constructor sets every inherited field from its arguments, so no base default survives.
 */
package unnamed;

public class TimedFlagsG extends TimedFlags {
  public TimedFlagsG(boolean enabled, long timestamp, boolean visible) {
    this.enabled = enabled;
    this.timestamp = timestamp;
    this.visible = visible;
  }
}
