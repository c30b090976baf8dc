/*
 * Carries the evaluation list's load outcome in the three TimedFlags fields, which the constructor
 * sets directly.
 */
package unnamed;

/**
 * The evaluation list's load result: whether it succeeded, the time it asked from, and whether more can be loaded.
 */
public class EvalListEvent extends TimedFlags {
  public EvalListEvent(boolean enabled, long timestamp, boolean visible) {
    this.enabled = enabled;
    this.timestamp = timestamp;
    this.visible = visible;
  }
}
