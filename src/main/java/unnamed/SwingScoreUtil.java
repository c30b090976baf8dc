/*
 * Computes a swing's overall score by averaging five per-metric scores against the user's stored
 * goals. It also offers static wrappers that forward each metric to the shared SwingScorer
 * instance, plus float accessors for the swing's stored score.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.GoalsData;

public class SwingScoreUtil {
    /**
     * Returns the swing's stored score cast to float; getScoreAsFloatCopy below does exactly the
     * same.
     */
    public static float getScoreAsFloat(Swing swing) {
        float overAllScore = (float) swing.getScore();
        return overAllScore;
    }

    public static float getScoreAsFloatCopy(Swing swing) {
        float overAllScore = (float) swing.getScore();
        return overAllScore;
    }

    public static double computeOverallScore(Swing swing, User user) {
        // Goals are parsed from the user's goals string; when GoalsData.fromString yields null the
        // overall score is 0.
        GoalsData goal = GoalsData.fromString(user.getGoals());
        if (null == goal) {
            return 0;
        }
        double clubSpeedGoal = 0;
        // Club types 1 to 5 select the driver, wood, hybrid, iron or wedge speed goal; any other
        // value falls back to the driver goal.
        switch (swing.getClub_type_1()) {
            case 1:
                clubSpeedGoal = goal.getDriverClubSpeed();
                break;
            case 2:
                clubSpeedGoal = goal.getWoodClubSpeed();
                break;
            case 3:
                clubSpeedGoal = goal.getHybridClubSpeed();
                break;
            case 4:
                clubSpeedGoal = goal.getIronClubSpeed();
                break;
            case 5:
                clubSpeedGoal = goal.getWedgeClubSpeed();
                break;
            default:
                clubSpeedGoal = goal.getDriverClubSpeed();
                break;
        }
        int clubSpeedScore = SwingScoreUtil.scoreClubSpeed(swing.getImpact_speed(), clubSpeedGoal);
        int clubPlaneScore = SwingScoreUtil.scoreClubPlane(swing.getClub_plane(), goal.getNewClubPlane());
        int handPlaneScore = SwingScoreUtil.scoreHandPlane(swing.getHand_plane(), goal.getNewHandPlane());
        int backSwingScore = SwingScoreUtil.scoreBackSwing(swing.getUpswing_club_posture(), goal.getBackSwingApex());
        int tempoScore = SwingScoreUtil.scoreTempo(swing.getBack_swing_tempo_slow(), goal.getTempo());
        // The five ints are summed and divided as ints before widening to double. Every per-metric
        // score is a multiple of 5, so the quotient is exact. Example: 90, 95, 100, 80 and 70 sum
        // to 435, giving 87.0.
        double overallScore = (clubSpeedScore + clubPlaneScore
                + handPlaneScore + backSwingScore + tempoScore) / 5;
        return overallScore;
    }

    /**
     * Each wrapper forwards to SwingScorer.getInstance(), so it also overwrites that scorer's
     * stored score for the metric and logs it.
     */
    public static int scoreClubSpeed(double impactSpeed, double newClubSpeed) {
        return SwingScorer.getInstance().scoreClubSpeed(impactSpeed, newClubSpeed);
    }

    public static int scoreTempo(double backSwingTempoSlow, double newTempo) {
        return SwingScorer.getInstance().scoreTempo(backSwingTempoSlow, newTempo);
    }

    public static int scoreBackSwing(double upSwingClubPosture, double newBackSwingApex) {
        return SwingScorer.getInstance().scoreBackSwing(upSwingClubPosture, newBackSwingApex);
    }

    public static int scoreClubPlane(double clubPlane, double newClubPlane) {
        return SwingScorer.getInstance().scoreClubPlane(clubPlane, newClubPlane);
    }

    public static int scoreHandPlane(double handPlane, double newHandPlane) {
        return SwingScorer.getInstance().scoreHandPlane(handPlane, newHandPlane);
    }
}
