/*
 * Describes a featured golf video by its creation time, a score and a thumbnail string.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class GolfDsFeatureVideo {
    /**
     * clientCreated is a long and thumbnail a String, and neither format is checked here.
     */
    final long clientCreated;
    final float score;
    final String thumbnail;

    public GolfDsFeatureVideo(long clientCreated, float score, String thumbnail) {
        this.clientCreated = clientCreated;
        this.score = score;
        this.thumbnail = thumbnail;
    }

    public long getClientCreated() {
        return clientCreated;
    }

    public float getScore() {
        return score;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
