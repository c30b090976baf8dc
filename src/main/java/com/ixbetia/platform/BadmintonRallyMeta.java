/*
 * Summary of one rally, reached from each BadmintonMetaInfo through its rallyMeta field. All
 * fields are final and set only in the constructor, with no range or ordering checks.
 */
package com.ixbetia.platform;

public final class BadmintonRallyMeta {
    final double timestampRallyStart;
    final double timestampRallyEnd;
    /**
     * Plain int, so nothing here stops a negative count.
     */
    final int rallyStrikes;
    final float maxSmashSpeed;
    /**
     * Stored as a double, like the rally start and end timestamps.
     */
    final double maxSmashSpeedTimestamp;
    final float offenseScore;
    final float defenseScore;
    /**
     * serveId and scoreId are plain ints whose meaning is not checked or interpreted in this
     * class.
     */
    final int serveId;
    final int scoreId;
    /**
     * The final field fixes only the reference. The constructor stores the given list and
     * getTimestampList returns that same list, so any holder that adds or removes entries changes
     * what every other holder sees.
     */
    final java.util.ArrayList<Double> timestampList;

    public BadmintonRallyMeta(double timestampRallyStart, double timestampRallyEnd, int rallyStrikes, float maxSmashSpeed, double maxSmashSpeedTimestamp, float offenseScore, float defenseScore, int serveId, int scoreId, java.util.ArrayList<Double> timestampList) {
        this.timestampRallyStart = timestampRallyStart;
        this.timestampRallyEnd = timestampRallyEnd;
        this.rallyStrikes = rallyStrikes;
        this.maxSmashSpeed = maxSmashSpeed;
        this.maxSmashSpeedTimestamp = maxSmashSpeedTimestamp;
        this.offenseScore = offenseScore;
        this.defenseScore = defenseScore;
        this.serveId = serveId;
        this.scoreId = scoreId;
        this.timestampList = timestampList;
    }

    public double getTimestampRallyStart() {
        return timestampRallyStart;
    }

    public double getTimestampRallyEnd() {
        return timestampRallyEnd;
    }

    public int getRallyStrikes() {
        return rallyStrikes;
    }

    public float getMaxSmashSpeed() {
        return maxSmashSpeed;
    }

    public double getMaxSmashSpeedTimestamp() {
        return maxSmashSpeedTimestamp;
    }

    public float getOffenseScore() {
        return offenseScore;
    }

    public float getDefenseScore() {
        return defenseScore;
    }

    public int getServeId() {
        return serveId;
    }

    public int getScoreId() {
        return scoreId;
    }

    public java.util.ArrayList<Double> getTimestampList() {
        return timestampList;
    }

}
