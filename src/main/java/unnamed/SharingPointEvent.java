package unnamed;

/** Posted when there is something new in the feed; the main screen shows the point on its tab. */
public class SharingPointEvent {
}
