/*
 * Base for timed flag records. By default timestamp is 0, enabled is false and visible is true.
 */
package unnamed;

public class TimedFlags {
  public long timestamp;
  public boolean enabled = false;
  public boolean visible = true;
}
