package unnamed;

/**
 * TimedFlags with all three fields set.
 */
public class TimedFlagsB extends TimedFlags {
  public TimedFlagsB(boolean enabled, long timestamp, boolean visible) {
    this.timestamp = timestamp;
    this.enabled = enabled;
    this.visible = visible;
  }
}
