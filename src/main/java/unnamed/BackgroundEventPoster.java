/*
 * Delivers posted events one after another on an executor task that the bus provides. enqueue
 * queues a pending post and submits this runnable only when the running flag is clear. run then
 * drains the queue, waiting up to a second for further posts before it stops. The flag is set in
 * enqueue and cleared in run under this object's lock.
 */
package unnamed;

import android.util.Log;

final class BackgroundEventPoster implements Runnable {

    private final EventBus eventBus;
    private final PendingPostQueue queue;

    private volatile boolean running;

    BackgroundEventPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }


    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!running) {
                running = true;
                eventBus.getExecutorService().execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            try {
                while (true) {
                    PendingPost pendingPost = queue.poll(1000);
                    if (pendingPost == null) {
                        // Rechecks the queue under the lock that enqueue holds, so a post added
                        // after the timed poll is either delivered here or finds running cleared
                        // and starts a new task.
                        synchronized (this) {
                            pendingPost = queue.poll();
                            if (pendingPost == null) {
                                running = false;
                                return;
                            }
                        }
                    }
                    eventBus.invokeSubscriber(pendingPost);
                }
            } catch (InterruptedException e) {
                Log.w("Event", Thread.currentThread().getName() + " was interruppted", e);
            }
        } finally {
            running = false;
        }
    }

}
