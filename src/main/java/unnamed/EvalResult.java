/*
 * Holds either an evaluation report or a Boolean flag, depending on which constructor ran. A
 * Consistency value can be attached later through setConsistency.
 */
package unnamed;

import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.data.entity.Consistency;

public class EvalResult {
    private EvalReportBean report;
    /**
     * getFlag returns null for an instance built from a report, and getReport returns null for one
     * built from a flag.
     */
    private Boolean flag = null;
    private Consistency consistency;

    public EvalResult(EvalReportBean report) {
        this.report = report;
    }

    public EvalResult(Boolean flag) {
        this.flag = flag;
    }

    public void setConsistency(Consistency consistency) {
        this.consistency = consistency;
    }

    public Consistency getConsistency() {
        return consistency;
    }

    public EvalReportBean getReport() {
        return report;
    }

    public Boolean getFlag() {
        return flag;
    }
}
