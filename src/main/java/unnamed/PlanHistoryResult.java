/*
 * Bundles a plan history list with two flags, active and premium.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.PlanHistory;

import java.util.List;

public class PlanHistoryResult {
  public final List<PlanHistory> history;
  public Boolean active = null;
  public boolean premium;

  public PlanHistoryResult(boolean hasError, List<PlanHistory> history, Boolean premium) {
    // The first argument is stored in active, so active is never null after construction. A null
    // premium argument leaves premium false.
    this.active = hasError;
    this.history = history;
    if (premium != null) {
      this.premium = premium;
    }
  }
}
