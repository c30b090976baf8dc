/*
 * Carries a day report's swing load result in the three inherited TimedFlags fields, which the
 * constructor sets.
 */
package unnamed;

/**
 * A day report's swings load result: whether it succeeded, the time it asked from, and whether more can be loaded.
 */
public class DayReportEvent extends TimedFlags {
  public DayReportEvent(boolean enabled, long timestamp, boolean visible) {
    this.enabled = enabled;
    this.timestamp = timestamp;
    this.visible = visible;
  }
}
