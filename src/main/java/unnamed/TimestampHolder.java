/*
 * Mutable holder for one public long timestamp, set at construction.
 */
package unnamed;

public class TimestampHolder {
    public long timestamp = 0;

    public TimestampHolder(long timestamp) {
        this.timestamp = timestamp;
    }

}
