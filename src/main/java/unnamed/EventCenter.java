package unnamed;

/** The app's event bus under the name some presenters use: the same default {@link EventBus}. */
public class EventCenter {
    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
