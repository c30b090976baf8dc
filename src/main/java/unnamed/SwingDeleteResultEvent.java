/*
 * Sets only the inherited enabled flag; no other TimedFlags field is touched here.
 */
package unnamed;

/**
 * Event bus message when a swing delete ends: enabled is true when the server delete succeeded.
 */
public class SwingDeleteResultEvent extends TimedFlags {
  public SwingDeleteResultEvent(boolean enabled) {
    this.enabled = enabled;
  }
}
