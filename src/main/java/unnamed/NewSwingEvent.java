/*
 * Event with three public longs and a dirty flag. The constructor always clears dirty, and
 * setDirty is the only method that changes it, though every field is public.
 */
package unnamed;

/**
 * Event bus message for a new swing from the sensor; SwingProcessor fills startTime, endTime and
 * totalTime with the swing's _id, L_id and client-created time (all 0 when it saves no swing).
 * dirty, false on creation, marks an offline swing.
 */
public class NewSwingEvent {
    public boolean dirty;
    public long endTime;
    public long startTime;
    public long totalTime;

    /**
     * The arguments come in the order start, end, total, which is not the order the fields are
     * declared in.
     */
    public NewSwingEvent(long startTime, long endTime, long totalTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.totalTime = totalTime;
        this.dirty = false;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
