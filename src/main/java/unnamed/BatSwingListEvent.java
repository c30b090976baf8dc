/*
 * The constructor copies its three arguments straight into the fields inherited from TimedFlags.
 */
package unnamed;

/**
 * The bat swing list's load result: whether it succeeded, the time it asked from, and whether more can be loaded.
 */
public class BatSwingListEvent extends TimedFlags {
  public BatSwingListEvent(boolean enabled, long timestamp, boolean visible) {
    this.enabled = enabled;
    this.timestamp = timestamp;
    this.visible = visible;
  }
}
