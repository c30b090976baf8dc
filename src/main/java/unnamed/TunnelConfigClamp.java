/*
 * Decorates an AdvancedPolicy: each numeric getter asks the wrapped policy and bounds its answer
 * with HexUtils.clamp, while flush and isAllowed pass straight through. TunnelCacheManager
 * installs it in init, so the limits it uses for timing, size caps and quotas come from these
 * bounds.
 */
package unnamed;

/**
 * Wraps a policy and keeps each of its values inside a fixed range.
 */
public class TunnelConfigClamp implements AdvancedPolicy {
    private AdvancedPolicy config;

    public TunnelConfigClamp(AdvancedPolicy config) {
        this.config = config;
    }

    @Override
    public long getMaxWindow() {
        return HexUtils.clamp(this.config.getMaxWindow(), 0L, Long.MAX_VALUE);
    }

    @Override
    public long getMaxSize() {
        return HexUtils.clamp(this.config.getMaxSize(), 0L, Long.MAX_VALUE);
    }

    @Override
    public int getMaxCount() {
        // The only int getter here; TunnelCacheManager uses it as the send timeout, so it stays
        // between 1000 and 600000.
        return HexUtils.clamp(this.config.getMaxCount(), 1000, 600000);
    }

    @Override
    public long getMinAge() {
        return HexUtils.clamp(this.config.getMinAge(), 0L, 1000000L);
    }

    @Override
    public long getRetryDelay(int i) {
        return HexUtils.clamp(this.config.getRetryDelay(i), 1000L, 10000000L);
    }

    @Override
    public void flush() {
        this.config.flush();
    }

    @Override
    public boolean isAllowed(int i) {
        return this.config.isAllowed(i);
    }

    @Override
    public long getCleanInterval() {
        return HexUtils.clamp(this.config.getCleanInterval(), 60000L, 86400000L);
    }

    @Override
    public long getQuota(int i) {
        return HexUtils.clamp(this.config.getQuota(i), 0L, 50000000L);
    }

    @Override
    public long getTimeout() {
        return HexUtils.clamp(this.config.getTimeout(), 1000L, 3600000L);
    }

    @Override
    public long getMaxAge() {
        // TunnelCacheManager treats this as the byte cap of its table; at 24 bytes a row, the
        // upper bound allows about 2083333 rows.
        return HexUtils.clamp(this.config.getMaxAge(), 0L, 50000000L);
    }
}
