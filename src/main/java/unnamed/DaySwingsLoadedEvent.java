/*
 * Events of this kind carry a timestamp and two flags, copied in unchanged at construction.
 */
package unnamed;

/**
 * TimedFlags with all three fields set.
 */
public class DaySwingsLoadedEvent extends TimedFlags {
  public DaySwingsLoadedEvent(boolean enabled, long timestamp, boolean visible) {
    this.timestamp = timestamp;
    this.enabled = enabled;
    this.visible = visible;
  }
}
