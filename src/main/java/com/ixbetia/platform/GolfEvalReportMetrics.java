/*
 * Grades one golf swing with an int score plus GolfEvalReportMetric values for club speed and for
 * the club plane being too over or too under. Every value is fixed at construction.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class GolfEvalReportMetrics {
    final int score;
    final GolfEvalReportMetric clubSpeed;
    /**
     * Over and under are graded in separate fields, so both can hold a grade at once; nothing here
     * makes them exclusive.
     */
    final GolfEvalReportMetric clubPlaneTooOver;
    final GolfEvalReportMetric clubPlaneTooUnder;

    public GolfEvalReportMetrics(int score, GolfEvalReportMetric clubSpeed, GolfEvalReportMetric clubPlaneTooOver, GolfEvalReportMetric clubPlaneTooUnder) {
        this.score = score;
        this.clubSpeed = clubSpeed;
        this.clubPlaneTooOver = clubPlaneTooOver;
        this.clubPlaneTooUnder = clubPlaneTooUnder;
    }

    public int getScore() {
        return score;
    }

    public GolfEvalReportMetric getClubSpeed() {
        return clubSpeed;
    }

    public GolfEvalReportMetric getClubPlaneTooOver() {
        return clubPlaneTooOver;
    }

    public GolfEvalReportMetric getClubPlaneTooUnder() {
        return clubPlaneTooUnder;
    }
}
