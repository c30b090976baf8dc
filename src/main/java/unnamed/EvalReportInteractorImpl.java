/*
 * Adds no logic between presenter and repository: arguments pass through unchanged and nothing is
 * returned, so what the repository does with the result is all that happens.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;

import java.util.ArrayList;

/**
 * Passes every call straight to the evaluation-report repository.
 */
public class EvalReportInteractorImpl implements EvalReportInteractor {
  /**
   * Fixed at construction; EvalReportModule supplies a ConsistencyReportSaver here.
   */
  private final EvalReportContract repository;

  public EvalReportInteractorImpl(EvalReportContract repository){
    this.repository = repository;
  }

  @Override public void generateReport(final User user, final ArrayList<Long> ids) {
    repository.generateReport(user, ids);
  }

  @Override public void deleteReport(User user) {
    repository.deleteReport(user);
  }

  @Override public void loadReport(final long id) {
    repository.loadReport(id);
  }
}
