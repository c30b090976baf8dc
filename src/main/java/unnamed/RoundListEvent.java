/*
 * Sets the fields inherited from TimedFlags directly: enabled holds success, timestamp the request
 * time, and visible whether more remain.
 */
package unnamed;

/**
 * The round list's load result: whether it succeeded, the time it asked from, and whether more can be loaded.
 */
public class RoundListEvent extends TimedFlags {
  public RoundListEvent(boolean enabled, long timestamp, boolean visible) {
    this.enabled = enabled;
    this.timestamp = timestamp;
    this.visible = visible;
  }
}
