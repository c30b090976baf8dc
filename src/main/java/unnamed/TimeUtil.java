/*
 * A static-only holder of the wall clock; the private constructor prevents instances.
 */
package unnamed;

/** The clock RequestTimer reads. */
public final class TimeUtil {
    private TimeUtil() {
    }

    /** The current time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
