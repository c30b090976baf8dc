package unnamed;

/**
 * Mutable holder for one long timestamp.
 */
public class TimestampHolder {
    public long timestamp;

    public TimestampHolder(long timestamp) {
        this.timestamp = timestamp;
    }
}
