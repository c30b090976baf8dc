package unnamed;

/**
 * Callback for feedback lifecycle events.
 */
public interface FeedbackCallback{
    void onStart2();
    void onReset();
    void onFinish();
}
