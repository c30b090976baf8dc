/*
 * Holds one public String. It is null until assigned, because no constructor is declared.
 */
package unnamed;

public class TextValueHolder {
  public String text;
}
