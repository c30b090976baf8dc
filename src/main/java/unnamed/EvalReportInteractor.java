/*
 * Declares the report operations the presenter calls; EvalReportInteractorImpl implements them by
 * forwarding to an EvalReportContract.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;

import java.util.ArrayList;

/**
 * Generates, loads and deletes evaluation reports.
 */
public interface EvalReportInteractor {
  void generateReport(User user, ArrayList<Long> ids);

  void deleteReport(final User user);

  void loadReport(final long id);
}
