/*
 * Carries one boolean in a public field, set by the constructor.
 */
package unnamed;

public class BoolHolder {
  public boolean flag;

  public BoolHolder(boolean flag) {
    this.flag = flag;
  }
}
