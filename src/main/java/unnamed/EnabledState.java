/*
 * Holds one boolean that is fixed at construction and read only through isEnabled.
 */
package unnamed;

public class EnabledState {
  private boolean enabled;

  public EnabledState(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
