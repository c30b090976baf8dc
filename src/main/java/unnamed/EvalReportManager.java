/*
 * Builds an evaluation report from a user's stored swings and delivers it through a callback, then
 * uses a finished report to pick a recommended plan and message. It also compares one test report
 * against the earlier reports of the same metric on a background thread and returns a short
 * verdict string. generateReport stores the callback in the shared singleton field, then
 * buildReport reads the swings and calls fillAndDeliverReport, which hands the result to that
 * field. Later calls to generateReport overwrite the callback, and clearCallback drops it.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.coach.data.Plan;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Eval;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.TestReport;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.GoalsData;
import com.ixbetia.eagle.data.entity.TestReportBean;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.platform.GolfAvgReport;
import com.ixbetia.platform.GolfEvalReportMetric;
import com.ixbetia.platform.GolfEvalReportMetrics;
import com.ixbetia.platform.GolfPlan;
import com.ixbetia.platform.GolfPlanGenerator;
import com.ixbetia.platform.GolfReport;
import com.ixbetia.platform.GolfReportGenerator;
import com.ixbetia.platform.GolfReportGrowth;
import com.ixbetia.platform.GolfSwing;

import java.util.ArrayList;
import java.util.List;

public class EvalReportManager {

    /**
     * Created lazily on the first getInstance call and reused by every later call.
     */
    private static EvalReportManager instance;
    /**
     * Set by generateReport and read by fillAndDeliverReport, so a second generateReport before
     * delivery replaces the first caller's callback; clearCallback sets it back to null.
     */
    private ReportCallback reportCallback;
    private final String logTag = getClass().getSimpleName();

    private EvalReportManager() {

    }

    public static EvalReportManager getInstance() {
        if (instance == null)
            instance = new EvalReportManager();
        return instance;
    }

    public interface ReportCallback {
        void onReport(EvalReportBean report);
    }

    public interface StringCallback {
        void onResult(String result);
    }

    /**
     * Runs on the caller's thread, and so do the database reads; the callback fires before this
     * method returns, or not at all if a swing is missing or no report is generated.
     */
    public void generateReport(User user, ArrayList<Long> swingIds, ReportCallback callback) {
        this.reportCallback = callback;
        buildReport(user, swingIds);
    }

    private void buildReport(User user, ArrayList<Long> swingIds) {
        // Parse swings' info
        DBManager db = DBManager.getInstance();
        ArrayList<GolfSwing> golfSwings = new ArrayList<>();
        // Nine parallel arrays sized to the id list; slot i holds the value from the swing with
        // swingIds.get(i), so the per-swing data keeps the caller's order.
        float[] scores = new float[swingIds.size()], club_speeds = new float[swingIds.size()], club_plane = new float[swingIds.size()], hand_plane = new float[swingIds.size()], tempo = new float[swingIds.size()], backswing = new float[swingIds.size()], hand_speeds = new float[swingIds.size()], hip_rotation_before = new float[swingIds.size()], hip_rotation_after = new float[swingIds.size()];
        for (int i = 0; i < swingIds.size(); i++) {

            Swing swing = db.findSwingByUserAndId(user.getId(), swingIds.get(i));

            // One missing swing aborts the whole build: the method returns with no report and
            // never calls the callback.
            if (swing == null) {
                return;
            }

            Logger2.log(logTag, "report swing id (" + i + ") = " + swingIds.get(i) + " " +
                    ",club_speed = " + swing.getImpact_speed() + " " +
                    ", hand_Speed = " + swing.getHand_speed());

            scores[i] = (float) swing.getScore();
            club_speeds[i] = (float) swing.getImpact_speed();
            club_plane[i] = (float) swing.getClub_plane();
            hand_plane[i] = (float) swing.getHand_plane();
            tempo[i] = (float) swing.getBack_swing_tempo_slow();
            backswing[i] = (float) swing.getUpswing_club_posture();
            hand_speeds[i] = (float) swing.getHand_speed();
            hip_rotation_before[i] = (float) swing.getHip_rotation_over_before_transition();
            hip_rotation_after[i] = (float) swing.getHip_rotation_too_late_after_transition();
            // The same nine values as the arrays, passed in the same order the generator's
            // constructor takes them.
            golfSwings.add(new GolfSwing((float) swing.getScore(),
                    (float) swing.getBack_swing_tempo_slow(),
                    (float) swing.getUpswing_club_posture(),
                    (float) swing.getClub_plane(),
                    (float) swing.getHand_plane(),
                    (float) swing.getImpact_speed(),
                    (float) swing.getHand_speed(),
                    (float) swing.getHip_rotation_over_before_transition(),
                    (float) swing.getHip_rotation_too_late_after_transition()));
        }
        // Get history sessions for the reports
        GolfReportGenerator generator = GolfReportGenerator.createReportGenerator();
        // Asks for 30 of the user's evals; only the first one returned is used as the baseline.
        List<Eval> evalList = db.listEvals(30, user);

        GolfAvgReport avgReport = null;
        if (evalList != null && evalList.size() > 0) {
            avgReport = SwingReportHelper.parseMetricReport(evalList.get(0).getEval_reports_data());
        }
        // With no eval history, or stored data that parseMetricReport cannot turn into a report,
        // an all-zero average serves as the baseline.
        if (avgReport == null) {
            avgReport = new GolfAvgReport(0, 0, 0, 0, 0, 0, 0, 0, 0);
        }
        // The generator gets both the new swings and the baseline, and its result carries the
        // averages and the growth read by fillAndDeliverReport; a null result means no delivery.
        GolfReport report = generator.generateReport(golfSwings, avgReport);

        if (report != null) {
            fillAndDeliverReport(user, report, scores, club_speeds, club_plane, hand_plane, tempo, backswing, hand_speeds, hip_rotation_before, hip_rotation_after, swingIds.size());
        }
    }

    /**
     * Copies the generator's averages, growth values and raw per-swing arrays into a bean, adds
     * the current club, and passes the bean to the stored callback.
     */
    private void fillAndDeliverReport(User user, GolfReport report, float[] scores, float[] clubSpeed, float[] clubPlane, float[] handPlane, float[] tempo, float[] backswing, float[] hand_speeds, float[] hip_rotation_before, float[] hip_rotation_after, int swingCount) {
        // Fill the evaluation report
        EvalReportBean evalReportBean = new EvalReportBean();

        // Get metrics and metric history
        evalReportBean.setVersion("1.0");
        // Stamped with the wall-clock time in milliseconds; compareWithHistory later matches
        // reports by this value to find the current one.
        evalReportBean.setClient_created(System.currentTimeMillis());
        evalReportBean.setSwing_count(swingCount);
        // The averages become metric_report, which recommendPlan needs; if they are absent,
        // recommendPlan returns an empty pair for this bean.
        GolfAvgReport avgReport = report.getAvgReport();
        if (avgReport != null) {
            EvalReportBean.Metric metric = new EvalReportBean.Metric();
            metric.setScore(avgReport.getAvgScore());
            metric.setTempo(avgReport.getAvgTempo());
            metric.setBackswing(avgReport.getAvgBackswing());
            metric.setClub_plane(avgReport.getAvgClubPlane());
            metric.setHand_plane(avgReport.getAvgHandPlane());
            metric.setClub_speed(avgReport.getAvgClubSpeed());
            metric.setHand_speed(avgReport.getAvgHandSpeed());
            metric.setHip_rotation_before(avgReport.getAvgHipRotationBefore());
            metric.setHip_rotation_after(avgReport.getAvgHipRotationAfter());
            evalReportBean.setMetric_report(metric);
        }
        // Growth values fill a second Metric of the same shape, stored as metric_improvement.
        GolfReportGrowth reportGrowth = report.getReportGrowth();
        if (reportGrowth != null) {
            EvalReportBean.Metric metric2 = new EvalReportBean.Metric();
            metric2.setScore(reportGrowth.getGrowthScore());
            metric2.setTempo(reportGrowth.getGrowthTempo());
            metric2.setBackswing(reportGrowth.getGrowthBackswing());
            metric2.setClub_plane(reportGrowth.getGrowthClubPlane());
            metric2.setHand_plane(reportGrowth.getGrowthHandPlane());
            metric2.setClub_speed(reportGrowth.getGrowthClubSpeed());
            metric2.setHand_speed(reportGrowth.getGrowthHandSpeed());
            metric2.setHip_rotation_before(reportGrowth.getGrowthHipRotationBefore());
            metric2.setHip_rotation_after(reportGrowth.getGrowthHipRotationAfter());
            evalReportBean.setMetric_improvement(metric2);
        }
        // Each array keeps one value per swing, in the order of the ids passed to generateReport.
        EvalReportBean.SwingData swingData = new EvalReportBean.SwingData();
        swingData.setScore(scores);
        swingData.setTempo(tempo);
        swingData.setBackswing(backswing);
        swingData.setClub_plane(clubPlane);
        swingData.setHand_plane(handPlane);
        swingData.setClub_speed(clubSpeed);
        swingData.setHand_speed(hand_speeds);
        swingData.setHip_rotation_before(hip_rotation_before);
        swingData.setHip_rotation_after(hip_rotation_after);
        evalReportBean.setSwing_data(swingData);

        // Fill the club info
        Club club = UserManager.getInstance().getCurrentClub();
        if (club != null) {
            EvalReportBean.EvalClub evalClub = new EvalReportBean.EvalClub();
            evalClub.setMaker_id(club.getMaker_id());
            evalClub.setModel_id(club.getModel_id());
            evalClub.setType_1(club.getType1());
            evalClub.setType_2(club.getType2());
            evalClub.setLength(club.getLength());
            evalReportBean.setClub(evalClub);
        }

        if (reportCallback != null) {
            reportCallback.onReport(evalReportBean);
        }
    }

    /**
     * Recommend a plan and its message based on the report
     */

    public Pair<Plan, String> recommendPlan(EvalReportBean evalReport) {
        // Returns a pair of nulls when there is no report or no averages; otherwise it builds
        // metric inputs for the plan generator and maps its result to a stored Plan and a
        // filled-in message.
        if (evalReport == null || evalReport.getMetric_report() == null) {
            return new Pair<Plan, String>(null, null);
        }

        // Stays 0 without club data; otherwise it is scored from the sub user, the club's first
        // type and the average club speed.
        int clubSpeedScore = 0;
        if (evalReport.getClub() != null && evalReport.getMetric_report() != null) {
            clubSpeedScore = GoalColorUtil.speedScore(UserManager.getInstance().getSubUser(),
                                                      evalReport.getClub().getType_1(), evalReport.getMetric_report().getClub_speed());
        }
        GolfPlanGenerator planGenerator = GolfPlanGenerator.createPlanGenerator();
        User u = UserManager.getInstance().getSubUser();
        // Fallback goals string, used when there is no sub user or the sub user has no goals.
        String metrics_goals = "2|1|1,3.000:2,270.000:3,0.000:4,0.000" +
                ":5,95.000:6,88.000:7,82.000:8,80.000:9,75.000:10,0.000:11,0.000";

        if (u != null) {
            if (!TextUtils.isEmpty(u.getGoals())) {
                metrics_goals = u.getGoals();
            }
        }
        GoalsData goalsData = GoalsData.fromString(metrics_goals);

        // Only one of the two flags can become BAD. With a goal club plane of 50, an average of 80
        // sets too_over, 20 sets too_under, and anything from 25 to 75 leaves both as NONE.
        GolfEvalReportMetric club_plane_too_over = GolfEvalReportMetric.NONE;
        GolfEvalReportMetric club_plane_too_under = GolfEvalReportMetric.NONE;
        float club_plane = evalReport.getMetric_report().getClub_plane();
        if (club_plane > (goalsData.getNewClubPlane() + 25)) {
            club_plane_too_over = club_plane_too_over.BAD;
        } else if (club_plane < (goalsData.getNewClubPlane() + -25)) {
            club_plane_too_under = club_plane_too_under.BAD;
        }

        // The average score is rounded half up to an int, so 72.5 becomes 73 and 72.4 becomes 72.
        GolfPlan plan = planGenerator.generateRecommendedPlanInEvalReport(new GolfEvalReportMetrics(
                (int) (evalReport.getMetric_report().getScore() + 0.5),
                GoalColorUtil.toReportMetric(clubSpeedScore),
                club_plane_too_over,
                club_plane_too_under));

        if (plan == null) {
            return new Pair<Plan, String>(null, null);
        } else {
            // The generator returns ids only. The focus id picks the Plan, and the recommendation
            // id picks a message whose metric placeholders are then replaced with values from this
            // report.
            int focus_plus_id = plan.getFocusId();
            Plan p = CoachDataManager.getInstance().getPlanByFocusId(focus_plus_id);
            String msg = CoachDataManager.getInstance().getRecommendationMessage(plan.getRecommendationId());
            String msgTemp = ShareTemplateHelper.replaceMetricPlaceholders(msg, evalReport);
            return new Pair<Plan, String>(p, msgTemp);
        }
    }

    /**
     * Computes the verdict off the main thread and hands it to the callback from onPostExecute,
     * which runs on the main thread; the analytics event is sent right after the task starts,
     * without waiting for the result.
     */
    public void compareWithHistory(final TestReportBean testReportBean, final String metricName, final StringCallback callback) {
        final long startTime = System.currentTimeMillis();
        Logger2.log(logTag, " start time = " + startTime);
        // doInBackground and onPostExecute just forward to computeResult and deliverResult,
        // casting the raw Object types of the untyped AsyncTask.
        new AsyncTask() {
            @Override
            protected String doInBackground(Object[] params) {
                return computeResult((Void[]) params);
            }

            @Override
            protected void onPostExecute(Object o) {
                deliverResult((String) o);
            }

            protected String computeResult(Void... voids) {
                // Expected to include the current report itself, which is why one element is
                // subtracted when the average is taken below.
                List<TestReport> list = DBManager.getInstance().listTestReportsByMetric(metricName);
                // Sum of the chosen metric over the earlier reports; Integer.MAX_VALUE cast to
                // float marks bestScore and testScore as not yet set.
                float scoreTotal = 0.0f;
                // Personal best among the earlier reports
                float bestScore = (float) Integer.MAX_VALUE;
                // Value of the current report
                float testScore = (float) Integer.MAX_VALUE;
                // With one report or none, there is no earlier report to compare against, so the
                // else branch reports a new personal best.
                if (null != list && list.size() > 1) {

                    User mainUser = UserManager.getInstance().getMainUser();
                    GoalsData goalsData;
                    // Goals come from the main user here, while recommendPlan uses the sub user;
                    // the same fallback string applies when the main user has none.
                    if (mainUser != null && (!TextUtils.isEmpty(mainUser.getGoals()))) {
                        goalsData = GoalsData.fromString(mainUser.getGoals());
                    } else {
                        goalsData = GoalsData.fromString("2|" + "1|1," + "3.000:2,270.000:3,0.000:4,0.000:5" +
                            ",95.000:6,88.000:7,82.000:8,80.000:9,75.000:10,0.000:11,0.000");
                    }

                    for (TestReport r : list) {
                        // Reports are matched by creation time, so any other report with the same
                        // timestamp is skipped as well.
                        if (r.getClient_created() == testReportBean.getClient_created()) {
                            continue; // Ignore the current report
                        }
                        // One earlier report that fails to parse, or has no metric_report, makes
                        // the whole comparison return an empty string.
                        TestReport tr = JsonUtils.fromJsonIdentity(r.getTest_report_data(), TestReport.class);
                        EvalReportBean.Metric metric = tr != null ? tr.getMetric_report() : null;
                        if (tr != null && metric != null) {
                            float score;
                            if ("score".equalsIgnoreCase(metricName)) {
                                score = metric.getScore();
                                scoreTotal += score;
                                // For score, club_speed, hand_speed, backswing and hip_rotation,
                                // these steps keep a running maximum: with earlier values 80, 75
                                // and 90, bestScore becomes 80, stays 80, then becomes 90.
                                if (bestScore == (float) Integer.MAX_VALUE) {
                                    bestScore = score;
                                }
                                if (bestScore > score) {
                                    score = bestScore;
                                }
                                if (testScore == (float) Integer.MAX_VALUE && testReportBean.getMetric_report() != null) {
                                    testScore = testReportBean.getMetric_report().getScore();
                                }
                                bestScore = score;
                            } else if ("club_speed".equalsIgnoreCase(metricName)) {
                                score = metric.getClub_speed();
                                scoreTotal += metric.getClub_speed();
                                if (bestScore == (float) Integer.MAX_VALUE) {
                                    bestScore = metric.getClub_speed();
                                }
                                if (bestScore > score) {
                                    score = bestScore;
                                }
                                if (testScore == (float) Integer.MAX_VALUE && testReportBean.getMetric_report() != null) {
                                    testScore = testReportBean.getMetric_report().getClub_speed();
                                }
                                bestScore = score;

                            } else if ("hand_speed".equalsIgnoreCase(metricName)) {
                                score = metric.getHand_speed();
                                scoreTotal += metric.getHand_speed();
                                if (bestScore == (float) Integer.MAX_VALUE) {
                                    bestScore = metric.getHand_speed();
                                }
                                if (bestScore > score) {
                                    score = bestScore;
                                }
                                if (testScore == (float) Integer.MAX_VALUE && testReportBean.getMetric_report() != null) {
                                    testScore = testReportBean.getMetric_report().getHand_speed();
                                }
                                bestScore = score;
                            } else if ("backswing".equalsIgnoreCase(metricName)) {
                                score = metric.getBackswing();
                                scoreTotal += metric.getBackswing();
                                if (bestScore == (float) Integer.MAX_VALUE) {
                                    bestScore = metric.getBackswing();
                                }
                                if (bestScore > score) {
                                    score = bestScore;
                                }
                                if (testScore == (float) Integer.MAX_VALUE && testReportBean.getMetric_report() != null) {
                                    testScore = testReportBean.getMetric_report().getBackswing();
                                }
                                bestScore = score;
                            } else if ("hip_rotation".equals(metricName)) {
                                score = metric.getHip_rotation_before();
                                scoreTotal += metric.getHip_rotation_before();
                                if (bestScore == (float) Integer.MAX_VALUE) {
                                    bestScore = score;
                                }
                                if (bestScore > score) {
                                    score = bestScore;
                                }
                                if (testScore == (float) Integer.MAX_VALUE && testReportBean.getMetric_report() != null) {
                                    testScore = testReportBean.getMetric_report().getHip_rotation_before();
                                }
                                bestScore = score;
                            } else if ("tempo".equalsIgnoreCase(metricName)) {
                                score = metric.getTempo();
                                scoreTotal += metric.getTempo();
                                if (bestScore == (float) Integer.MAX_VALUE) {
                                    bestScore = score - (float) (goalsData.getTempo() / 100.0);
                                }
                                if (Math.abs(bestScore) > Math.abs((score - goalsData.getTempo() / 100.0))) {
                                    bestScore = (float) (score - (goalsData.getTempo() / 100.0));

                                }
                                if (testScore == (float) Integer.MAX_VALUE && testReportBean.getMetric_report() != null) {
                                    // The current report's deviation is stored as an absolute
                                    // value, while bestScore keeps its sign until personalValue
                                    // takes the absolute value.
                                    testScore = (float) Math.abs((testReportBean.getMetric_report().getTempo() - goalsData.getTempo() / 100.0));

                                }
                            } else if ("club_plane".equalsIgnoreCase(metricName)) {
                                score = metric.getClub_plane();
                                scoreTotal += score;
                                if (bestScore == (float) Integer.MAX_VALUE) {
                                    bestScore = score - (float) (goalsData.getNewClubPlane() / 100.0);
                                }
                                if (Math.abs(bestScore) > Math.abs((score - goalsData.getNewClubPlane() / 100.0))) {
                                    bestScore = (float) (score - (goalsData.getNewClubPlane() / 100.0));

                                }
                                if (testScore == (float) Integer.MAX_VALUE && testReportBean.getMetric_report() != null) {
                                    testScore = (float) Math.abs((testReportBean.getMetric_report().getClub_plane() - goalsData.getNewClubPlane() / 100.0));
                                }
                            } else if ("hand_plane".equalsIgnoreCase(metricName)) {
                                score = metric.getHand_plane();
                                scoreTotal += score;
                                if (bestScore == (float) Integer.MAX_VALUE) {
                                    bestScore = score - (float) (goalsData.getNewHandPlane() / 100.0);
                                }
                                if (Math.abs(bestScore) > Math.abs(score - (goalsData.getNewHandPlane() / 100.0))) {
                                    bestScore = (float) (score - (goalsData.getNewHandPlane() / 100.0));
                                }
                                if (testScore == (float) Integer.MAX_VALUE && testReportBean.getMetric_report() != null) {
                                    testScore = (float) Math.abs(testReportBean.getMetric_report().getHand_plane() - (goalsData.getNewHandPlane() / 100.0));
                                }

                            }
                        } else {
                            // Ends the task at once with an empty result; the callback still
                            // receives this empty string.
                            return "";
                        }
                    }
                    float avgValue;
                    float testValue;
                    // The average divides by one less than the list size. For example, earlier
                    // club speeds 80 and 90 in a list of three give round(170 / 2 * 100) = 8500.
                    avgValue = Math.abs(Math.round(scoreTotal / (list.size() - 1) * 100));
                    testValue = Math.round(testScore * 100);
                    // All three values are scaled by 100 and rounded before being compared, so
                    // differences smaller than about 0.005 count as equal.
                    float personalValue = Math.abs(Math.round(bestScore * 100));

                    // For these metrics a smaller deviation from the goal is better
                    if ("tempo".equalsIgnoreCase(metricName) || "club_plane".equalsIgnoreCase(metricName) || "hand_plane".equalsIgnoreCase(metricName)) {
                        // Here smaller is better, so a deviation below the best earlier deviation
                        // is a new best, and an equal one after rounding matches it.
                        if (testValue < personalValue) {
                            return ZeppApplication.getAppContext().getString(R.string.s_new_personal_best);
                        } else if (testValue == personalValue) {

                            return ZeppApplication.getAppContext().getString(R.string.s_matched_your_personal_best);

                        } else if ("tempo".equalsIgnoreCase(metricName)) {
                            // The scaled deviation plus the raw goal value is compared with the
                            // scaled average of the raw metric values; if it is not smaller, the
                            // method falls through to the empty result.
                            if (testValue + goalsData.getTempo() < avgValue) {
                                return ZeppApplication.getAppContext().getString(R.string.s_better_than_your_lifetime_average);
                            }
                        } else if ("club_plane".equalsIgnoreCase(metricName)) {
                            if (testValue + goalsData.getNewClubPlane() < avgValue) {
                                return ZeppApplication.getAppContext().getString(R.string.s_better_than_your_lifetime_average);
                            }
                        } else if ("hand_plane".equalsIgnoreCase(metricName)) {
                            if (testValue + goalsData.getNewHandPlane() < avgValue) {
                                return ZeppApplication.getAppContext().getString(R.string.s_better_than_your_lifetime_average);
                            }
                        }
                    } else {
                        // Here larger is better: above the earlier maximum is a new best, equal
                        // matches it, and above the average of earlier reports is better than
                        // average; any other case ends with an empty string.
                        if (testValue > personalValue) {
                            return ZeppApplication.getAppContext().getString(R.string.s_new_personal_best);
                        } else if (testValue == personalValue) {

                            return ZeppApplication.getAppContext().getString(R.string.s_matched_your_personal_best);

                        } else if (testValue > avgValue) {
                            return ZeppApplication.getAppContext().getString(R.string.s_better_than_your_lifetime_average);
                        }
                    }
                } else {
                    // No earlier report to compare with, so the current one counts as a new
                    // personal best.
                    return ZeppApplication.getAppContext().getString(R.string.s_new_personal_best);
                }
                return "";
            }

            // Runs on the main thread via onPostExecute, passes the string to the caller, and logs
            // the time since compareWithHistory started.
            protected void deliverResult(String s) {
                super.onPostExecute(s);
                callback.onResult(s);
                long time = System.currentTimeMillis();
                Logger2.log(logTag, " end time = " + time + " , durTime : " + (time - startTime));
            }
        }.execute(new Void[0]);

        AnalyticsTracker.trackSensorTrainingTestCompleted(metricName);
    }

    /**
     * Stops any pending fillAndDeliverReport from reaching the old caller; the next generateReport
     * sets a new callback.
     */
    public void clearCallback() {
        if (reportCallback != null) {
            reportCallback = null;
        }
    }


}
