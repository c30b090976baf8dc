package unnamed;

/**
 * Posted when the classic firmware update screen closes.
 */
public class ActivityCloseEvent {
}
