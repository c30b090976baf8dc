/*
 * Computes consistency scores from an EvalReportBean. invoke reads four per-swing series from the
 * report's swing data: tempo, club plane, hand plane and backswing. For each series it takes the
 * population standard deviation, doubles it, and passes it to a different SwingScorer method. It
 * then averages the four scores into a total consistency score and blends that with the report's
 * metric score. All getters return 0 until invoke has run, so invoke must be called first; it
 * returns this so the call can be chained.
 */
package com.ixbetia.eagle.data.entity;

import com.ixbetia.eagle.bean.EvalReportBean;

import java.io.Serializable;

import unnamed.SwingScorer;

public class GeneratorConsistency implements Serializable {

    private int consistencyTempoScore;
    private int consistencyClubPlaneScore;
    private int consistencyHandPlaneScore;
    private int consistencyBackSwing;
    private int totalConsistencyScore;

    private int swingScore;
    private int totalScore;

    private EvalReportBean evalReport;

    /**
     * Only stores the report; no scoring happens until invoke.
     */
    public GeneratorConsistency(EvalReportBean evalReport) {
        this.evalReport = evalReport;
    }

    public int getConsistencyTempoScore() {
        return consistencyTempoScore;
    }

    public int getConsistencyClubPlaneScore() {
        return consistencyClubPlaneScore;
    }

    public int getConsistencyHandPlaneScore() {
        return consistencyHandPlaneScore;
    }

    public int getConsistencyBackSwing() {
        return consistencyBackSwing;
    }

    public int getTotalConsistencyScore() {
        return totalConsistencyScore;
    }

    public int getSwingScore() {
        return swingScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public GeneratorConsistency invoke() {
        float[] tempoDate = evalReport.getSwing_data().getTempo();
        float[] clubPlurData = evalReport.getSwing_data().getClub_plane();
        float[] HandPlurData = evalReport.getSwing_data().getHand_plane();
        float[] BackSwingData = evalReport.getSwing_data().getBackswing();

        float tempoSum = 0;
        for (float aTempoDate : tempoDate) {
            tempoSum += aTempoDate;
        }

        float clubSum = 0;
        for (float aClubPlurData : clubPlurData) {
            clubSum += aClubPlurData;
        }

        float handSum = 0;
        for (float aHandPlurData : HandPlurData) {
            handSum += aHandPlurData;
        }

        float backswingSum = 0;
        for (float aBackSwingData : BackSwingData) {
            backswingSum += aBackSwingData;
        }

        // An empty series gets a divisor of 1. Its sum, mean, variance and deviation then all come
        // out as 0 instead of NaN from dividing by zero.
        int tempoCount = tempoDate.length > 0 ? tempoDate.length : 1;
        int clubCount = clubPlurData.length > 0 ? clubPlurData.length : 1;
        int handCount = HandPlurData.length > 0 ? HandPlurData.length : 1;
        int backSwingCount = BackSwingData.length > 0 ? BackSwingData.length : 1;
        // Example: a tempo series {2, 4} sums to 6 over count 2, giving a mean of 3.
        float tempoAvg = tempoSum / tempoCount;
        float clubAvg = clubSum / clubCount;
        float handAvg = handSum / handCount;
        float backSwingAvg = backswingSum / backSwingCount;

        // 计算方差，要先求平均数
        float tempoVariance = 0;
        // Each loop sums squared distances from its series mean. For {2, 4} with mean 3 that is 1
        // + 1 = 2, which is divided by the count below to give a population variance of 1.
        for (float aTempoDate : tempoDate) {
            tempoVariance = (float) (tempoVariance + Math.pow(aTempoDate - tempoAvg, 2.0f));
        }

        float clubVariance = 0;
        for (float aClubPlurData : clubPlurData) {
            clubVariance = (float) (clubVariance + Math.pow(aClubPlurData - clubAvg, 2.0f));
        }
        float handVariance = 0;
        for (float aHandPlurData : HandPlurData) {
            handVariance = (float) (handVariance + Math.pow(aHandPlurData - handAvg, 2.0f));
        }
        float backSwingVariance = 0;
        for (float aBackSwingData : BackSwingData) {
            backSwingVariance = (float) (backSwingVariance + Math.pow(aBackSwingData - backSwingAvg, 2.0f));
        }

        // Deviation is sqrt(variance / count) times 2; for the tempo example that is sqrt(2 / 2) *
        // 2 = 2.
        float tempoStandardDeviation = (float) (Math.sqrt(tempoVariance / tempoCount) * 2.0);
        // Club and hand plane deviations are also multiplied by 100 before scoring. A variance sum
        // of 0.005 over 2 swings gives sqrt(0.0025) * 2 * 100 = 10.
        float clubStandardDeviation = (float) (Math.sqrt(clubVariance / clubCount) * 2.0) * 100;
        float handStandardDeviation = (float) (Math.sqrt(handVariance / handCount) * 2.0) * 100;
        float backSwingStandardDeviation = (float) (Math.sqrt(backSwingVariance / backSwingCount) * 2.0);

        // Each series goes to a different SwingScorer method through the shared singleton, so the
        // four deviations are converted on separate scales.
        consistencyTempoScore = SwingScorer.getInstance().scoreFromRatio(tempoStandardDeviation);
        consistencyClubPlaneScore = SwingScorer.getInstance().scoreFromDistance(clubStandardDeviation);
        consistencyHandPlaneScore = SwingScorer.getInstance().scoreFromSpan(handStandardDeviation);
        consistencyBackSwing = SwingScorer.getInstance().scoreFromDistanceAlt(backSwingStandardDeviation);

        //总体一致性评分
        totalConsistencyScore = (int) Math.round(Math.ceil(1.0f * (consistencyTempoScore + consistencyClubPlaneScore +
                consistencyHandPlaneScore + consistencyBackSwing) / 4));


        //动作评分
        swingScore = Math.round(evalReport.getMetric_report().getScore());
        //综合分
        totalScore = Math.round((1.0f * evalReport.getMetric_report().getScore() + totalConsistencyScore) / 2.0f);
        // Before returning, totalConsistencyScore is set to the ceiling of the mean of the four
        // component scores: 80 + 85 + 90 + 92 = 347, 347 / 4 = 86.75, ceiling 87. swingScore is
        // the rounded metric score. totalScore is the rounded mean of the metric score and the
        // total consistency score: 78.4 and 87 give 82.7, which rounds to 83.
        return this;
    }
}
