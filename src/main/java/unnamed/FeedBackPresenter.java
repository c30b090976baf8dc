/*
 * Adds feedback sending to the PlayerControl lifecycle; FeedBackPresenterImpl implements it.
 */
package unnamed;

public interface FeedBackPresenter extends PlayerControl {
    /**
     * Sends the feedback text with its type and source id.
     */
    void sendFeedBack(String content, int feedbackType, String sourceId);
}
