/*
 * Pairs one Vector3 reading with its long timestamp, both fixed at construction.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class GolfPhoneSensorData {
    final Vector3 data;
    final long timeStamp;

    /**
     * A null data vector is accepted, stored and later returned as null.
     */
    public GolfPhoneSensorData(Vector3 data, long timeStamp) {
        this.data = data;
        this.timeStamp = timeStamp;
    }

    public Vector3 getData() {
        return data;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
