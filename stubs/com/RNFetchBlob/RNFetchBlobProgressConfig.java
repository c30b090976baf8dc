// Stand-in for the fetch-blob module's progress settings: a task reports progress at most `count`
// times over the transfer and no more often than every `interval` milliseconds.
package com.RNFetchBlob;

public class RNFetchBlobProgressConfig {
    private final int interval;
    private final int count;
    private long lastReport;
    private int reported;

    public RNFetchBlobProgressConfig(int interval, int count) {
        this.interval = interval;
        this.count = count;
    }

    /** Whether progress (0 to 1) should be reported now. */
    public boolean shouldReport(float progress) {
        boolean step = count <= 0 || progress <= 0 || (int) Math.floor(progress * count) > reported;
        long now = System.currentTimeMillis();
        boolean time = now - lastReport > interval;
        if (step && time) {
            lastReport = now;
            if (count > 0) {
                reported = (int) Math.floor(progress * count);
            }
            return true;
        }
        return false;
    }
}
