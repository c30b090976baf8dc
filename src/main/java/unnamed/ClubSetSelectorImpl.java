/*
 * setClubType triggers fetchPlanHistory for a type. setClubTypeAndSet calls loadPlanHistory with
 * the type, the set id and a null third argument.
 */
package unnamed;

/**
 * Passes club selections through to the plan history repository.
 */
public class ClubSetSelectorImpl implements ClubSetSelector {
  private final PlanHistoryContract repository;

  public ClubSetSelectorImpl(PlanHistoryContract repository) {
    this.repository = repository;
  }

  @Override
  public void setClubType(int clubType) {
    repository.fetchPlanHistory(clubType);
  }

  @Override public void setClubTypeAndSet(int clubType, int setId) {
    repository.loadPlanHistory(clubType, setId, null);
  }
}
