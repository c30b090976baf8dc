/*
 * Two aliases for EventBus.getDefault(), so every caller posts to and listens on one shared bus.
 */
package unnamed;

/** The app's event bus under the name some screens use: the same default {@link EventBus}. */
public class AppEventBus {
    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
