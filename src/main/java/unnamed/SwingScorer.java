/*
 * Turns measured swing metrics into banded scores from 50 to 100, and those scores into ratings of
 * 1, 2 or 3. It also maps ratio, distance and span values to scores from 65 to 100 with piecewise
 * linear formulas. The five metric scorers store their latest result in per-metric fields of the
 * one shared instance and log inputs and result through Logger2. The rating methods call those
 * scorers, so they update the same fields.
 */
package unnamed;

public class SwingScorer {
    private static SwingScorer instance;
    /**
     * Each of these five fields holds its metric's most recent score from any caller; the methods
     * return the value just computed, not an earlier one.
     */
    private double clubSpeedScore;
    private double tempoScore;
    private double backSwingScore;
    private double clubPlaneScore;
    private double handPlaneScore;
    private double lastScore = 0d;

    public static SwingScorer getInstance() {
        if (null == instance) {
            instance = new SwingScorer();
        }
        return instance;
    }

    /**
     * Speed is rounded first and only a shortfall counts. Anything at or above target minus 5
     * scores 100, and each further 5 below drops 10 points, down to 50. Example: target 100 and
     * speed 87.6 round to 88, which clears 85 but not 90, so 80.
     */
    public int scoreClubSpeed(double data, double clubTarget) {
        double clubSpeed = Math.round(data);
        if (clubSpeed >= clubTarget - 5) {
            clubSpeedScore = 100;
        } else if (clubSpeed >= clubTarget - 10) {
            clubSpeedScore = 90;
        } else if (clubSpeed >= clubTarget - 15) {
            clubSpeedScore = 80;
        } else if (clubSpeed >= clubTarget - 20) {
            clubSpeedScore = 70;
        } else if (clubSpeed >= clubTarget - 25) {
            clubSpeedScore = 60;
        } else {
            clubSpeedScore = 50;
        }
        Logger2.log(SwingScorer.class.getSimpleName(), "score club speed=" + data + "," + clubTarget + "," + clubSpeedScore);
        return (int) clubSpeedScore;
    }

    /**
     * Tempo is not rounded; bands are symmetric percentages of the target, widening by 5 percent
     * per step. Example: target 3.0 and tempo 3.2 exceed 3.15 but fit within 3.3, so 90.
     */
    public int scoreTempo(double data, double tempoTarget) {
        if (data >= 0.95d * tempoTarget && data <= 1.05d * tempoTarget) {
            tempoScore = 100;
        } else if (data >= 0.9d * tempoTarget && data <= 1.1d * tempoTarget) {
            tempoScore = 90;
        } else if (data >= 0.85d * tempoTarget && data <= 1.15d * tempoTarget) {
            tempoScore = 80;
        } else if (data >= 0.8d * tempoTarget && data <= 1.2d * tempoTarget) {
            tempoScore = 70;
        } else if (data >= 0.75d * tempoTarget && data <= 1.25d * tempoTarget) {
            tempoScore = 60;
        } else {
            tempoScore = 50;
        }
        Logger2.log(SwingScorer.class.getSimpleName(), "score tempo=" + data + "," + tempoTarget + "," + tempoScore);
        return (int) tempoScore;
    }

    public int scoreBackSwing(double data, double backSwingTarget) {
        // Rounding happens before the percentage bands. Example: target 200 and 182.4 rounded to
        // 182 fall outside 190 to 210 but inside 180 to 220, so 90.
        double backSwing = Math.round(data);
        if (backSwing >= 0.95d * backSwingTarget && backSwing <= 1.05d * backSwingTarget) {
            backSwingScore = 100;
        } else if (backSwing >= 0.9d * backSwingTarget && backSwing <= 1.1d * backSwingTarget) {
            backSwingScore = 90;
        } else if (backSwing >= 0.85d * backSwingTarget && backSwing <= 1.15d * backSwingTarget) {
            backSwingScore = 80;
        } else if (backSwing >= 0.8d * backSwingTarget && backSwing <= 1.2d * backSwingTarget) {
            backSwingScore = 70;
        } else if (backSwing >= 0.75d * backSwingTarget && backSwing <= 1.25d * backSwingTarget) {
            backSwingScore = 60;
        } else {
            backSwingScore = 50;
        }
        Logger2.log(SwingScorer.class.getSimpleName(), "score back swing=" + data + "," + backSwingTarget + "," + backSwingScore);
        return (int) backSwingScore;
    }

    public int scoreClubPlane(double data, double clubPlaneTarget) {
        // The measurement is scaled by 100 and rounded, while the target is only rounded, so the
        // comparison is in the target's hundredfold scale. Bands are asymmetric: up to 5 above
        // target scores 95, while 0 to 5 below scores 100. Example: target 60 with data 0.63 gives
        // 63, so 95; data 0.48 gives 48, so 80.
        double clubPlane = Math.round(data * 100);
        clubPlaneTarget = Math.round(clubPlaneTarget);
        if (clubPlane >= clubPlaneTarget - 5 && clubPlane <= clubPlaneTarget + 0) {
            clubPlaneScore = 100;
        } else if (clubPlane >= clubPlaneTarget - 10 && clubPlane < clubPlaneTarget - 5) {
            clubPlaneScore = 90;
        } else if (clubPlane >= clubPlaneTarget - 20 && clubPlane < clubPlaneTarget - 10) {
            clubPlaneScore = 80;
        } else if (clubPlane >= clubPlaneTarget - 25 && clubPlane < clubPlaneTarget - 20) {
            clubPlaneScore = 70;
        } else if (clubPlane < clubPlaneTarget - 25) {
            clubPlaneScore = 60;
        } else if (clubPlane > clubPlaneTarget + 0 && clubPlane <= clubPlaneTarget + 5) {
            clubPlaneScore = 95;
        } else if (clubPlane > clubPlaneTarget + 5 && clubPlane <= clubPlaneTarget + 10) {
            clubPlaneScore = 85;
        } else if (clubPlane > clubPlaneTarget + 10 && clubPlane <= clubPlaneTarget + 15) {
            clubPlaneScore = 80;
        } else if (clubPlane > clubPlaneTarget + 15 && clubPlane <= clubPlaneTarget + 25) {
            clubPlaneScore = 70;
        } else if (clubPlane > clubPlaneTarget + 25) {
            clubPlaneScore = 60;
        }
        Logger2.log(SwingScorer.class.getSimpleName(), "score club plane=" + data + "," + clubPlaneTarget + "," + clubPlaneScore);
        return (int) clubPlaneScore;
    }

    public int scoreHandPlane(double data, double handPlaneTarget) {
        // Scaled like club plane. The 100 band runs from target minus 2 up to but not including
        // target plus 4. Example: target 40 with data 0.43 gives 43, so 100; data 0.44 gives 44,
        // so 80.
        double handPlane = Math.round(data * 100);
        handPlaneTarget = Math.round(handPlaneTarget);

        if (handPlane < handPlaneTarget - 6) {
            handPlaneScore = 60;
        } else if (handPlane >= handPlaneTarget - 6 && handPlane < handPlaneTarget - 2) {
            handPlaneScore = 80;
        } else if (handPlane >= handPlaneTarget - 2 && handPlane < handPlaneTarget + 4) {
            handPlaneScore = 100;
        } else if (handPlane >= handPlaneTarget + 4 && handPlane <= handPlaneTarget + 8) {
            handPlaneScore = 80;
        } else if (handPlane > handPlaneTarget + 8) {
            handPlaneScore = 60;
        }
        Logger2.log(SwingScorer.class.getSimpleName(), "score hand plane=" + data + "," + handPlaneTarget + "," + handPlaneScore);
        return (int) handPlaneScore;
    }

    public int tempoRating(double val, double target) {
        // Tempo uses cut-offs of 90 and 80, while the other four ratings use 90 and 70; rating 1
        // goes to the highest scores.
        int score = scoreTempo(val, target);
        if (score >= 90) {
            return 1;
        } else if (score >= 80 && score < 90) {
            return 2;
        } else if (score < 80) {
            return 3;
        }
        return -1;
    }

    public int clubSpeedRating(double val, double target) {
        int score = scoreClubSpeed(val, target);
        if (score >= 90) {
            return 1;
        } else if (score >= 70 && score < 90) {
            return 2;
        } else if (score < 70) {
            return 3;
        }
        return -1;
    }

    public int clubPlaneRating(double val, double target) {
        int score = scoreClubPlane(val, target);
        if (score >= 90) {
            return 1;
        } else if (score >= 70 && score < 90) {
            return 2;
        } else if (score < 70) {
            return 3;
        }
        return -1;
    }

    public int handPlaneRating(double val, double target) {
        int score = scoreHandPlane(val, target);
        if (score >= 90) {
            return 1;
        } else if (score >= 70 && score < 90) {
            return 2;
        } else if (score < 70) {
            return 3;
        }
        return -1;
    }

    public int backSwingRating(double val, double target) {
        int score = scoreBackSwing(val, target);
        if (score >= 90) {
            return 1;
        } else if (score >= 70 && score < 90) {
            return 2;
        } else if (score < 70) {
            return 3;
        }
        return -1;
    }

    /**
     * Cut-offs here are 75 and 90, so a score of 70 rates 3, though a metric score of 70 rates 2
     * in the methods above.
     */
    public int ratingFromScore(int score) {
        Logger2.log(SwingScorer.class.getSimpleName(), "score  = " + score);
        if (score < 75) {
            return 3;
        } else if (score >= 75 && score < 90) {
            return 2;
        } else if (score >= 90) {
            return 1;
        }
        return -1;
    }

    public int scoreFromRatio(float ratio) {
        // Below 0.1 scores 100 and above 0.7 scores 65. From 0.1 to 0.2 the score runs linearly
        // from 100 down to 95, and from 0.2 to 0.7 from 95 down to 70, rounded up. At exactly 0.7
        // the formula gives 70, while just above it the result is 65. Example: 0.45 gives about
        // 82.5, ceiling 83.
        int res = 0;
        if (ratio < 0.1) {
            res = 100;
        } else if (ratio > 0.7) {
            res = 65;
        } else {
            double d = 0;
            if (ratio <= 0.2) {
                d = Math.ceil((0.2 - ratio) / (0.2 - 0.1) * 5 + 95);
            } else {
                d = Math.ceil((0.7 - ratio) / (0.7 - 0.2) * 25 + 70);
            }
            // d is already whole after Math.ceil, so adding 0.5 and truncating leaves it
            // unchanged.
            res = (int) (d + 0.5);
        }
        return res;
    }

    public int scoreFromDistance(float distance) {
        int res = 0;
        // Same shape as scoreFromRatio, with breakpoints 2.5, 5 and 30. Example: distance 17.5
        // gives 12.5/25 times 25 plus 70, which is 82.5, so 83.
        if (distance < 2.5) {
            res = 100;
        } else if (distance > 30) {
            res = 65;
        } else {
            double d = 0;
            if (distance <= 5.0f) {
                d = Math.ceil((5 - distance) / (5 - 2.5) * 5 + 95);
            } else {
                d = Math.ceil((30 - distance) / (30 - 5f) * 25 + 70);
            }
            res = (int) (d + 0.5);
        }
        return res;
    }

    public int scoreFromSpan(float span) {
        int res = 0;
        // Breakpoints here are 1, 2 and 12. Example: span 7 gives 5/10 times 25 plus 70, which is
        // 82.5, ceiling 83.
        if (span < 1.0) {
            res = 100;
        } else if (span > 12) {
            res = 65;
        } else {
            double d = 0;
            if (span <= 2.0f) {
                d = Math.ceil((2 - span) / (2 - 1) * 5 + 95);
            } else {
                d = Math.ceil((12 - span) / (12 - 2f) * 25 + 70);
            }

            res = (int) (d + 0.5);
        }
        return res;
    }

    /**
     * Thresholds and formulas match scoreFromDistance, so both return the same score for every
     * input.
     */
    public int scoreFromDistanceAlt(float distance) {
        int res = 0;
        if (distance < 2.5) {
            res = 100;
        } else if (distance > 30) {
            res = 65;
        } else {
            double d = 0;
            if (distance <= 5.0f) {
                d = Math.ceil((5 - distance) / (5 - 2.5) * 5 + 95);
            } else {
                d = Math.ceil((30 - distance) / (30 - 5f) * 25 + 70);
            }
            res = (int) (d + 0.5);
        }
        return res;
    }
}
