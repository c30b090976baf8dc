/*
 * Decorates another SamplingPolicy: every numeric getter forwards to the wrapped policy and passes
 * the result through HexUtils.clamp with its own bounds, while flush and isAllowed are forwarded
 * unchanged. The wrapped policy is read on each call, so later changes in it show through.
 */
package unnamed;

/**
 * Wraps a policy and keeps each of its values inside a fixed range.
 */
public class CacheConfigClamp implements SamplingPolicy {
    /**
     * Set once by the constructor and read by every method.
     */
    private SamplingPolicy config;

    public CacheConfigClamp(SamplingPolicy samplingPolicy) {
        this.config = samplingPolicy;
    }

    @Override
    public long getMaxWindow() {
        // With Long.MAX_VALUE as the upper bound, only the lower bound 0 can ever take effect.
        return HexUtils.clamp(this.config.getMaxWindow(), 0L, Long.MAX_VALUE);
    }

    @Override
    public int getMaxCount() {
        return HexUtils.clamp(this.config.getMaxCount(), 0, Integer.MAX_VALUE);
    }

    @Override
    public long getMinAge() {
        return HexUtils.clamp(this.config.getMinAge(), 0L, 20000000L);
    }

    @Override
    public long getRetryDelay(int i) {
        // The int argument is passed through untouched; only the returned delay is bounded,
        // between 1000 and 10000000.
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
        return HexUtils.clamp(this.config.getQuota(i), 0L, 100000000L);
    }

    @Override
    public long getTimeout() {
        return HexUtils.clamp(this.config.getTimeout(), 1000L, 3600000L);
    }

    @Override
    public int getMaxCount2() {
        return HexUtils.clamp(this.config.getMaxCount2(), 1000, 600000);
    }

    @Override
    public long getMaxAge() {
        return HexUtils.clamp(this.config.getMaxAge(), 0L, 50000000L);
    }
}
