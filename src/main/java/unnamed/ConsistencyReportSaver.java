/*
 * Turns a loaded evaluation report into a consistency result and broadcasts it on the app event
 * bus. Scores for the new report and for a stored earlier eval both come from
 * GeneratorConsistency, and the differences between them become the increase fields.
 */
package unnamed;

import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Eval;
import com.ixbetia.eagle.data.entity.Consistency;
import com.ixbetia.eagle.data.entity.GeneratorConsistency;

public class ConsistencyReportSaver extends EvalReportBaseRepository {
    public ConsistencyReportSaver(GolfApiService apiService) {
        super(apiService);
    }

    @Override
    protected void onReportLoaded(EvalReportBean evalReportBean) {
        //latest
        GeneratorConsistency generator = new GeneratorConsistency(evalReportBean).invoke();
        int totalScore = generator.getTotalScore();
        int swingScore = generator.getSwingScore();
        int consistencyScore = generator.getTotalConsistencyScore();

        //last
        GeneratorConsistency generatorLast;
        int totalScoreLast = 0;
        int swingScoreLast = 0;
        int consistencyScoreLast = 0;

        // The comparison eval is whatever findEvalAfter returns for this report's client_created
        // time; when it is null the three "last" scores stay 0.
        Eval prevEval = DBManager.getInstance().findEvalAfter(evalReportBean.getClient_created());

        if (prevEval != null) {
            EvalReportBean beanLast = JsonUtils.fromJsonIdentity(prevEval
                    .getEval_reports_data(), EvalReportBean.class);
            generatorLast = new GeneratorConsistency(beanLast).invoke();
            totalScoreLast = generatorLast.getTotalScore();
            swingScoreLast = generatorLast.getSwingScore();
            consistencyScoreLast = generatorLast.getTotalConsistencyScore();
        }

        //build consistency result
        final Consistency consistency = new Consistency();
        consistency.setTotalScore(totalScore);
        consistency.setSwingScore(swingScore);
        consistency.setConsistencyScore(consistencyScore);

        consistency.setClubPlane(generator.getConsistencyClubPlaneScore());
        consistency.setHandPlane(generator.getConsistencyHandPlaneScore());
        consistency.setTempo(generator.getConsistencyTempoScore());
        consistency.setBackSwing(generator.getConsistencyBackSwing());

        // With no earlier eval the previous score is 0, while the three increases below are null
        // rather than 0.
        consistency.setPreviousScore(totalScoreLast);

        // For example, a total of 80 against an earlier 72 gives 8, and a drop from 72 to 65 gives
        // -7.
        consistency.setTsIncrease(prevEval == null ? null : (totalScore - totalScoreLast));
        consistency.setScIncrease(prevEval == null ? null : (swingScore - swingScoreLast));
        consistency.setcIncrease(prevEval == null ? null : (consistencyScore - consistencyScoreLast));

        // Nothing is returned; the report and its consistency data travel together in one
        // EvalResult posted on the app event bus for its subscribers.
        EvalResult evalResult = new EvalResult(evalReportBean);
        evalResult.setConsistency(consistency);

        //send consistency eval result
        AppEventBus.getInstance().post(evalResult);
    }
}
