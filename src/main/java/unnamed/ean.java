package unnamed;

/**
 * The app's event bus under the short name some presenters and screens use: a() is the default
 * {@link EventBus}; a(subscriber) registers, b(subscriber) unregisters, c(event) posts and
 * a_3(subscriber) tells whether the subscriber is registered.
 */
public final class ean {
    private static final ean instance = new ean();

    private ean() {
    }

    public static ean a() {
        return instance;
    }

    public void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void b(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void c(Object event) {
        EventBus.getDefault().post(event);
    }

    public boolean a_3(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }
}
