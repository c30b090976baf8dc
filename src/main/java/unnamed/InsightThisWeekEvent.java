package unnamed;

/**
 * Event bus message after this week's insights load: enabled is true when the list was rebuilt.
 */
public class InsightThisWeekEvent extends TimedFlags {
  public InsightThisWeekEvent(boolean enabled) {
    this.enabled = enabled;
  }
}
