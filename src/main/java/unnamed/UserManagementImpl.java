package unnamed;

import com.ixbetia.eagle.data.dao.User;

import java.util.ArrayList;

/**
 * Passes every call straight to the evaluation-report repository.
 */
public class UserManagementImpl implements UserManagement {
  private final EvalReportContract repository;

  public UserManagementImpl(EvalReportContract repository){
    this.repository = repository;
  }

  @Override public void saveUserWithIds(final User user, final ArrayList<Long> ids) {
    repository.generateReport(user, ids);
  }

  @Override public void saveUser(User user) {
    repository.deleteReport(user);
  }

  @Override public void removeUserById(final long id) {
    repository.loadReport(id);
  }
}
