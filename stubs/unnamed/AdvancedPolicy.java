// Stand-in for the location SDK's upload-tunnel policy interface, under the name the copied tunnel
// classes use: the limits of the local event store and of its uploads.
package unnamed;

public interface AdvancedPolicy {
    long getMaxWindow();

    long getMaxSize();

    int getMaxCount();

    long getMinAge();

    long getRetryDelay(int attempt);

    void flush();

    boolean isAllowed(int type);

    long getCleanInterval();

    long getQuota(int type);

    long getTimeout();

    long getMaxAge();
}
