package unnamed;

/**
 * TimedFlags that sets only enabled; visible stays true.
 */
public class ToggledFlags extends TimedFlags {
  public ToggledFlags(boolean enabled) {
    this.enabled = enabled;
  }
}
