/*
 * Tracks a current time through begin, finish, reset and time updates.
 */
package unnamed;

public interface TimeTracker {
    void begin();
    void finish();
    void reset();
    void updateTime(long max, long current, long duration);
    long getCurrentTime();
}
