/*
 * Holds an enabled flag with a getter and setter, and a title that setTitle stores in the label
 * field.
 */
package unnamed;

public class ParamHolder {

  private String label;
  private boolean enabled;

  public boolean getEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setTitle(String title) {
    this.label = title;
  }
}
