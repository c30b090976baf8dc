/*
 * Holds one process-wide fix time in a static field that any code can write.
 */
package unnamed;

public class FixTimeHolder {
    public static long lastFixTime;
}
