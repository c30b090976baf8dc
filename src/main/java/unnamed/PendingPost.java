/*
 * Recycles PendingPost objects through a static list shared by all threads. obtainPendingPost
 * reuses the last released instance or allocates a new one, and releasePendingPost clears an
 * instance and returns it to the pool. next links posts into a queue. A post must not be used
 * after release, because a later obtain may hand it out with other contents.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One event waiting for delivery to one subscription; instances are pooled. */
final class PendingPost {
    private static final List<PendingPost> pool = new ArrayList<>();

    Object event;
    Subscription subscription;
    PendingPost next;

    private PendingPost(Object event, Subscription subscription) {
        this.event = event;
        this.subscription = subscription;
    }

    static PendingPost obtainPendingPost(Subscription subscription, Object event) {
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                // Taking from the end means the ArrayList does not have to shift its elements.
                PendingPost pendingPost = pool.remove(size - 1);
                pendingPost.event = event;
                pendingPost.subscription = subscription;
                pendingPost.next = null;
                return pendingPost;
            }
        }
        // A new instance is made outside the lock, since building one touches no shared state.
        return new PendingPost(event, subscription);
    }

    static void releasePendingPost(PendingPost pendingPost) {
        // Fields are cleared before pooling so the pool holds no references to events or
        // subscriptions.
        pendingPost.event = null;
        pendingPost.subscription = null;
        pendingPost.next = null;
        synchronized (pool) {
            // The pool is capped at 10000 instances; posts released beyond that are left to
            // garbage collection.
            if (pool.size() < 10000) {
                pool.add(pendingPost);
            }
        }
    }
}
