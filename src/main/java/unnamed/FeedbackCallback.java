/*
 * Callback with three no-argument notifications: history loaded, reset and finish.
 */
package unnamed;

public interface FeedbackCallback{
    void onHistoryLoaded();
    void onReset();
    void onFinish();
}
