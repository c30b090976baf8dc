/*
 * Static aliases for the single default EventBus, so code using either method shares one bus.
 */
package unnamed;

/** The app's event bus under the name the sensor and report screens use: the default {@link EventBus}. */
public class EventDispatcher {
    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
