package unnamed;

/**
 * Start, end and total times, with dirty set to false on creation.
 */
public class SharingCounters {
    public boolean dirty;
    public long endTime;
    public long startTime;
    public long totalTime;

    public SharingCounters(long startTime, long endTime, long totalTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.totalTime = totalTime;
        this.dirty = false;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
