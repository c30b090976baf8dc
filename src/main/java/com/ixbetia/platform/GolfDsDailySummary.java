/*
 * Summarises one day of golf swings: an average score, a 3D swing count and a total count, an int
 * date, the highest swing id, a list of GolfDsClub entries and one GolfDsFeatureVideo. It nests
 * those two record types rather than flattening them, and it holds the club list as the ArrayList
 * passed in.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class GolfDsDailySummary {
    final float avgScore;
    /**
     * swingCount3d and swingTotalCount are independent ints; nothing here keeps the 3D count
     * within the total.
     */
    final int swingCount3d;
    final int swingTotalCount;
    /**
     * swingDate is an int rather than a date type, and its encoding is not fixed here.
     */
    final int swingDate;
    final int maxSwingId;
    /**
     * The list is kept by reference, so later edits through getClubs show in every holder of this
     * summary.
     */
    final java.util.ArrayList<GolfDsClub> clubs;
    final GolfDsFeatureVideo featureVideo;

    public GolfDsDailySummary(float avgScore, int swingCount3d, int swingTotalCount, int swingDate, int maxSwingId, java.util.ArrayList<GolfDsClub> clubs, GolfDsFeatureVideo featureVideo) {
        this.avgScore = avgScore;
        this.swingCount3d = swingCount3d;
        this.swingTotalCount = swingTotalCount;
        this.swingDate = swingDate;
        this.maxSwingId = maxSwingId;
        this.clubs = clubs;
        this.featureVideo = featureVideo;
    }

    public float getAvgScore() {
        return avgScore;
    }

    public int getSwingCount3d() {
        return swingCount3d;
    }

    public int getSwingTotalCount() {
        return swingTotalCount;
    }

    public int getSwingDate() {
        return swingDate;
    }

    public int getMaxSwingId() {
        return maxSwingId;
    }

    public java.util.ArrayList<GolfDsClub> getClubs() {
        return clubs;
    }

    public GolfDsFeatureVideo getFeatureVideo() {
        return featureVideo;
    }
}
