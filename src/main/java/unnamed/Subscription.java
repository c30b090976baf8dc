/*
 * All fields but active are final and set once in the constructor, so a subscription never changes
 * its target method or thread, only whether it is live.
 */
package unnamed;

import java.lang.reflect.Method;

/** A subscriber object with one of its event methods and the thread that method runs on. */
final class Subscription {
    final Object subscriber;
    final Method method;
    final Class<?> eventType;
    final EventBus.ThreadMode threadMode;
    /**
     * Volatile, so a write from one thread is visible to any other thread that reads it
     * afterwards; starts true.
     */
    volatile boolean active = true;

    Subscription(Object subscriber, Method method, Class<?> eventType, EventBus.ThreadMode threadMode) {
        this.subscriber = subscriber;
        this.method = method;
        this.eventType = eventType;
        this.threadMode = threadMode;
    }
}
