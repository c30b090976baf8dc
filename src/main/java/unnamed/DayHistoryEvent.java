/*
 * Carries a by-day history load result in the three inherited TimedFlags fields, which the
 * constructor sets once.
 */
package unnamed;

/**
 * The by-day history's load result: whether it succeeded, the time it asked from, and whether more can be loaded.
 */
public class DayHistoryEvent extends TimedFlags {
  public DayHistoryEvent(boolean enabled, long timestamp, boolean visible) {
    this.enabled = enabled;
    this.timestamp = timestamp;
    this.visible = visible;
  }
}
