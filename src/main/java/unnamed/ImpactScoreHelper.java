/*
 * Overrides two history hooks: swings of type 2 always count as impact detected (1), other swings
 * report their stored flag, and scores pass through unchanged.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.ui.view_model.util.HistoryBaseDataHelper;

public class ImpactScoreHelper extends HistoryBaseDataHelper {
    @Override
    public int getImpactDetected(Swing swing) {
        if (swing.getSwing_type() == 2) {
            return 1;
        } else {
            return swing.getImpact_detect();
        }
    }

    @Override
    public float getScore(float score) {
        return score;
    }
}
