package unnamed;

/**
 * TimedFlags that sets enabled and visible; the timestamp stays 0.
 */
public class StatusFlags extends TimedFlags {
  public StatusFlags(boolean enabled, boolean visible) {
    this.enabled = enabled;
    this.visible = visible;
  }
}
