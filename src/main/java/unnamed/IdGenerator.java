package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** Hands out ids that differ for every call within the process. */
public final class IdGenerator {
    private static final AtomicLong counter = new AtomicLong();

    private IdGenerator() {
    }

    public static String generate() {
        return "MarkerIcon" + counter.incrementAndGet();
    }
}
