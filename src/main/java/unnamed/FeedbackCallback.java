package unnamed;

/**
 * Callback for feedback lifecycle events.
 */
public interface FeedbackCallback{
    void onStart();
    void onReset();
    void onFinish();
}
