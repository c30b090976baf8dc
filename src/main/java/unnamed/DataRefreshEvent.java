package unnamed;

/**
 * Posted when the players of the current round changed and the score card must reload them.
 */
public class DataRefreshEvent {
}
