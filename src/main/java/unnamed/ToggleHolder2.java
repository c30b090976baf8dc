package unnamed;

/**
 * Mutable holder for one boolean value.
 */
public class ToggleHolder2 {
  public boolean value;

  public ToggleHolder2(boolean value) {
    this.value = value;
  }
}
