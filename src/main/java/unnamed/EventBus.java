/*
 * Keeps, per event class, the subscriber methods found by name at register time. On post it
 * gathers every list matching the event's class hierarchy and invokes each method on the thread
 * its name asks for. Both maps are guarded by the bus's monitor. Post copies the matching
 * subscriptions under the lock and invokes them outside it, so other threads can register or post
 * while handlers run. Main-thread deliveries go through a Handler on the main looper; background
 * and async ones go through the two posters.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Publish/subscribe bus. A registered object receives each posted event through its public
 * one-argument methods named onEvent (posting thread), onEventMainThread (main thread),
 * onEventBackgroundThread (one background thread, in order) and onEventAsync (a pool thread),
 * for the event's class and its superclasses and interfaces.
 */
public class EventBus {
    private static final String TAG = "Event";
    private static volatile EventBus defaultInstance;

    /**
     * threadModeOf picks the mode from a handler's name; post shows how each mode is delivered.
     */
    enum ThreadMode { POSTING, MAIN, BACKGROUND, ASYNC }

    /**
     * CopyOnWriteArrayList lets post copy a list and lets unregister remove entries while
     * iterating without ConcurrentModificationException.
     */
    private final Map<Class<?>, CopyOnWriteArrayList<Subscription>> subscriptionsByEventType = new HashMap<>();
    /**
     * Lets unregister reach a subscriber's lists without scanning every type; isRegistered checks
     * for a key here. A class is added once per handler method.
     */
    private final Map<Object, List<Class<?>>> typesBySubscriber = new HashMap<>();
    /**
     * Bound to the main looper, so runnables posted here run on the main thread whichever thread
     * built the bus.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BackgroundEventPoster backgroundPoster = new BackgroundEventPoster(this);
    private final AsyncEventPoster asyncPoster = new AsyncEventPoster(this);
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    public static EventBus getInstance() {
        return getDefault();
    }

    ExecutorService getExecutorService() {
        return executorService;
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return typesBySubscriber.containsKey(subscriber);
    }

    /**
     * Takes public methods, inherited ones included, whose name threadModeOf knows, that have one
     * parameter and are not static; that parameter's class becomes the event type. A pair already
     * subscribed for this same object is skipped, so a second register adds nothing. Example:
     * onEventMainThread(FeedbackInteractor.SuccessEvent) and
     * onEventMainThread(FeedbackInteractor.ErrorEvent) give two MAIN subscriptions, one under each
     * class.
     */
    public synchronized void register(Object subscriber) {
        for (Method method : subscriber.getClass().getMethods()) {
            ThreadMode mode = threadModeOf(method.getName());
            if (mode == null || method.getParameterTypes().length != 1
                    || (method.getModifiers() & Modifier.STATIC) != 0) {
                continue;
            }
            Class<?> eventType = method.getParameterTypes()[0];
            CopyOnWriteArrayList<Subscription> subscriptions = subscriptionsByEventType.get(eventType);
            if (subscriptions == null) {
                subscriptions = new CopyOnWriteArrayList<>();
                subscriptionsByEventType.put(eventType, subscriptions);
            }
            boolean known = false;
            for (Subscription s : subscriptions) {
                known |= s.subscriber == subscriber && s.method.equals(method);
            }
            if (known) {
                continue;
            }
            subscriptions.add(new Subscription(subscriber, method, eventType, mode));
            List<Class<?>> types = typesBySubscriber.get(subscriber);
            if (types == null) {
                types = new ArrayList<>();
                typesBySubscriber.put(subscriber, types);
            }
            types.add(eventType);
        }
    }

    /**
     * Any other name returns null, and register then ignores the method.
     */
    private static ThreadMode threadModeOf(String name) {
        switch (name) {
            case "onEvent":
                return ThreadMode.POSTING;
            case "onEventMainThread":
                return ThreadMode.MAIN;
            case "onEventBackgroundThread":
                return ThreadMode.BACKGROUND;
            case "onEventAsync":
                return ThreadMode.ASYNC;
            default:
                return null;
        }
    }

    /**
     * The entry is removed first, so a second call only logs a warning. Each removed subscription
     * is marked inactive, so a main-thread delivery already queued for it is dropped when it runs.
     */
    public synchronized void unregister(Object subscriber) {
        List<Class<?>> types = typesBySubscriber.remove(subscriber);
        if (types == null) {
            Log.w(TAG, "Subscriber to unregister was not registered before: " + subscriber.getClass());
            return;
        }
        for (Class<?> type : types) {
            List<Subscription> subscriptions = subscriptionsByEventType.get(type);
            if (subscriptions == null) {
                continue;
            }
            for (Subscription s : subscriptions) {
                if (s.subscriber == subscriber) {
                    s.active = false;
                    subscriptions.remove(s);
                }
            }
        }
    }

    /**
     * Matches the event's class, its superclasses and all its interfaces; Object is always in that
     * chain, so a handler taking Object gets every event. POSTING runs at once. MAIN runs at once
     * on the main thread and is otherwise queued on the main handler. BACKGROUND is queued on the
     * background poster only when posting from the main thread and otherwise runs at once. ASYNC
     * always goes to the async poster. With no match the event is only logged, and a null event
     * throws at getClass.
     */
    public void post(Object event) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Class<?> type : eventTypesOf(event.getClass())) {
                List<Subscription> subscriptions = subscriptionsByEventType.get(type);
                if (subscriptions != null) {
                    targets.addAll(subscriptions);
                }
            }
        }
        if (targets.isEmpty()) {
            Log.d(TAG, "No subscribers registered for event " + event.getClass());
        }
        // Checked once per post by comparing loopers, so a thread without a looper counts as off
        // the main thread.
        boolean onMainThread = Looper.getMainLooper() == Looper.myLooper();
        for (final Subscription subscription : targets) {
            switch (subscription.threadMode) {
                case POSTING:
                    invokeSubscriber(subscription, event);
                    break;
                case MAIN:
                    if (onMainThread) {
                        invokeSubscriber(subscription, event);
                    } else {
                        // Wrapped so that the subscription's active flag is checked when the
                        // runnable finally runs, not now.
                        final PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                invokeSubscriber(pendingPost);
                            }
                        });
                    }
                    break;
                case BACKGROUND:
                    if (onMainThread) {
                        backgroundPoster.enqueue(subscription, event);
                    } else {
                        invokeSubscriber(subscription, event);
                    }
                    break;
                case ASYNC:
                    asyncPoster.enqueue(subscription, event);
                    break;
            }
        }
    }

    /**
     * Walks from the class up to Object, adding each class and then its interfaces depth first.
     * Example: FeedbackInteractor.SuccessEvent declares neither superclass nor interfaces, so the
     * list is [SuccessEvent, Object].
     */
    private static List<Class<?>> eventTypesOf(Class<?> eventClass) {
        List<Class<?>> types = new ArrayList<>();
        for (Class<?> c = eventClass; c != null; c = c.getSuperclass()) {
            types.add(c);
            addInterfaces(types, c.getInterfaces());
        }
        return types;
    }

    /**
     * An interface that is already listed is skipped, so one reached by two paths is matched once
     * and the recursion ends.
     */
    private static void addInterfaces(List<Class<?>> types, Class<?>[] interfaces) {
        for (Class<?> i : interfaces) {
            if (!types.contains(i)) {
                types.add(i);
                addInterfaces(types, i.getInterfaces());
            }
        }
    }

    /**
     * The event and subscription are read out before the PendingPost is released, so delivery uses
     * values taken beforehand.
     */
    void invokeSubscriber(PendingPost pendingPost) {
        Object event = pendingPost.event;
        Subscription subscription = pendingPost.subscription;
        PendingPost.releasePendingPost(pendingPost);
        if (subscription.active) {
            invokeSubscriber(subscription, event);
        }
    }

    /**
     * A handler's own exception comes wrapped in InvocationTargetException and is only logged with
     * its cause, so the remaining targets of the post still run. IllegalAccessException is
     * rethrown unchecked.
     */
    void invokeSubscriber(Subscription subscription, Object event) {
        try {
            subscription.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to subscribing class "
                    + subscription.subscriber.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }
}
