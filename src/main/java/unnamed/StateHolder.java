/*
 * Holds one public boolean. It is false until something assigns it, because only the default
 * constructor exists.
 */
package unnamed;

public class StateHolder {
  public boolean flag;
}
