/*
 * Holds the outcome of one baseball swing: a timestamp plus bat speed, hand speed and time to
 * impact. Values are fixed at construction and returned without conversion.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class BaseballSwingResult {
    /**
     * timeStamp is a long while the measures are floats; nothing here ties it to a clock or a
     * unit.
     */
    final long timeStamp;
    final float batSpeed;
    final float handSpeed;
    final float timeToImpact;

    public BaseballSwingResult(long timeStamp, float batSpeed, float handSpeed, float timeToImpact) {
        this.timeStamp = timeStamp;
        this.batSpeed = batSpeed;
        this.handSpeed = handSpeed;
        this.timeToImpact = timeToImpact;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public float getBatSpeed() {
        return batSpeed;
    }

    public float getHandSpeed() {
        return handSpeed;
    }

    public float getTimeToImpact() {
        return timeToImpact;
    }
}
