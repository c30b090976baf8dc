package unnamed;

/**
 * Event bus message when a swing delete starts, so the list shows its loading mask.
 */
public class SwingDeleteStartEvent extends TimedFlags {
}
