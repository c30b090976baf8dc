package unnamed;

/** Posted when the round screens want the main screen to check for a game in progress. */
public class GameCheckEvent {
}
