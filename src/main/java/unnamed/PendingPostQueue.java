/*
 * Singly linked queue through PendingPost.next, with every method synchronized on the queue;
 * enqueue wakes every thread waiting in the timed poll.
 */
package unnamed;

/** First-in first-out queue of pending posts; poll(millis) waits for one to arrive. */
final class PendingPostQueue {
    private PendingPost head;
    private PendingPost tail;

    synchronized void enqueue(PendingPost pendingPost) {
        if (pendingPost == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        if (tail != null) {
            tail.next = pendingPost;
            tail = pendingPost;
        } else {
            // An empty queue has both ends null, so the first post becomes both head and tail.
            head = tail = pendingPost;
        }
        notifyAll();
    }

    synchronized PendingPost poll() {
        PendingPost pendingPost = head;
        if (head != null) {
            head = head.next;
            if (head == null) {
                tail = null;
            }
        }
        return pendingPost;
    }

    synchronized PendingPost poll(int maxMillisToWait) throws InterruptedException {
        if (head == null) {
            // Waits at most once. If it wakes early or times out with nothing queued, poll returns
            // null. A value of 0 waits with no timeout, as Object.wait defines, and an interrupt
            // is thrown on to the caller.
            wait(maxMillisToWait);
        }
        return poll();
    }
}
