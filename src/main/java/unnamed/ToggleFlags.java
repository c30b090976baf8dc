package unnamed;

/**
 * TimedFlags that sets only enabled; visible stays true.
 */
public class ToggleFlags extends TimedFlags {
  public ToggleFlags(boolean enabled) {
    this.enabled = enabled;
  }
}
