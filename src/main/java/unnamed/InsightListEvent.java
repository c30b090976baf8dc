package unnamed;

/**
 * The insight list's load result: whether it succeeded, the time it asked from, and whether more can be loaded.
 */
public class InsightListEvent extends TimedFlags {
  public InsightListEvent(boolean enabled, long timestamp, boolean visible) {
    this.enabled = enabled;
    this.timestamp = timestamp;
    this.visible = visible;
  }
}
