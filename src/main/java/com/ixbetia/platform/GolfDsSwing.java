/*
 * Describes one golf swing: its creation time and hour, its sId, a score, whether it carries 3D
 * data, video or both through DsSwingType, and the GolfDsClub it was made with. All values are
 * fixed at construction.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class GolfDsSwing {
    final long clientCreated;
    /**
     * clientHour is stored separately and is not derived from clientCreated here, so the two are
     * only as consistent as the values passed in.
     */
    final int clientHour;
    final long sId;
    final float score;
    final DsSwingType swingType;
    final GolfDsClub club;

    public GolfDsSwing(long clientCreated, int clientHour, long sId, float score, DsSwingType swingType, GolfDsClub club) {
        this.clientCreated = clientCreated;
        this.clientHour = clientHour;
        this.sId = sId;
        this.score = score;
        this.swingType = swingType;
        this.club = club;
    }

    public long getClientCreated() {
        return clientCreated;
    }

    public int getClientHour() {
        return clientHour;
    }

    public long getSId() {
        return sId;
    }

    public float getScore() {
        return score;
    }

    public DsSwingType getSwingType() {
        return swingType;
    }

    public GolfDsClub getClub() {
        return club;
    }
}
