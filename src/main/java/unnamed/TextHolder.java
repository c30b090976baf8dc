package unnamed;

/**
 * Mutable holder for one text value.
 */
public class TextHolder {
  public String text;

  public TextHolder(String text) {
    this.text = text;
  }
}
