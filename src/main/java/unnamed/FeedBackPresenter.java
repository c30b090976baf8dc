package unnamed;

public interface FeedBackPresenter extends PlayerControl {
    /**
     * Reports the result code and message for a command.
     */
    void notifyResult(String cmd, int resultCode, String msg);
}
