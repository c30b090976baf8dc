package com.ixbetia.platform;

/**
 * Stand-in for the native plan recommender of the algorithm library, which is not available. It
 * names the first weak point of the report as the focus, in the order club plane over, club plane
 * under, club speed; with none it returns no plan.
 */
public class NativeGolfPlanGenerator extends GolfPlanGenerator {

    @Override
    public GolfPlan generateRecommendedPlanInEvalReport(GolfEvalReportMetrics evalReport) {
        GolfEvalReportMetric[] points = {evalReport.getClubPlaneTooOver(), evalReport.getClubPlaneTooUnder(), evalReport.getClubSpeed()};
        for (int i = 0; i < points.length; i++) {
            if (points[i] == GolfEvalReportMetric.BAD) {
                return new GolfPlan(i + 1, i + 1);
            }
        }
        return null;
    }
}
