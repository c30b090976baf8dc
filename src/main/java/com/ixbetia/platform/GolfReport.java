/*
 * Pairs an average report with a growth report. Both references are stored as given, with no null
 * check or copy, so either getter may return null.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class GolfReport {
    final GolfAvgReport avgReport;
    final GolfReportGrowth reportGrowth;

    public GolfReport(GolfAvgReport avgReport, GolfReportGrowth reportGrowth) {
        this.avgReport = avgReport;
        this.reportGrowth = reportGrowth;
    }

    public GolfAvgReport getAvgReport() {
        return avgReport;
    }

    public GolfReportGrowth getReportGrowth() {
        return reportGrowth;
    }
}
