/*
 * The constructor writes the fields inherited from TimedFlags directly, so those fields must stay
 * visible to this package.
 */
package unnamed;

/**
 * Event bus message after fetchBatSwings: enabled is true when the bat summary was rebuilt,
 * visible tells whether more remains; the timestamp stays 0.
 */
public class BatSummaryEvent extends TimedFlags {
  public BatSummaryEvent(boolean enabled, boolean visible) {
    this.enabled = enabled;
    this.visible = visible;
  }
}
