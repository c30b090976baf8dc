package unnamed;

/** Posted when the user joins a game from the round screens; the main screen shows the wait dialog. */
public class GameJoinEvent {
}
