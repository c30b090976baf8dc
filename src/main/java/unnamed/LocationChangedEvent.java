package unnamed;

/** Posted on the event bus when the GPS service has a new position (read from GPSService). */
public class LocationChangedEvent {
}
