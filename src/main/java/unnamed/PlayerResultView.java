package unnamed;

public interface PlayerResultView extends PlayerControl {
    /**
     * Reports the result code and message for a command.
     */
    void notifyResult(String cmd, int resultCode, String msg);
}
