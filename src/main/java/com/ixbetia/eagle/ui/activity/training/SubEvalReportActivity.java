/*
 * Fills an evaluation report screen from an EvalReportBean and a Consistency result.
 * showEvalReport formats the metrics into a SwingScore, computes their goal colors, adds share
 * entries and binds a plan. showConsistency then picks the weakest consistency metric and the
 * metric furthest from its goal, and feeds them with the scores into mScoreView. The color fields
 * and the stored report link the two calls, so showConsistency expects showEvalReport to have run
 * first. Clicking a score block opens EvalReportSwingInfoActivity with the stored report, swing
 * score and consistency.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.content.Intent;
import android.util.Pair;
import android.view.View;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.bean.SwingScore;
import com.ixbetia.eagle.coach.data.Plan;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.PlanHistory;
import com.ixbetia.eagle.data.entity.Consistency;
import com.ixbetia.eagle.ui.widget.RoundReportScoreView;
import com.ixbetia.eagle.util.ShareTemplateManager;

import unnamed.CoachDataManager;
import unnamed.EvalReportManager;
import unnamed.GoalColorUtil;
import unnamed.MetricSummaryProvider;
import unnamed.NumberFormatUtils;
import unnamed.SpeedUnits;

public class SubEvalReportActivity extends EvalReportActivity {

  RoundReportScoreView mScoreView;

  /**
   * Goal colors are kept from showEvalReport so that showConsistency can color the furthest goal.
   * They stay 0 when the report had no metrics or there was no user.
   */
  private int clubPlaneResId = 0;
  private int handPlaneResId = 0;
  private int tempoResId = 0;
  private int backswingResId = 0;

  private EvalReportBean mEvalReport;
  private SwingScore mSwingScore;
  private Consistency mConsistency;

  public SubEvalReportActivity() {
  }

  @Override
  protected void initViews() {
    super.initViews();

    // Registers this activity as the scores click listener, so taps on the score blocks reach
    // onClick.
    mScoreView.setShowScoreTitle(true);
    mScoreView.setOnScoresClickListener(this);
  }

  @Override
  public void showEvalReport(EvalReportBean report) {
    // Stored before any check, since showConsistency and onClick read it even when the metric
    // block below is skipped.
    mEvalReport = report;

    EvalReportBean.Metric metricReport = report.getMetric_report();

    if (metricReport != null && user != null) {
      String score = NumberFormatUtils.formatInteger(metricReport.getScore());
      String clubSpeed = NumberFormatUtils.formatInteger(SpeedUnits.convertSpeed(metricReport.getClub_speed()));
      // Planes are fractions shown as whole percents: 0.834 times 100 is 83.4, which rounds to 83.
      String clubPlane = String.valueOf(Math.round(metricReport.getClub_plane() * 100));
      String handPlane = String.valueOf(Math.round(metricReport.getHand_plane() * 100));
      String tempo = NumberFormatUtils.formatNumber(metricReport.getTempo()) + ":1";
      String backswing = String.valueOf(Math.round(metricReport.getBackswing()));

      String handSpeed = NumberFormatUtils.formatInteger(SpeedUnits.convertSpeed(metricReport.getHand_speed()));
      String backswingTip = NumberFormatUtils.formatInteger(metricReport.getHip_rotation_before());
      String downSwingTip = String.valueOf(Math.round(metricReport.getHip_rotation_after()));

      mSwingScore = new SwingScore();
      mSwingScore.setSwingScore(score);
      mSwingScore.setClubSpeed(clubSpeed);
      mSwingScore.setClubPlane(clubPlane);
      mSwingScore.setHandPlane(handPlane);
      mSwingScore.setTempo(tempo);
      mSwingScore.setBackswing(backswing);
      mSwingScore.setHandSpeed(handSpeed);
      mSwingScore.setBackswingTip(backswingTip);
      mSwingScore.setDownSwingTip(downSwingTip);

      int scoreResId = GoalColorUtil.metricColor(user, metricReport.getScore(), "score");
      // A report without a club uses club type 0 for the speed color.
      int clubSpeedResId = GoalColorUtil.speedColor(user,
          report.getClub() == null ? 0 : report.getClub().getType_1(), metricReport.getClub_speed());
      clubPlaneResId = GoalColorUtil.metricColor(user, metricReport.getClub_plane(), "club_plane");
      handPlaneResId = GoalColorUtil.metricColor(user, metricReport.getHand_plane(), "hand_plane");
      tempoResId = GoalColorUtil.metricColor(user, metricReport.getTempo(), "tempo");
      backswingResId = GoalColorUtil.metricColor(user, metricReport.getBackswing(), "backswing");
      mSwingScore.setSwingScoreResId(scoreResId);
      mSwingScore.setClubSpeedResId(clubSpeedResId);
      mSwingScore.setClubPlaneResId(clubPlaneResId);
      mSwingScore.setHandPlaneResId(handPlaneResId);
      mSwingScore.setTempoResId(tempoResId);
      mSwingScore.setBackswingResId(backswingResId);

      String degree = ZeppApplication.getAppContext().getString(R.string.str_report_degree);

      // Eight share entries are added, only when both metrics and user exist. The last three (hand
      // speed and the two hip rotation values) pass -1 instead of a color.
      addShareTemplate(new ShareTemplateManager.MetricData(getString(R.string.str_common_club_speed).toUpperCase(),
          clubSpeed,
          SpeedUnits.getUnitSymbol().toUpperCase(), null,
          clubSpeedResId));

      addShareTemplate(new ShareTemplateManager.MetricData(getString(R.string.str_common_club_plane).toUpperCase(),
          clubPlane, getString(R.string.str_unit_percent), null,
          clubPlaneResId));

      addShareTemplate(new ShareTemplateManager.MetricData(getString(R.string.str_common_hand_plane).toUpperCase(),
          handPlane, getString(R.string.str_unit_percent), null,
          handPlaneResId));

      addShareTemplate(new ShareTemplateManager.MetricData(getString(R.string.str_common_tempo).toUpperCase(),
          tempo, "", null,
          tempoResId));

      addShareTemplate(new ShareTemplateManager.MetricData(getString(R.string.s_backswing).toUpperCase(),
          backswing, degree, null,
          backswingResId));

      addShareTemplate(new ShareTemplateManager.MetricData(getString(R.string.str_common_hand_speed).toUpperCase(),
          handSpeed,
          SpeedUnits.getUnitSymbol().toUpperCase(), null,
          -1));

      addShareTemplate(new ShareTemplateManager.MetricData(getString(R.string.s_backswing).toUpperCase(),
          backswingTip, degree, null,
          -1));

      addShareTemplate(new ShareTemplateManager.MetricData(getString(R.string.s_downswing).toUpperCase(),
          downSwingTip, degree, null,
          -1));
    }

    // With no recommended plan, the plan of the latest plan history is used; if that is also
    // missing, the plan block is hidden.
    Pair<Plan, String> pair = EvalReportManager.getInstance().recommendPlan(report);
    Plan plan = pair.first;

    if (plan == null) {
      // no recommended plan: fall back to the plan of the latest plan history
      PlanHistory planHistory = DBManager.getInstance().findLatestPlanHistory();
      plan = planHistory == null ? null : CoachDataManager.getInstance().getPlan(planHistory.getPlan_id());
    }

    // pair.second is passed unchanged even when the plan came from the history fallback.
    bindPlan(plan, pair.second);
  }

  @Override
  public void showConsistency(Consistency c) {
    // A null result returns early and leaves any earlier mConsistency in place for onClick.
    if (c == null) {
      return;
    }

    mConsistency = c;

    // Finds the lowest of the four consistency scores and its label. Ties keep the earlier metric
    // because each test is strict: club plane 70, hand plane 65, tempo 65 and backswing 80 give
    // hand plane at 65. If every score is Integer.MAX_VALUE, the label stays empty.
    int minValue = Integer.MAX_VALUE;
    String minLabel = "";
    if (c.getClubPlane() < Integer.MAX_VALUE) {
      minValue = c.getClubPlane();
      minLabel = getString(R.string.str_common_club_plane);
    }
    if (c.getHandPlane() < minValue) {
      minValue = c.getHandPlane();
      minLabel = getString(R.string.str_common_hand_plane);
    }
    if (c.getTempo() < minValue) {
      minValue = c.getTempo();
      minLabel = getString(R.string.str_common_tempo);
    }
    if (c.getBackSwing() < minValue) {
      minValue = c.getBackSwing();
      minLabel = getString(R.string.s_backswing);
    }

    EvalReportBean.Metric metric = mEvalReport.getMetric_report();
    String goals = "";

    if (metric != null && user != null) {
      // Planes are passed times 100 to match the percent scale. goals stays empty when there are
      // no metrics or no user.
      goals = GoalColorUtil.furthestGoal(user, metric.getBackswing(), metric.getTempo(),
          metric.getHand_plane() * 100, metric.getClub_plane() * 100);
    }
    // The furthest goal reuses the color that showEvalReport computed for that metric; an
    // unmatched or empty key leaves 0.
    int goalResId = 0;
    if (goals.equals("backswing")) {
      goalResId = backswingResId;
    } else if (goals.equals("tempo")) {
      goalResId = tempoResId;
    } else if (goals.equals("hand_plane")) {
      goalResId = handPlaneResId;
    } else if (goals.equals("club_plane")) {
      goalResId = clubPlaneResId;
    }

    mScoreView.updateScores(c.getTotalScore(), c.getPreviousScore(), c.getSwingScore(),
        c.getConsistencyScore(), c.getTsIncrease(), c.getScIncrease(), c.getcIncrease(),
        MetricSummaryProvider.getMetricName(goals), minLabel, goalResId,
        GoalColorUtil.scoreColorForInt(minValue));
    mScoreView.setArrowsVisible(true);
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(this, EvalReportSwingInfoActivity.class);
    intent.putExtra("request_user_id", requestUserId);
    intent.putExtra("swing_score", mSwingScore);
    intent.putExtra("consistency", mConsistency);
    intent.putExtra("eval_report", mEvalReport);
    // The swing score block opens position 0 and the consistency block opens position 1; any other
    // view sends no select_position.
    if (v.getId() == R.id.layout_swing_score) {
      intent.putExtra("select_position", 0);
    } else if (v.getId() == R.id.layout_consistency) {
      intent.putExtra("select_position", 1);
    }
    startActivity(intent);
  }

  @Override
  protected boolean isShareable() {
    return true;
  }
}
