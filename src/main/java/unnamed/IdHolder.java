/*
 * Wraps one int, fixed at construction, in a public final field.
 */
package unnamed;

public class IdHolder {
  public final int value;

  public IdHolder(int value) {
    this.value = value;
  }
}
