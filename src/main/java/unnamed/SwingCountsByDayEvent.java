/*
 * Sets only the inherited enabled flag of TimedFlags, so a subscriber tells which fetch ended by
 * matching startDate, endDate and userId against its own request.
 */
package unnamed;

/**
 * Event bus message when a fetch of swing counts by day ends: the range's compact start and end
 * dates and the user, with enabled true on success; its timestamp stays 0.
 */
public class SwingCountsByDayEvent extends TimedFlags {
  public String startDate;
  public String endDate;
  public long userId;

  public SwingCountsByDayEvent(boolean enabled, String startDate, String endDate, long userId) {
    this.enabled = enabled;
    this.startDate = startDate;
    this.endDate = endDate;
    this.userId = userId;
  }
}
