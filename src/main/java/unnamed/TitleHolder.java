/*
 * Wraps one String, set at construction, in a public, mutable field.
 */
package unnamed;

public class TitleHolder {
  public String text;

  public TitleHolder(String text) {
    this.text = text;
  }
}
