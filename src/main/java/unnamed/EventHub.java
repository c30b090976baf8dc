/*
 * Returns the same default EventBus as EventDispatcher, so events posted through either reach
 * subscribers registered through the other.
 */
package unnamed;

/** The app's event bus under the name the calibration and purchase code use: the default {@link EventBus}. */
public class EventHub {
    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
