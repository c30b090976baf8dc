/*
 * Hands each posted event to the bus's executor as its own task. enqueue wraps the subscription
 * and event in a pending post, queues it and submits this runnable once, so each run takes exactly
 * one queued post and invokes its subscriber.
 */
package unnamed;

class AsyncEventPoster implements Runnable {

    private final EventBus eventBus;
    private final PendingPostQueue queue;

    AsyncEventPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        queue.enqueue(pendingPost);
        eventBus.getExecutorService().execute(this);
    }

    @Override
    public void run() {
        PendingPost pendingPost = queue.poll();
        if (pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }
        eventBus.invokeSubscriber(pendingPost);
    }

}
