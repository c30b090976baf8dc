/*
 * Pairs a sharing id with a success flag. Both fields are public and mutable.
 */
package unnamed;

public class LikeResult {
    public int sharingId;
    public boolean success;

    public LikeResult(int sharingId, boolean success) {
        this.sharingId = sharingId;
        this.success = success;
    }
}
