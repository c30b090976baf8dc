// Stand-in for the location SDK's cache sampling policy interface, under the name the copied cache
// classes use: the limits of the local cache and of its uploads.
package unnamed;

public interface SamplingPolicy {
    long getMaxWindow();

    int getMaxCount();

    long getMinAge();

    long getRetryDelay(int attempt);

    void flush();

    boolean isAllowed(int type);

    long getCleanInterval();

    long getQuota(int type);

    long getTimeout();

    int getMaxCount2();

    long getMaxAge();
}
