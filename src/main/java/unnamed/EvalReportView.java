/*
 * Callbacks for the report screen: a loading indicator pair, an error message, the loaded report
 * or consistency data, and closing with an update flag.
 */
package unnamed;

import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.data.entity.Consistency;

/**
 * An evaluation report screen as EvalReportPresenter drives it.
 */
public interface EvalReportView {
    void showReportLoading();

    void hideLoading();

    void showError(String errMsg);

    void finishWithResult(boolean update);

    void showEvalReport(EvalReportBean report);

    void showConsistency(Consistency c);
}
