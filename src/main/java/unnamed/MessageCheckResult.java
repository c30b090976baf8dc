/*
 * Pairs a success flag with a count of new messages. Both fields are public and mutable.
 */
package unnamed;

public class MessageCheckResult {
    public boolean success;
    public int newMessagesCount;

    public MessageCheckResult(boolean success, int newMessagesCount) {
        this.success = success;
        this.newMessagesCount = newMessagesCount;
    }
}
