/*
 * Stores a start time and an end time through setters, both zero until set, together with a public
 * running flag that is set by the constructor and writable afterward.
 */
package unnamed;

public class TimeRange {
    private long startTime;
    private long endTime;
    public boolean running;

    public TimeRange(boolean running) {
        this.running = running;
    }


    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
