package unnamed;

/** Posted when the server turns down joining a game; the main screen says so. */
public class GameRejectEvent {
}
