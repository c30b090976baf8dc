/*
 * Maps golf swing metrics to rating levels, colours, drawables and report metrics for display.
 * Most goal-based methods first call updateGoals, which overwrites the shared static goals from
 * the given user or from a fixed default goal string. They then pass the metric value and the
 * matching goal to the SwingScorer singleton, and getLevelColor or levelDrawable turns the
 * resulting rating into a resource. Score-based methods need no goals, and the club-speed methods
 * parse the user's goal string directly instead of using the shared field. furthestGoal compares
 * four averages against the current goals and names the metric furthest from its goal.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.GoalsData;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.platform.GolfEvalReportMetric;

public class GoalColorUtil {

    /**
     * Goal set shared by every goal-based method; each read sees whichever user the last
     * updateGoals call loaded, so callers passing different users overwrite each other's goals.
     */
    private static GoalsData goals;

    /**
     * A null user or an empty goal string selects the built-in default goals, so the field is
     * reassigned on every call and never keeps goals from an earlier user.
     */
    public static void updateGoals(User user) {

        if (user != null && !TextUtils.isEmpty(user.getGoals())) {
            goals = GoalsData.fromString(user.getGoals());
        } else {
            goals = GoalsData.fromString("2|1|1,3.000:2,270.000:3,0.000:4,0.000:5,95.000:6,88.000:7,82.000:8,80.000:9,75.000:10,0.000:11,0.000");
        }
    }

    /**
     * Rating 1 is green, 2 yellow and 3 red; -1, which metricLevel returns for an unknown subKey,
     * is white; any other value falls to gray.
     */
    public static int getLevelColor(int rating) {
        switch (rating) {
            case 1:
                return ZeppApplication.getAppContext().getResources().getColor(R.color.level_green);
            case 2:
                return ZeppApplication.getAppContext().getResources().getColor(R.color.level_yellow);
            case 3:
                return ZeppApplication.getAppContext().getResources().getColor(R.color.level_red);
            case -1:
                return ZeppApplication.getAppContext().getResources().getColor(R.color.white);
            default:
                return ZeppApplication.getAppContext().getResources().getColor(R.color.gray);
        }
    }

    /**
     * 90 and above is green, 70 up to 90 is yellow and below 70 is red. The last branch is reached
     * only for NaN, since every comparison with NaN is false, so NaN shows yellow.
     */
    public static int getScoreColor(double score) {
        if (score >= 90) {
            return ZeppApplication.getAppContext().getResources().getColor(R.color.level_green);
        } else if (score >= 70 && score < 90) {
            return ZeppApplication.getAppContext().getResources().getColor(R.color.level_yellow);
        } else if (score < 70) {
            return ZeppApplication.getAppContext().getResources().getColor(R.color.level_red);
        } else {
            return ZeppApplication.getAppContext().getResources().getColor(R.color.level_yellow);
        }
    }

    /**
     * Uses the same 1/2/3 rating scale as getLevelColor; -1 and any other value map to NONE.
     */
    public static GolfEvalReportMetric toReportMetric(int rating) {
        switch (rating) {
            case 1:
                return GolfEvalReportMetric.BEST;
            case 2:
                return GolfEvalReportMetric.NORMAL;
            case 3:
                return GolfEvalReportMetric.BAD;
            default:
                return GolfEvalReportMetric.NONE;
        }
    }

    public static int scoreColorForUser(float score, User user) {
        return scoreColor(score);
    }

    /**
     * Adding 0.5 before the int cast rounds non-negative scores half up, so 89.5 becomes 90 and
     * 89.4 becomes 89; negative scores are truncated toward zero instead.
     */
    public static int scoreColor(float score) {
        int rating = SwingScorer.getInstance().ratingFromScore((int) (score + 0.5));
        return getLevelColor(rating);
    }

    /**
     * updateGoals must run first because the goal is read from the shared field; the hand plane,
     * tempo and backswing colours below follow the same order.
     */
    public static int clubPlaneColor(float clubPlane, User user) {
        updateGoals(user);
        int rating = SwingScorer.getInstance().clubPlaneRating(clubPlane, goals.getNewClubPlane());
        return getLevelColor(rating);
    }

    public static int handPlaneColor(float handPlane, User user) {
        updateGoals(user);
        int rating = SwingScorer.getInstance().handPlaneRating(handPlane, goals.getNewHandPlane());
        return getLevelColor(rating);
    }

    public static int tempoColor(float tempo, User user) {
        updateGoals(user);
        int rating = SwingScorer.getInstance().tempoRating(tempo, goals.getTempo());
        return getLevelColor(rating);
    }

    public static int backSwingColor(float backSwing, User user) {
        updateGoals(user);
        int rating = SwingScorer.getInstance().backSwingRating(backSwing, goals.getBackSwingApex());
        return getLevelColor(rating);
    }

    public static Drawable scoreDrawable(float score, User user) {
        int rating = SwingScorer.getInstance().ratingFromScore((int) (score + 0.5));
        return levelDrawable(rating);
    }

    /**
     * Starts from the yellow oval, so unknown ratings show yellow here, unlike getLevelColor,
     * which shows gray for them.
     */
    public static Drawable levelDrawable(int rating) {
        Drawable d = ZeppApplication.getAppContext().getResources().getDrawable(com.ixbetia.eagle.R.drawable.oval_yellow);
        switch (rating) {
            case 1:
                d = ZeppApplication.getAppContext().getResources().getDrawable(com.ixbetia.eagle.R.drawable.oval_green);
                break;
            case 2:
                d = ZeppApplication.getAppContext().getResources().getDrawable(com.ixbetia.eagle.R.drawable.oval_yellow);
                break;
            case 3:
                d = ZeppApplication.getAppContext().getResources().getDrawable(com.ixbetia.eagle.R.drawable.oval_red);
                break;
            case -1:
                d = ZeppApplication.getAppContext().getResources().getDrawable(com.ixbetia.eagle.R.drawable.oval_white);
                break;
        }
        return d;
    }

    /**
     * Parses the user's goals on each call without touching the shared field. clubClass 2 selects
     * the wood goal, 3 hybrid, 4 iron and 5 wedge, and every other value uses the driver goal. A
     * null user yields 0.
     */
    public static double clubSpeedGoal(User user, int clubClass) {
        if (user == null) {
            return 0;
        }
        GoalsData goal = GoalsData.fromString(user.getGoals());
        double speedGoal;
        switch (clubClass) {
            case 2:
                speedGoal = goal.getWoodClubSpeed();
                break;
            case 3:
                speedGoal = goal.getHybridClubSpeed();
                break;
            case 4:
                speedGoal = goal.getIronClubSpeed();
                break;
            case 5:
                speedGoal = goal.getWedgeClubSpeed();
                break;
            default:
                speedGoal = goal.getDriverClubSpeed();
                break;
        }
        return speedGoal;
    }

    /**
     * Both methods use the same goal: speedColor scores the speed against it and colours the
     * result with getScoreColor's 90/70 bands, while speedScore returns SwingScorer's rating level
     * directly.
     */
    public static int speedColor(User user, int clubClass, float speed) {
        return getScoreColor(SwingScoreUtil.scoreClubSpeed(speed, clubSpeedGoal(user, clubClass)));
    }

    public static int speedScore(User user, int clubClass, float speed) {
        return SwingScorer.getInstance().clubSpeedRating(speed, clubSpeedGoal(user, clubClass));
    }

    /**
     * Rates against the goals of the sub user held by UserManager, reloading the shared field from
     * that user first.
     */
    public static int metricLevel(float value, String subKey) {
        User user = UserManager.getInstance().getSubUser();
        updateGoals(user);
        // Converting through String.valueOf keeps the float's shortest decimal form, so 0.1f
        // becomes exactly 0.1 as a double rather than the 0.10000000149011612 a plain widening
        // would give.
        double dValue = Double.parseDouble(String.valueOf(value));
        // These subKey strings are the same ones furthestGoal returns, so its result can be passed
        // straight back in; any other key yields -1.
        if("score".equals(subKey)){
            return  SwingScorer.getInstance().ratingFromScore((int) (dValue+0.5));
        }else if("club_plane".equals(subKey)){
            return  SwingScorer.getInstance().clubPlaneRating(dValue,goals.getNewClubPlane());
        }else if("hand_plane".equals(subKey)){
            return  SwingScorer.getInstance().handPlaneRating(dValue,goals.getNewHandPlane());
        }else if("tempo".equals(subKey)){
            return  SwingScorer.getInstance().tempoRating(dValue,goals.getTempo());
        }else if("backswing".equals(subKey)){
            return  SwingScorer.getInstance().backSwingRating(dValue,goals.getBackSwingApex());
        }else{
            return -1;
        }
    }

    /**
     * Works like the overload above but rates against the goals of the passed user, with null
     * falling back to the defaults.
     */
    public static int metricLevel(User user, float value, String subKey) {
        updateGoals(user);
        double dValue = Double.parseDouble(String.valueOf(value));
        if("score".equals(subKey)){
            return  SwingScorer.getInstance().ratingFromScore((int) (dValue+0.5));
        }else if("club_plane".equals(subKey)){
            return  SwingScorer.getInstance().clubPlaneRating(dValue,goals.getNewClubPlane());
        }else if("hand_plane".equals(subKey)){
            return  SwingScorer.getInstance().handPlaneRating(dValue,goals.getNewHandPlane());
        }else if("tempo".equals(subKey)){
            return  SwingScorer.getInstance().tempoRating(dValue,goals.getTempo());
        }else if("backswing".equals(subKey)){
            return  SwingScorer.getInstance().backSwingRating(dValue,goals.getBackSwingApex());
        }else{
            return -1;
        }
    }

    /**
     * Reads the shared goals without reloading them, so for any key other than "score" a prior
     * updateGoals call must already have set the field.
     */
    private static int metricLevelFromValue(double dValue, String subKey) {
        if ("score".equals(subKey)) {
            return SwingScorer.getInstance().ratingFromScore((int) (dValue + 0.5));
        } else if ("club_plane".equals(subKey)) {
            return SwingScorer.getInstance().clubPlaneRating(dValue, goals.getNewClubPlane());
        } else if ("hand_plane".equals(subKey)) {
            return SwingScorer.getInstance().handPlaneRating(dValue, goals.getNewHandPlane());
        } else if ("tempo".equals(subKey)) {
            return SwingScorer.getInstance().tempoRating(dValue, goals.getTempo());
        } else if ("backswing".equals(subKey)) {
            return SwingScorer.getInstance().backSwingRating(dValue, goals.getBackSwingApex());
        } else {
            return -1;
        }
    }

    /**
     * Only the "score" path is taken, and it needs no goals.
     */
    public static int scoreLevel(User user, float score) {
        return metricLevelFromValue(score, "score");
    }

    public static int metricColor(float value, String subKey) {
        return getLevelColor(metricLevel(value, subKey));
    }

    public static int metricColor(User user, float value, String subKey) {
        return getLevelColor(metricLevel(user, value, subKey));
    }

    /**
     * Uses a 75 cut-off for yellow instead of getScoreColor's 70, so a score of 72 is red here but
     * yellow there.
     */
    public static int scoreColorForInt(int score) {
        if (score >= 90) {
            return ZeppApplication.getAppContext().getResources().getColor(R.color.level_green);
        } else if (score >= 75) {
            return ZeppApplication.getAppContext().getResources().getColor(R.color.level_yellow);
        }
        return ZeppApplication.getAppContext().getResources().getColor(R.color.level_red);
    }

    public static int intScoreColor(int score) {
        return scoreColorForInt(score);
    }

    public static int floatScoreColor(float score) {
        return scoreColor(score);
    }

    // Weighted distance of each average from its goal; the metric furthest away wins
    public static String furthestGoal(User user, float avg_backSwing, float avg_tempo, float avg_handPlane, float avg_clubPlane) {
        // Each metric's gap from its goal is scaled into a comparable value. Backswing and tempo
        // use the relative gap |goal - avg| / goal: at 10% or less it is multiplied by 50, and
        // above that by 125 for backswing or 166.67 for tempo. For a backswing goal of 270, an
        // average of 243 is a 10% gap scoring 5, while 216 is a 20% gap scoring 25.
        updateGoals(user);
        float x_backSwing = 0;
        float y_tempo = 0;
        float z_handPlane = 0;
        float w_clubPlane = 0;

        double bs = (1 * ((goals.getBackSwingApex() - avg_backSwing) / goals.getBackSwingApex()));
        x_backSwing = (float) (((float) (Math.abs(bs) * 100) <= 10) ?
                (Math.abs((goals.getBackSwingApex() - avg_backSwing) / goals.getBackSwingApex() * 1) * 50) :
                (Math.abs((goals.getBackSwingApex() - avg_backSwing) / goals.getBackSwingApex() * 1) * 125));


        double tp = (1 * ((goals.getTempo() - avg_tempo) / goals.getTempo()));
        y_tempo = (float) ((float) (Math.abs(tp) * 100 * 1) <= 10 ?
                (Math.abs((goals.getTempo() - avg_tempo) / goals.getTempo()) * 1 * 50) :
                (Math.abs((goals.getTempo() - avg_tempo) / goals.getTempo()) * 1 * 166.67f));

        // The hand and club plane averages are multiplied by 100 before being compared with their
        // goals. A hand plane below its goal weighs 5 per unit of gap and one above weighs 1.25;
        // for example, a goal of 90 with an average of 0.88 gives a gap of 2, scoring about 10.
        // The club plane gap is used unweighted.
        if ((goals.getNewHandPlane() - (avg_handPlane * 100)) > 0) {
            z_handPlane = (float) (Math.abs(goals.getNewHandPlane() - (avg_handPlane * 100)) * 1) * 5;
        } else {
            z_handPlane = (float) (Math.abs(goals.getNewHandPlane() - (avg_handPlane * 100)) * 1) * 1.25f;
        }

        w_clubPlane = (float) (Math.abs(goals.getNewClubPlane() - (avg_clubPlane * 100)) * 1);

        // Strict less-than checks in the fixed order backswing, tempo, hand plane, club plane mean
        // a tie keeps the earlier metric. A NaN value never wins, and if all four are NaN the
        // empty string is returned.
        float furthest = Integer.MIN_VALUE;
        String furtGoal = "";

        if (furthest < x_backSwing) {
            furthest = x_backSwing;
            furtGoal = "backswing";
        }
        if (furthest < y_tempo) {
            furthest = y_tempo;
            furtGoal = "tempo";
        }

        if (furthest < z_handPlane) {
            furthest = z_handPlane;
            furtGoal = "hand_plane";
        }

        if (furthest < w_clubPlane) {
            furthest = w_clubPlane;
            furtGoal = "club_plane";
        }
        Logger2.log("FurthestGoal", "FurthestGoal= " + furtGoal
                + " =avg_backSwing= " + avg_backSwing + " =avg_tempo= " + avg_tempo + " =avg_handPlane= " + avg_handPlane + " =avg_clubPlane= " + avg_clubPlane
                + " =goal_backswing= " + goals.getBackSwingApex() + " =goal_tempo= " + goals.getTempo() + " =goal_handPlane= " + goals.getNewHandPlane()
                + " =goal_clubPlane= " + goals.getNewClubPlane());
        Logger2.log("FurthestGoal", "furtBackSwing= " + x_backSwing + " =furtTempo= " + y_tempo
                + " =furtHandPlane= " + z_handPlane + " =furtClubPlane= " + w_clubPlane);
        return furtGoal;
    }
}
