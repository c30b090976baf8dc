package unnamed;

/**
 * Stand-in for the video composer library's time range (the library is not served by any
 * registry): a start and an end on the output timeline, in microseconds.
 */
public class TimelineRange {
    private final long start;
    private final long end;

    public TimelineRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public boolean contains(long timeUs) {
        return timeUs >= start && timeUs <= end;
    }
}
