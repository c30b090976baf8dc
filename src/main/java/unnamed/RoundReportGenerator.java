/*
 * Builds a round summary from the qualified swings, stores it as a Round when a report is
 * supplied, and broadcasts the result as a ReportUpdateEvent. saveReport averages the score and
 * four per-swing metrics over SwingQualityChecker's qualified list. It turns twice each metric's
 * standard deviation into a consistency score through SwingScorer, fills the report's ContentBean,
 * and picks the furthest-from-goal and least consistent metrics. Only a non-null report is stored;
 * the temp photo directory then moves under the new round id and the round-swing links are
 * cleared. deleteReport re-reads a saved round's JSON report and posts it through the same
 * postRoundReport path.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Round;
import com.ixbetia.eagle.data.dao.RoundSwing;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.entity.RoundReport;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.util.UserManager;

import java.util.List;

import rx.Observable;

public class RoundReportGenerator implements RoundReportApi {

    /**
     * Uses getClass(), so a subclass logs under its own simple name.
     */
    private final String logTag = getClass().getSimpleName();

    @Override
    public void deleteReport(long roundId) {

        Round round = DBManager.getInstance().findRoundById(roundId);

        // An id with no stored round posts nothing.
        if (round != null) {
            // Parses the round's saved JSON back into a RoundReport and broadcasts it with the
            // given id; no row is removed by this method.
            RoundReport roundReport = JsonUtils.fromJsonIdentity(round.getReport(), RoundReport.class);
            postRoundReport(roundReport, roundId);
        }
    }

    @Override
    public void saveReport(RoundReport report_) {

        // A caller-supplied report is stored as a Round; a null one yields a fresh report that is
        // only computed and posted, with round id 0.
        boolean needSaveToDB;

        RoundReport roundReport;

        if (report_ != null) {
            needSaveToDB = true;
            roundReport = report_;

        } else {
            needSaveToDB = false;
            roundReport = new RoundReport();
        }

        // Collects the client_created stamps of the swings linked to the current round, skipping
        // links whose swing row is missing; e.g. stamps 100 and 200 build "100,200," before the
        // trailing comma is trimmed below.
        List<RoundSwing> roundSwingList = DBManager.getInstance().listRoundSwings();

        StringBuilder roundSwingIds = new StringBuilder();
        for (int i = 0; i < roundSwingList.size(); i++) {
            Swing swing = DBManager.getInstance().findSwingByLocalId(roundSwingList.get(i).getSwing_id());
            if (swing != null) {
                roundSwingIds.append(swing.getClient_created());
                roundSwingIds.append(",");
            }
        }

        // Every average and deviation below is taken over this qualified list, not over the
        // round-swing links gathered above.
        List<Swing> swingList = SwingQualityChecker.getInstance().getQualifiedSwings();

        StringBuilder fullSwingIds = new StringBuilder();

        int size = swingList.size();

        long startTime = 0;
        long endTime = 0;

        float score = 0;

        float avgTempo = 0;
        float avgHCR = 0;
        float avgHRS = 0;
        float avgHSH = 0;
        float avgShoulderRelease = 0;

        for (Swing swing : swingList) {
            fullSwingIds.append(swing.getClient_created());
            fullSwingIds.append(",");
            score += swing.getScore();
            avgTempo += swing.getBack_swing_tempo_slow();
            avgHCR += swing.getClub_plane();
            avgHRS += swing.getHand_plane();
            avgHSH += swing.getUpswing_club_posture();
        }

        // The list is read as newest-first: its last element gives startTime and its first gives
        // endTime. With no swings both stay 0.
        if (size > 0) {
            Swing oldestSwing = swingList.get(swingList.size() - 1);
            Swing newestSwing = swingList.get(0);

            startTime = oldestSwing.getClient_created();
            endTime = newestSwing.getClient_created();
        }

        // Clamping to 1 keeps the divisions below from dividing by zero; with an empty list every
        // sum is 0, so every average and deviation is 0. Later uses of size, such as
        // full_swing_count, see the clamped value.
        size = size == 0 ? 1 : size;

        score = score / size;
        avgTempo = avgTempo / size;
        avgHCR = avgHCR / size;
        avgHRS = avgHRS / size;

        // The backswing average comes from the upswing_club_posture sums.
        avgShoulderRelease = avgHSH / size;

        // twice the standard deviation of each metric
        float var_T = 0;
        float varC = 0;
        float varH = 0;
        float varB = 0;

        // Example for tempo: values 2 and 4 average 3, the squared deviations sum to 2, 2 / 2 = 1,
        // sqrt 1 = 1, so var_T becomes 2.
        for (Swing swing : swingList) {
            var_T += Math.pow((swing.getBack_swing_tempo_slow() - avgTempo), 2);
            varC += Math.pow((swing.getClub_plane() - avgHCR), 2);
            varH += Math.pow((swing.getHand_plane() - avgHRS), 2);
            varB += Math.pow((swing.getUpswing_club_posture() - avgShoulderRelease), 2);
        }

        var_T = (float) (2 * Math.sqrt(var_T / size));
        // Club plane and hand plane deviations are scaled by 100 before scoring, while tempo and
        // backswing are passed unscaled, so each SwingScorer method receives values on its own
        // scale.
        varC = (float) (2 * Math.sqrt(varC / size)) * 100;
        varH = (float) (2 * Math.sqrt(varH / size)) * 100;
        varB = (float) (2 * Math.sqrt(varB / size));

        Logger2.log(logTag, "standard deviation. var_T = " + var_T + " , varC = " + varC + " , varH = " + varH + " ,varB = " + varB);

        int consistencyScore_Tempo = SwingScorer.getInstance().scoreFromRatio(var_T);
        int consistencyScore_HCR = SwingScorer.getInstance().scoreFromDistance(varC);
        int consistencyScore_HRS = SwingScorer.getInstance().scoreFromSpan(varH);
        int consistencyScore_HSH = SwingScorer.getInstance().scoreFromDistanceAlt(varB);

        // Consistency is the ceiling of the mean of the four metric scores. For example, 80, 75,
        // 90 and 70 sum to 315, and 315 / 4 = 78.75, which ceils to 79. The total averages that
        // with the mean swing score: (72.4 + 79) / 2 = 75.7, which rounds to 76.
        int consistencyScore_original = (int) Math.round(Math.ceil((consistencyScore_Tempo + consistencyScore_HCR + consistencyScore_HRS + consistencyScore_HSH) * 1f / 4));
        int totalScore = Math.round((score + consistencyScore_original) / 2);

        Logger2.log(logTag, "totalSCore = " + totalScore + " , swingScore = " + score + " , consistencyScore = " + consistencyScore_original +
                " , clubplane & cinsistency = " + avgHCR + " : " + consistencyScore_HCR + " ,handPlane & consistency = " + avgHRS + " : " + consistencyScore_HRS +
                " ,tempo & consistency = " + avgTempo + " : " + consistencyScore_Tempo +
                " ,backswing & consistency = " + avgShoulderRelease + " : " + consistencyScore_HSH);

        // Trims the final comma; an empty builder is stored as an empty string.
        roundReport.setRound_swing_ids((roundSwingIds.length() > 0 ? roundSwingIds.substring(0, roundSwingIds.length() - 1) : roundSwingIds.toString()));
        roundReport.setFull_swing_ids((fullSwingIds.length() > 0 ? fullSwingIds.substring(0, fullSwingIds.length() - 1) : fullSwingIds.toString()));

        RoundReport.ContentBean contentBean = new RoundReport.ContentBean();
        contentBean.setStart_time(startTime);
        contentBean.setEnd_time(endTime);
        // TimeUtils.getTimeZoneHours() must return an integer string, since parseInt throws
        // otherwise.
        contentBean.setTimezone(Integer.parseInt(TimeUtils.getTimeZoneHours()));
        // play_note, par and final_score are copied from the incoming report, so a null-report
        // call carries whatever a new RoundReport holds.
        contentBean.setPlay_note(roundReport.getPlay_note());
        contentBean.setStandard_swing_count(roundReport.getPar());
        contentBean.setUser_swing_count(roundReport.getFinal_score());
        contentBean.setFull_swing_count(size);

        roundReport.setContent(contentBean);

        RoundReport.ContentBean.ScoreBean scoreBean = new RoundReport.ContentBean.ScoreBean();
        scoreBean.setTotal_score(totalScore);
        scoreBean.setSwing_score(Math.round(score));
        scoreBean.setConsistency(consistencyScore_original);

        roundReport.getContent().setScore(scoreBean);

        RoundReport.ContentBean.MetricsBean.ClubPlaneBean clubPlaneBean = new RoundReport.ContentBean.MetricsBean.ClubPlaneBean();

        clubPlaneBean.setValue(avgHCR);
        clubPlaneBean.setConsistency(consistencyScore_HCR);

        roundReport.getContent().getMetrics().setClub_plane(clubPlaneBean);

        RoundReport.ContentBean.MetricsBean.HandPlaneBean handPlaneBean = new RoundReport.ContentBean.MetricsBean.HandPlaneBean();

        handPlaneBean.setValue(avgHRS);
        handPlaneBean.setConsistency(consistencyScore_HRS);

        roundReport.getContent().getMetrics().setHand_plane(handPlaneBean);

        RoundReport.ContentBean.MetricsBean.TempoBean tempoBean = new RoundReport.ContentBean.MetricsBean.TempoBean();

        tempoBean.setValue(avgTempo);
        tempoBean.setConsistency(consistencyScore_Tempo);

        roundReport.getContent().getMetrics().setTempo(tempoBean);

        RoundReport.ContentBean.MetricsBean.BackswingBean shoulderBeanReportBean = new RoundReport.ContentBean.MetricsBean.BackswingBean();

        shoulderBeanReportBean.setValue(avgShoulderRelease);
        shoulderBeanReportBean.setConsistency(consistencyScore_HSH);

        roundReport.getContent().getMetrics().setBackswing(shoulderBeanReportBean);

        // Argument order is backswing, tempo, hand plane, club plane; swapping them changes which
        // average reaches each furthestGoal parameter.
        String metric = GoalColorUtil.furthestGoal(UserManager.getInstance().getMainUser(), avgShoulderRelease, avgTempo, avgHRS, avgHCR);

        roundReport.getContent().setFurthest_from_goal_metric(metric);

        // metric with the lowest consistency score
        String least = "";
        // Strict less-than keeps the earlier metric on ties, so the check order club_plane, tempo,
        // backswing, hand_plane decides. For example, if tempo and hand_plane tie at 60 as the
        // lowest, the result is "tempo".
        int temp = Integer.MAX_VALUE;

        if (consistencyScore_HCR < temp) {
            temp = consistencyScore_HCR;
            least = "club_plane";
        }

        if (consistencyScore_Tempo < temp) {
            temp = consistencyScore_Tempo;
            least = "tempo";
        }

        if (consistencyScore_HSH < temp) {
            temp = consistencyScore_HSH;
            least = "backswing";
        }

        if (consistencyScore_HRS < temp) {
            temp = consistencyScore_HRS;
            least = "hand_plane";
        }

        roundReport.getContent().setLeast_consistent_metric(least);

        long roundId = 0;

        if (needSaveToDB) {

            Round round = new Round();
            round.setTotal_score(totalScore);
            round.setSwing_score(Math.round(score));
            round.setConsistency_score(consistencyScore_original);
            // A supplied report must carry a location, since its court and hole count are read
            // without a null check.
            round.setCourt(roundReport.getLocation().getCourt());
            round.setHole_count(roundReport.getLocation().getHole_count());
            round.setStart_time(startTime);
            round.setEnd_time(endTime);
            round.setFull_swing_count(roundReport.getContent().getFull_swing_count());

            // Serialised after every content field is set, so the stored JSON matches the report
            // that is posted.
            String json = JsonUtils.toJson(roundReport);

            Logger2.log(logTag, "roundReport === " + json);

            round.setReport(json);

            roundId = DBManager.getInstance().insertRound(round);

            // An insertRound result of 0 or less skips the feed entry, analytics, photo move and
            // link cleanup, yet the report is still posted with that id.
            if (roundId > 0) {
                DBManager.getInstance().insertActionFeed(UserManager.getInstance().getMainUserId(), 91, roundId);
                AnalyticsTracker.trackRoundsSaved();

                // Moves the temp photo directory to a directory named after the new round id.
                FileUtils3.renameFile(PhotoPicker.tempDirNoSlash, PhotoPicker.roundDir + roundId);

                // The round-swing links are cleared only after the round is stored, so a failed
                // insert leaves them in place.
                DBManager.getInstance().deleteAllRoundSwings();

            }
        }

        postRoundReport(roundReport, roundId);
    }

    @Override
    public Observable<BaseResponse> uploadReport(String location) {
        // Returns ServerRequestManager.removeRoundReport's observable unchanged; subscribing and
        // threading are left to the caller.
        return ServerRequestManager.getInstance().removeRoundReport(location);
    }

    public void postRoundReport(RoundReport roundReport, long round_id) {
        // Both the save and delete paths end here; listeners receive the report and the id
        // together in one ReportUpdateEvent.
        AppEventBus.getInstance().post(new ReportUpdateEvent(roundReport, round_id));
    }

}
