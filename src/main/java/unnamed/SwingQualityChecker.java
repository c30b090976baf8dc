/*
 * Judges golf swings against the best values among the swings returned by
 * DBManager.listRoundSwings. RoundStats loads each listed swing's Swing record and keeps the
 * highest upswing club posture, the highest hand speed and, for lists of at least three, the mean
 * slow backswing tempo. isGoodSwing tests one new result against these figures. getQualifiedSwings
 * tests every stored round swing and returns those that pass.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.RoundSwing;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.platform.GolfSwingResult;

import java.util.ArrayList;
import java.util.List;

public class SwingQualityChecker {

    class RoundStats{
        private double avgTempo;
        private double maxUpswing;
        private double maxHandSpeed;

        private List<RoundSwing> roundSwings;

        public RoundStats(List<RoundSwing> swings){
            this.roundSwings = swings;
        }

        public double getMaxUpswing() {
            return maxUpswing;
        }

        public double getMaxHandSpeed() {
            return maxHandSpeed;
        }

        public double getAvgTempo() {
            return avgTempo;
        }

        /**
         * Resets all three figures so repeated calls carry nothing over; because the maxima start
         * at 0.0, a round with no readable swings yields zero thresholds. Missing records are
         * skipped but still count in the divisor, so four round swings with one missing and tempos
         * 2, 3 and 4 average 9 / 4 = 2.25.
         */
        public RoundStats compute(){
            maxUpswing = 0.0;
            maxHandSpeed = 0.0;
            avgTempo = 0.0;
            double tempoTotal = 0.0;
            for(RoundSwing swing : roundSwings){
                Swing s = DBManager.getInstance().findSwingByLocalId(swing.getSwing_id());
                if(s == null){
                    continue;
                }
                double backswing = s.getUpswing_club_posture();

                //keep max upswing club posture
                if(backswing > maxUpswing) {
                    maxUpswing = backswing;
                }

                double handVelocity = s.getHand_speed();

                //keep max hand velocity
                if(handVelocity > maxHandSpeed) {
                    maxHandSpeed = handVelocity;
                }

                double tempo = s.getBack_swing_tempo_slow();
                tempoTotal += tempo;
            }
            //set avg tempo
            if(roundSwings.size() >= 3) {
                // With fewer than three round swings avgTempo stays 0.0, which callers read as
                // having no tempo figure.
                avgTempo = tempoTotal / (double) roundSwings.size();
            }

            return this;
        }
    }

    private static SwingQualityChecker instance = null;
    /**
     * Fractions of the round maxima that a swing must beat; for example, a top hand speed of 20
     * sets the bar at 15.
     */
    private final float upswingRatio = 0.88f;
    private final float handSpeedRatio = 0.75f;
    private final float tempoRatio = 1.0f;

    public static SwingQualityChecker getInstance(){
        if(instance == null){
            instance = new SwingQualityChecker();
        }
        return instance;
    }

    private SwingQualityChecker(){
    }


    public boolean isGoodSwing(GolfSwingResult swing){

        // Results with no impact flagged are rejected before any database work.
        if(swing.getMeta().getImpactFlg() <= 0){
            return false;
        }

        List<RoundSwing> roundSwings = DBManager.getInstance().listRoundSwings();
        RoundStats roundStats = new RoundStats(roundSwings).compute();

        double tempo = roundStats.getAvgTempo();
        double maxUpswing = roundStats.getMaxUpswing();
        double maxHandSpeed = roundStats.getMaxHandSpeed();

        float upswing = swing.getMeta().getUpswingClubPost();
        // The hand velocity is passed through SpeedUnits.convertSpeed before it is compared with
        // stored hand speeds.
        float handV = SpeedUnits.convertSpeed(swing.getMeta().getImpactHandVel());
        float t = swing.getMeta().getBackswingTempo();

        // Without an average tempo only upswing and hand speed count; otherwise the backswing
        // tempo must also be under a fixed 4.5, and the average only selects the branch.
        if(tempo == 0.0){
            if(upswing > (maxUpswing * upswingRatio) && handV > (maxHandSpeed * handSpeedRatio)){
                return true;
            }
        }else{
            if(upswing > (maxUpswing * upswingRatio) && handV > (maxHandSpeed * handSpeedRatio) && t < 4.5){
                return true;
            }
        }

        return false;
    }

    /**
     * 获取经过过滤的，按照标准的动作，返回符合条件的swing
     */
    public List<Swing> getQualifiedSwings(){
        // Each stored swing is judged against maxima that include itself, so a lone swing with
        // upswing 100 passes that test because 100 > 88.
        List<RoundSwing> roundSwings = DBManager.getInstance().listRoundSwings();
        RoundStats roundStats = new RoundStats(roundSwings).compute();

        double tempo = roundStats.getAvgTempo();
        double maxUpswing = roundStats.getMaxUpswing();
        double maxHandSpeed = roundStats.getMaxHandSpeed();

        List<Swing> list = new ArrayList<>();
        Logger2.verbose("round_full_swing", "size= " + roundSwings.size());
        for(RoundSwing swing : roundSwings){
            Swing s = DBManager.getInstance().findSwingByLocalId(swing.getSwing_id());
            if(s == null){
                continue;
            }

            double upswing = s.getUpswing_club_posture();
            double handV = s.getHand_speed();
            double t = s.getBack_swing_tempo_slow();
            Logger2.verbose("round_full_swing", "tempo_avg= " + tempo);
            if(tempo == 0.0){
                Logger2.verbose("round_full_swing", "new_backswing= " + upswing + " =backSwingMax= " + maxUpswing + " =new_handspeed= " + handV + " =handSpeedMax= " + maxHandSpeed);
                if(upswing > maxUpswing * upswingRatio && handV > maxHandSpeed * handSpeedRatio){
                    list.add(s);
                }
            }else{
                Logger2.verbose("round_full_swing", "new_tempo= " + t + " =tempo_avg= " + tempo);

                // Uses >= where the other branch and isGoodSwing use >, so a swing exactly at a
                // threshold passes only here.
                if (upswing >= maxUpswing * upswingRatio && handV >= maxHandSpeed * handSpeedRatio && t < 4.5) {
                    list.add(s);
                }
            }
        }

        return list;
    }
}
